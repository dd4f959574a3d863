/*
 * Binds DialogHint's title view into tit and wires the cancel and confirm views to onViewClicked
 * with debouncing listeners. All three ids are required, so a missing one fails when the binding
 * is built. The title field must be set before showHint reads it in the hint constructor.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogHint_ViewBinding implements Unbinder {
    @UiThread
    public DialogHint_ViewBinding(final DialogHint target, View source) {
        target.tit = Utils.findRequiredViewAsType(source, R.id.title, "field 'tit'", TextView.class);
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
