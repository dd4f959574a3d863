/*
 * Wires MineFragment's layout to its fields and click handler. The constructor looks up seven
 * views into fields and attaches a listener to eleven clickable views, each forwarding to
 * onViewClicked, which then switches on the view's id. unbind reverses this on the same source
 * view, so it must run at most once, after the constructor, while that hierarchy still holds all
 * eleven ids.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.view.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already unbound" marker.
   */
  private MineFragment target;

  /**
   * Kept so unbind can find the same views again to strip their listeners.
   */
  private View source;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    this.source = source;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class, so a layout change surfaces at bind time rather than as a null field later.
    target.rivPhoto = Utils.findRequiredViewAsType(source, R.id.riv_photo, "field 'rivPhoto'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    View view;
    // rl_bg and rl_cf are both fields and click targets, so each is found once, cast, and the same
    // view then gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_bg, "field 'rlBg' and method 'onViewClicked'");
    target.rlBg = Utils.castView(view, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap launches one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_cf, "field 'rl_cf' and method 'onViewClicked'");
    target.rl_cf = Utils.castView(view, R.id.rl_cf, "field 'rl_cf'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining ids only need a listener, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.pay_income, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.now_income, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_patient_valuate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_manage, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_patient, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yuyue, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the bound fields and removes the click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field before touching views, so a second call hits
    // the exception instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivPhoto = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvHospital = null;
    target.rlBg = null;
    target.head = null;
    target.rl_cf = null;

    // This list matches the eleven views given listeners in the constructor; an id added there
    // must be added here too, or its listener keeps holding the fragment.
    for (int id : new int[] {R.id.rl_bg, R.id.rl_cf, R.id.pay_income, R.id.now_income, R.id.rl_patient_valuate, R.id.service_manage,
        R.id.rl_my_order, R.id.rl_my_patient, R.id.rl_feedback, R.id.rl_set, R.id.rl_yuyue}) {
      source.findViewById(id).setOnClickListener(null);
    }
    // Dropping source finishes the release; after this neither the fragment nor its views are held
    // by the binding.
    source = null;
  }
}
