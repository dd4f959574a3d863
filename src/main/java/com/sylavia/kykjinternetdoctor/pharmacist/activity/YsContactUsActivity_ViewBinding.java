/*
 * Attaches debounced click listeners to iv_back, ll_phone and ll_wx in source, each forwarding the
 * clicked view to target.onViewClicked, which tells them apart by id. No view is stored in a
 * field, so the activity reaches these views only through that click handler. Each lookup throws
 * if its id is absent from the inflated layout.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class YsContactUsActivity_ViewBinding implements Unbinder {

    @UiThread
    public YsContactUsActivity_ViewBinding(final YsContactUsActivity target, View source) {
        View view;
        // The one local variable is reassigned for each id, since only the listener, not the view,
        // needs to outlive the lookup.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is kept here to release
    }
}
