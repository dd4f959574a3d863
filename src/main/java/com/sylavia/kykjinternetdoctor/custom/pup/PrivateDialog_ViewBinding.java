package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills content_tv and title, which initContentText reads, then sends clicks on 2131230804 and
 * 2131230802 to OnClick. A missing view throws here.
 */
public class PrivateDialog_ViewBinding implements Unbinder {
    @UiThread
    public PrivateDialog_ViewBinding(final PrivateDialog target, View source) {
        View view;
        target.content_tv = Utils.findRequiredViewAsType(source, 2131230861, "field 'content_tv'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, 2131230804, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131230802, "method 'OnClick'");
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
