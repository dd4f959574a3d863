/*
 * Binds a SelectTime to its inflated layout. The constructor looks up the five required WheelView
 * ids into the target's fields. It also attaches debounced click listeners to the cancel and sure
 * views, and both forward to onViewClicked, which tells them apart by view id. Each lookup throws,
 * naming the field or method, if its required view is missing. unbind clears the wheel fields and
 * both listeners and may run only once.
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

public class SelectTime_ViewBinding implements Unbinder {
  private SelectTime target;
  private View viewCancel;
  private View viewSure;

  @UiThread
  public SelectTime_ViewBinding(SelectTime target, View source) {
    this.target = target;
    target.wvYears = Utils.findRequiredViewAsType(source, R.id.wvYears, "field 'wvYears'", WheelView.class);
    target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wvMonth, "field 'wvMonth'", WheelView.class);
    target.wv_day = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wv_day'", WheelView.class);
    target.wv_minute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wv_minute'", WheelView.class);
    target.wv_hours = Utils.findRequiredViewAsType(source, R.id.wv_hours, "field 'wv_hours'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    // Both views are kept so that unbind can detach their listeners.
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    viewSure = view;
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
    SelectTime target = this.target;
    // target is cleared first, so a repeated call throws above instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvYears = null;
    target.wvMonth = null;
    target.wv_day = null;
    target.wv_minute = null;
    target.wv_hours = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;

    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
