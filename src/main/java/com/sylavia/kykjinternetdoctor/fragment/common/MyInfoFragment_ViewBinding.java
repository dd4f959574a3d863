/*
 * Connects MyInfoFragment's layout to its nine view fields and sends clicks on rl_ca, back and
 * rl_qr_code to onViewClicked, which switches on the clicked id. Each lookup throws if the id is
 * missing or the view is of another class, so a layout change breaks construction rather than
 * leaving a null field.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;

public class MyInfoFragment_ViewBinding implements Unbinder {
  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    // Plain field lookups come first; these are the fields that setupViews and fillUserInfo write
    // to.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvZy = Utils.findRequiredViewAsType(source, R.id.tv_zy, "field 'tvZy'", TextView.class);
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    View view;
    // rl_ca is both a field, which setupViews hides for the "nurse" role, and a click target, so
    // the found view is cast and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_ca, "field 'rl_ca' and method 'onViewClicked'");
    target.rl_ca = Utils.castView(view, R.id.rl_ca, "field 'rl_ca'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back and rl_qr_code are click targets only, so no field holds them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qr_code, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
