/*
 * Binds the three WheelViews of a SelectDate and routes R.id.cancel and R.id.sure to its
 * onViewClicked. initWheels writes to wvYears, wvMonth and wvDay, so these fields need to be set
 * before it runs. A missing id, or a view that is not a WheelView, throws here.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.sylavia.kykjinternetdoctor.R;

public class SelectDate_ViewBinding implements Unbinder {
    @UiThread
    public SelectDate_ViewBinding(final SelectDate target, View source) {
        View view;
        target.wvYears = Utils.findRequiredViewAsType(source, R.id.wv_years, "field 'wvYears'", WheelView.class);
        target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wvMonth'", WheelView.class);
        target.wvDay = Utils.findRequiredViewAsType(source, R.id.wv_day, "field 'wvDay'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        // Both buttons share one handler, so the switch on the view id in onViewClicked is what
        // separates confirm from cancel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
