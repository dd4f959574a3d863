package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.custom.view.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View source;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    this.source = source;

    // findRequiredViewAsType throws if the layout lacks the id or the view has a different type.
    target.rivPhoto = Utils.findRequiredViewAsType(source, 2131231236, "field 'rivPhoto'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131231459, "field 'tvName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, 2131231449, "field 'tvJob'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, 2131231442, "field 'tvHospital'", TextView.class);
    View view;
    // One lookup serves both the rlBg field and its click handler.
    view = Utils.findRequiredView(source, 2131231241, "field 'rlBg' and method 'onViewClicked'");
    target.rlBg = Utils.castView(view, 2131231241, "field 'rlBg'", RelativeLayout.class);
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, 2131230972, "field 'head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131231243, "field 'rl_cf' and method 'onViewClicked'");
    target.rl_cf = Utils.castView(view, 2131231243, "field 'rl_cf'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These ids have a click handler but no field, so they are only wired for clicks.
    view = Utils.findRequiredView(source, 2131231184, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231150, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231260, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231315, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231254, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231258, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231247, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231267, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231273, "method 'onViewClicked'");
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

    for (int id : new int[] {2131231241, 2131231243, 2131231184, 2131231150, 2131231260, 2131231315,
        2131231254, 2131231258, 2131231247, 2131231267, 2131231273}) {
      source.findViewById(id).setOnClickListener(null);
    }
    source = null;
  }
}
