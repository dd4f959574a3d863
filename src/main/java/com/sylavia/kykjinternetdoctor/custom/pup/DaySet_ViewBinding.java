/*
 * Binds DaySet's four option views to its fields and gives each a debouncing click listener that
 * calls onClick, where the view id picks the day count. Every view is looked up as required, so
 * the layout must contain first, week, month and cancel. Each view is found once and then cast, so
 * the same instance serves as both the field and the click source.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class DaySet_ViewBinding implements Unbinder {
    @UiThread
    public DaySet_ViewBinding(final DaySet target, View source) {
        View view = Utils.findRequiredView(source, R.id.first, "field 'first' and method 'onClick'");
        // castView checks that the found view is a TextView and throws if the layout uses another
        // type.
        target.first = Utils.castView(view, R.id.first, "field 'first'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.week, "field 'week' and method 'onClick'");
        target.week = Utils.castView(view2, R.id.week, "field 'week'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The month view reports 30 in DaySet's onClick.
        View view3 = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
        target.month = Utils.castView(view3, R.id.month, "field 'month'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // cancel is bound like the span views, but DaySet's onClick only dismisses for it.
        View view4 = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
        target.cancel = Utils.castView(view4, R.id.cancel, "field 'cancel'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }

}
