package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds three views and routes the back and submit clicks to OnClick.
 */
public class CustomDrugTypeF_ViewBinding implements Unbinder {
    @UiThread
    public CustomDrugTypeF_ViewBinding(final CustomDrugTypeF target, View source) {
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.counter_tv = Utils.findRequiredViewAsType(source, R.id.counter_tv, "field 'counter_tv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        // Debouncing drops repeat taps until clicks are re-enabled, so one tap posts one event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230856, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
