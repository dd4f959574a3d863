package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Both buttons feed onViewClicked through debouncing listeners, which drop a second click arriving
 * before the main thread re-enables them.
 */
public class PassDialog_ViewBinding implements Unbinder {
    @UiThread
    public PassDialog_ViewBinding(final PassDialog target, View source) {
        View view;
        view = Utils.findRequiredView(source, 2131230802, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230805, "method 'onViewClicked'");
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
