/*
 * Links AllReviewPatientF's six fields to views found by id in its layout and sends clicks on
 * right_tx, back and reload to its onViewClicked through debouncing listeners. The three clickable
 * views are kept in fields of their own, so unbind can remove their listeners after the target's
 * fields are nulled. A second unbind returns at once because target is cleared first.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class AllReviewPatientF_ViewBinding implements Unbinder {
    private AllReviewPatientF target;

    /**
     * Held apart from target.right_tx because unbind nulls that field before clearing this view's
     * listener.
     */
    private View viewRightTx;

    private View viewBack;

    private View viewReload;

    @UiThread
    public AllReviewPatientF_ViewBinding(AllReviewPatientF target, View source) {
        this.target = target;
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        // right_tx is both a field and a click source, so the found view is cast for the field and
        // also kept for unbind.
        view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        viewRightTx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        target.blank_page = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blank_page'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reload, "method 'onViewClicked'");
        viewReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the bound fields on the target and removes the click listeners.
     */
    @Override
    public void unbind() {
        AllReviewPatientF target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes any later unbind call return at the check above.
        this.target = null;

        target.title = null;
        target.lv = null;
        target.right_tx = null;
        target.delete = null;
        target.no_net_pag = null;
        target.blank_page = null;

        // These kept references are set only when the constructor completed, which the calls below
        // depend on.
        viewRightTx.setOnClickListener(null);
        viewRightTx = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewReload.setOnClickListener(null);
        viewReload = null;
    }
}
