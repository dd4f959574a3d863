/*
 * Wires the two buttons of a PassDialog layout to its onViewClicked: R.id.btn_cancel and
 * R.id.btn_tell each get a debounced click listener, and a missing button throws while this
 * constructor runs.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class PassDialog_ViewBinding implements Unbinder {
    @UiThread
    public PassDialog_ViewBinding(final PassDialog target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The local variable is reused; the first listener is already attached to its own view, so
        // reassigning the variable does not remove it.
        view = Utils.findRequiredView(source, R.id.btn_tell, "method 'onViewClicked'");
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
