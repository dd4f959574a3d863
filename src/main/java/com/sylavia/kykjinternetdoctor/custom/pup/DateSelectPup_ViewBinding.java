/*
 * Binds DateSelectPup's wheel view into WLtime and sends clicks on the cancel and sure views to
 * onViewClicked through debouncing listeners. All three ids are required in the layout. The
 * popup's constructor uses WLtime right after super returns, so this binding must have run by
 * then.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

public class DateSelectPup_ViewBinding implements Unbinder {
    @UiThread
    public DateSelectPup_ViewBinding(final DateSelectPup target, View source) {
        target.WLtime = Utils.findRequiredViewAsType(source, R.id.time, "field 'WLtime'", WheelView.class);
        Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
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
