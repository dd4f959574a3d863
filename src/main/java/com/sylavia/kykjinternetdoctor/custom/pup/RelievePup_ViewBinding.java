package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RelievePup_ViewBinding extends CommonPup_ViewBinding {
    @UiThread
    public RelievePup_ViewBinding(final RelievePup target, View source) {
        // CommonPup_ViewBinding binds the inherited views first; this class adds only the two
        // click routes to OnClick.
        super(target, source);
        View view;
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
}
