/*
 * Binds a PrivateDialog to its inflated layout through ButterKnife lookups that check each view's
 * id and type. Both buttons are hooked to the same OnClick, which switches on the id.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills content_tv and title, which initContentText reads, then sends clicks on R.id.btn_confirm and
 * R.id.btn_cancel to OnClick. A missing view throws here.
 */
public class PrivateDialog_ViewBinding implements Unbinder {
    @UiThread
    public PrivateDialog_ViewBinding(final PrivateDialog target, View source) {
        View view;
        // findRequiredViewAsType also checks that the view is a TextView, and throws if the layout
        // has another type under that id.
        target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Empty: the fields and listeners remain set after unbind.
     */
    @Override
    public void unbind() {
    }
}
