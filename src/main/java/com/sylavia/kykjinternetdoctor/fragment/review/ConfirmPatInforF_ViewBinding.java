/*
 * Links ConfirmPatInforF's back and title fields to layout views by id and sends clicks on back
 * and bt_sure to onViewClicked. The constructor must run before the fragment uses those fields.
 * unbind clears both fields and throws IllegalStateException if the bindings were already cleared.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class ConfirmPatInforF_ViewBinding implements Unbinder {
    private ConfirmPatInforF target;

    @UiThread
    public ConfirmPatInforF_ViewBinding(final ConfirmPatInforF target, View source) {
        this.target = target;

        View view;
        // back is both a field and a click source, so it is looked up once and then cast and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // bt_sure only gets a click listener and has no field, so unbind has nothing to clear for
        // it.
        view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmPatInforF target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before its fields, so a repeated unbind fails at the check above.
        this.target = null;

        target.back = null;
        target.title = null;
    }
}
