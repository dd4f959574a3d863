/*
 * Connects YsSettingActivity's layout to its click handler. allow_msg is both a field and a click
 * target, while the other five ids only get a listener, so six views route taps to onViewClicked.
 * Every lookup is required, so a missing id fails during binding. Each listener ignores further
 * taps until the main thread has handled the first.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class YsSettingActivity_ViewBinding implements Unbinder {
  @UiThread
  public YsSettingActivity_ViewBinding(final YsSettingActivity target, View source) {
    View view;
    // Found once and used twice: it is cast into the allow_msg field, then given the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.allow_msg, "field 'allow_msg' and method 'onViewClicked'");
    target.allow_msg = Utils.castView(view, R.id.allow_msg, "field 'allow_msg'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_pass, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the others even though onViewClicked has no case for this id.
    view = Utils.findRequiredView(source, R.id.layout_turn_on_msg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_turn_on_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Does nothing, so allow_msg and the listeners stay set after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
