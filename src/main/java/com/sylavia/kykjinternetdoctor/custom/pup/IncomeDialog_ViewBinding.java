/*
 * Connects an IncomeDialog to its layout. The year and month wheels are stored in the popup's
 * fields, while the cancel and sure views are kept only here and forward their clicks to
 * onViewClicked. unbind undoes both steps.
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

public class IncomeDialog_ViewBinding implements Unbinder {
    private IncomeDialog target;
    private View viewCancel;
    private View viewSure;

    @UiThread
    public IncomeDialog_ViewBinding(final IncomeDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a WheelView, so the layout
        // must contain both wheels.
        target.wvYears = Utils.findRequiredViewAsType(source, R.id.wv_years, "field 'wvYears'", WheelView.class);
        target.wvMonth = Utils.findRequiredViewAsType(source, R.id.wv_month, "field 'wvMonth'", WheelView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        viewCancel = view;
        // Clicks pass through a debouncing listener that ignores repeats until the previous click
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call throws at the check above.
        this.target = null;

        target.wvYears = null;
        target.wvMonth = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
