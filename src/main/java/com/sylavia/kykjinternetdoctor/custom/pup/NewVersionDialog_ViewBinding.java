package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

/**
 * No fields are bound. btn_l and btn_r get debounced listeners forwarding to onViewClicked, and
 * both ids must exist in popup_new_version.
 */
public class NewVersionDialog_ViewBinding implements Unbinder {
    @UiThread
    public NewVersionDialog_ViewBinding(final NewVersionDialog target, View source) {

        View view;
        view = Utils.findRequiredView(source, R.id.btn_l, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_r, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
}
