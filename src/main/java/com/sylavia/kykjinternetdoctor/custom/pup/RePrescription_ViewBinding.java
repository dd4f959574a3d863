/*
 * Binds the reason field and counter of a RePrescription and routes both buttons to onViewClicked,
 * which picks the action by id. aet_content and num are used by the TextWatcher the popup adds, so
 * they need to be set before that runs.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class RePrescription_ViewBinding implements Unbinder {
    @UiThread
    public RePrescription_ViewBinding(final RePrescription target, View source) {
        View view;
        // aet_content is typed as TextView here, so any TextView subclass in the layout is
        // accepted.
        target.aet_content = Utils.findRequiredViewAsType(source, R.id.aet_content, "field 'aet_content'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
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
