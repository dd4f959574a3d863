/*
 * Connects a WheelViewSelect to its inflated layout by assigning two wheel views to its fields and
 * wiring two buttons to its onViewClicked. unbind reverses all of this. The constructor runs at
 * bind time, and unbind may run at most once.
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

/**
 * Butterknife view binding for {@link WheelViewSelect}.
 */
public class WheelViewSelect_ViewBinding implements Unbinder {
  private WheelViewSelect target;
  private View viewCancel;
  private View viewDetermine;

  @UiThread
  public WheelViewSelect_ViewBinding( WheelViewSelect target,  View source) {
    this.target = target;
    target.wvYears = Utils.findRequiredViewAsType(source, R.id.wv_years, "field 'wvYears'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wvMonth'", WheelView.class);


     View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The listener is debounced, so a burst of taps reaches the target only once. Cancel and sure
    // both go to the same handler, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    viewDetermine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelViewSelect target = this.target;
    // A second unbind fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvYears = null;
    target.wvMonth = null;

    // The listeners are removed so the buttons held here no longer point back to the target.
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    viewDetermine.setOnClickListener(null);
    viewDetermine = null;
  }
}
