package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;

public class SelectTime_ViewBinding implements Unbinder {
  @UiThread
  public SelectTime_ViewBinding(SelectTime target, View source) {
    // Binds the five wheels named by the @BindView fields of SelectTime.
    target.wvYears = Utils.b(source, R.id.wvYears, "field 'wvYears'", WheelView.class);
    target.wvMonth = Utils.b(source, R.id.wvMonth, "field 'wvMonth'", WheelView.class);
    target.wv_day = Utils.b(source, R.id.wv_day, "field 'wv_day'", WheelView.class);
    target.wv_minute = Utils.b(source, R.id.wv_minute, "field 'wv_minute'", WheelView.class);
    target.wv_hours = Utils.b(source, R.id.wv_hours, "field 'wv_hours'", WheelView.class);
    View view;
    // cancel and sure have no fields. They are looked up only so a click listener can be attached,
    // and both route to onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    // Same debounced dispatch as cancel, so one method serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

}
