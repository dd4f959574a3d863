package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds gv and sends clicks on 2131230822 to onViewClicked, which dismisses; a missing view makes
 * construction throw.
 */
public class ParcelDrug_ViewBinding implements Unbinder {
    @UiThread
    public ParcelDrug_ViewBinding(final ParcelDrug target, View source) {
        View view;
        target.gv = Utils.findRequiredViewAsType(source, 2131230971, "field 'gv'", GridView.class);
        view = Utils.findRequiredView(source, 2131230822, "method 'onViewClicked'");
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
