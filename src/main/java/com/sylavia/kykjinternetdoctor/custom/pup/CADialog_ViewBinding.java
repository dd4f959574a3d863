/*
 * Attaches debouncing click listeners to the cancel and tell buttons of CADialog's layout, and
 * both forward to onViewClicked. No view fields are assigned. A layout missing either id makes the
 * constructor throw.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class CADialog_ViewBinding implements Unbinder {
    @UiThread
    public CADialog_ViewBinding(final CADialog target, View source) {
        Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, R.id.btn_tell, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

}
