/*
 * Binds a WheelViewSelect2 popup's year and month wheels from a source view and sends clicks on
 * its cancel and sure views to its onViewClicked, which switches on the view id. The two clickable
 * views are kept here only so that unbind can remove their listeners. unbind clears the target
 * reference first, so a second call throws, and then nulls both wheel fields and detaches each
 * listener.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;

public class WheelViewSelect2_ViewBinding implements Unbinder {
  private WheelViewSelect2 target;
  private View view7f080066;
  private View view7f08027a;

  @UiThread
  public WheelViewSelect2_ViewBinding(final WheelViewSelect2 target, View source) {
    this.target = target;
    View view;
    target.wvYears = Utils.findRequiredViewAsType(source, R.id.wv_years, "field 'wvYears'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wvMonth'", WheelView.class);
    // cancel and sure get no field on the popup, so only a method description is given; if either
    // id is missing, the lookup fails with that text.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view7f080066 = view;
    // The listener captures the constructor's target argument and keeps calling the popup until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelViewSelect2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvYears = null;
    target.wvMonth = null;

    // Removing the listeners drops the anonymous classes and the popup reference they hold.
    view7f080066.setOnClickListener(null);
    view7f080066 = null;

    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
  }
}
