/*
 * Connects a MedicalDialog to its layout. The count wheel goes into wvNum, and the cancel and sure
 * views forward debounced clicks to onViewClicked. unbind clears the field and both listeners.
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

public class MedicalDialog_ViewBinding implements Unbinder {
    private MedicalDialog target;
    private View viewCancel;
    private View viewSure;

    @UiThread
    public MedicalDialog_ViewBinding(final MedicalDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no wv_num view or if that view is not a WheelView.
        target.wvNum = Utils.findRequiredViewAsType(source, R.id.wv_num, "field 'wvNum'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        viewCancel = view;
        // The debouncing listener ignores further clicks until the current one has been handled.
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
        MedicalDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail at the check above.
        this.target = null;

        target.wvNum = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;

        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
