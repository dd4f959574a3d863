package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

/**
 * Binds both wheels of WheelViewSelect2 and sends cancel and sure to onViewClicked, which
 * dismisses after either one.
 */
public class WheelViewSelect2_ViewBinding implements Unbinder {
  @UiThread
  public WheelViewSelect2_ViewBinding(final WheelViewSelect2 target, View source) {
    View view;
    target.wvYears = Utils.b(source, 2131231574, "field 'wvYears'", WheelView.class);
    target.wvMonth = Utils.b(source, 2131231568, "field 'wvMonth'", WheelView.class);
    // Binding throws at this point if the layout lacks this view.
    view = Utils.findRequiredView(source, 2131230822, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231354, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
