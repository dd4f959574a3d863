/*
 * Connects a ParcelDrug popup to its layout: the grid view goes into the target's gv field and the
 * cancel button's clicks are forwarded to the popup.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

/**
 * Binds gv and sends clicks on R.id.cancel to onViewClicked, which dismisses; a missing view makes
 * construction throw.
 */
public class ParcelDrug_ViewBinding implements Unbinder {
    @UiThread
    public ParcelDrug_ViewBinding(final ParcelDrug target, View source) {
        View view;
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that arrives too soon after another, so a fast
        // double tap on cancel calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Does nothing; gv and the click listener stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
