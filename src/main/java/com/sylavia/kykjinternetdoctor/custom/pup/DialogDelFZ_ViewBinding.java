/*
 * Sends clicks on the cancel and confirm views of DialogDelFZ's layout to onViewClicked through
 * debouncing listeners that ignore rapid repeat taps. No view fields are stored. Both ids must
 * exist in the layout or the constructor throws.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class DialogDelFZ_ViewBinding implements Unbinder {
    @UiThread
    public DialogDelFZ_ViewBinding(final DialogDelFZ target, View source) {
        Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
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
