/*
 * Connects a PrivacyDetailsF fragment to its layout: each required view is found by resource id,
 * cast to its field type and stored on the target. A click on the back view is forwarded to
 * onViewClicked with that view. A missing or mistyped view makes the lookup throw while the
 * binding is built.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.view.BrowserLayout;

public class PrivacyDetailsF_ViewBinding implements Unbinder {
  @UiThread
  public PrivacyDetailsF_ViewBinding(PrivacyDetailsF target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // The debounced listener passes the clicked view along, so the fragment's handler can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mo_ywqmodule_btn_reload, "field 'browserLayout'", BrowserLayout.class);
  }

  public void unbind() {
  }
}
