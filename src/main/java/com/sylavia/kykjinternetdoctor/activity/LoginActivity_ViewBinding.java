/*
 * Connects the login screen's views to LoginActivity. The two edit texts, the login button and the
 * tips image are stored in the activity's fields, and five views send their clicks to the single
 * target.onViewClicked, which must tell them apart by the View it receives. Each lookup is
 * required, so a missing id or a wrong view type throws, and the quoted description names the
 * field or method in the error. All listeners are debounced, so a rapid second tap is dropped.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class LoginActivity_ViewBinding implements Unbinder {
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'etPassword'", AppCompatEditText.class);
    // The button and the tips image are each looked up once, cast into their field, and then given
    // the listener on that same view object.
    view = Utils.findRequiredView(source, R.id.login_btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.login_btn_login, "field 'btnLogin'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_tips, "field 'mIvTips' and method 'onViewClicked'");
    target.mIvTips = Utils.castView(view, R.id.login_iv_tips, "field 'mIvTips'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The disclaimer, forgot-password and register views only get a click listener; no field keeps
    // them.
    view = Utils.findRequiredView(source, R.id.tv_disclaimer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_register, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases nothing: the activity's fields stay set and the listeners stay attached.
   */
  @Override
  public void unbind() {
  }
}
