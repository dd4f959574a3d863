/*
 * Binds CustomDrugTypeF's title, edit and counter views and routes back and confirm taps to
 * OnClick. It keeps the target and both clickable views so that unbind can null the target's
 * fields, detach the listeners and drop its own references. A second unbind call returns early
 * because target is already null.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomDrugTypeF_ViewBinding implements Unbinder {
    /**
     * Kept only for unbind; it is null once unbound.
     */
    private CustomDrugTypeF target;

    /**
     * The back view is kept so unbind can remove its listener.
     */
    private View viewBack;

    /**
     * Holds the confirm view so unbind can remove its listener.
     */
    private View view2131230856;

    @UiThread
    public CustomDrugTypeF_ViewBinding(final CustomDrugTypeF target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.counter_tv = Utils.findRequiredViewAsType(source, R.id.counter_tv, "field 'counter_tv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'OnClick'");
        view2131230856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomDrugTypeF target = this.target;
        // Guards against a repeat unbind.
        if (target == null) {
            return;
        }
        this.target = null;

        target.title = null;
        target.edit = null;
        target.counter_tv = null;

        // After the listeners are removed, the views no longer call into the fragment.
        viewBack.setOnClickListener(null);
        viewBack = null;
        view2131230856.setOnClickListener(null);
        view2131230856 = null;
    }
}
