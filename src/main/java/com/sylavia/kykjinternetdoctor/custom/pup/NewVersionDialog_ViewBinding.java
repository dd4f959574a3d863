/*
 * Connects a NewVersionDialog to its layout by finding the left and right buttons and forwarding
 * their clicks to onViewClicked. No views are stored in the popup's fields. unbind removes both
 * listeners.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class NewVersionDialog_ViewBinding implements Unbinder {
    private NewVersionDialog target;
    private View viewBtnL;
    private View viewBtnR;

    @UiThread
    public NewVersionDialog_ViewBinding(final NewVersionDialog target, View source) {
        this.target = target;

        View view;
        // Throws unless the layout has a btn_l view, and the description names the method that
        // needs it.
        view = Utils.findRequiredView(source, R.id.btn_l, "method 'onViewClicked'");
        viewBtnL = view;
        // The debouncing listener ignores repeated clicks until the previous one is handled, which
        // guards against duplicate onChoice calls from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_r, "method 'onViewClicked'");
        viewBtnR = view;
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
        NewVersionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only the listeners need clearing because no target fields were set. A second call throws
        // at the check above.
        this.target = null;

        viewBtnL.setOnClickListener(null);
        viewBtnL = null;

        viewBtnR.setOnClickListener(null);
        viewBtnR = null;
    }
}
