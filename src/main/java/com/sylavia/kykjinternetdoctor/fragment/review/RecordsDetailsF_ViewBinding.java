/*
 * Connects RecordsDetailsF's person, time, gv, remark, right_tx and title fields to views found by
 * id in the source view, and sends clicks on right_tx and back to its OnClick. Both clickable
 * views are kept so unbind can remove their listeners after nulling the bound fields; a repeated
 * unbind returns at once.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecordsDetailsF_ViewBinding implements Unbinder {
    private RecordsDetailsF target;
    /**
     * view2131231235 holds right_tx and view2131230787 holds back; these are the only views with
     * listeners to clear.
     */
    private View view2131231235;
    private View view2131230787;

    @UiThread
    public RecordsDetailsF_ViewBinding(final RecordsDetailsF target, View source) {
        this.target = target;
        target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        View view;
        // right_tx is both a bound field and a click source, and its clicks reach OnClick, which
        // opens the popup.
        view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        this.view2131231235 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.OnClick(p1);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view2;
        // back has no field on the target and is looked up only for its debounced click handler.
        view2 = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
        this.view2131230787 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.OnClick(p1);
            }
        });
    }

    @Override
    public void unbind() {
        RecordsDetailsF target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.person = null;
        target.time = null;
        target.gv = null;
        target.remark = null;
        target.right_tx = null;
        target.title = null;
        view2131231235.setOnClickListener(null);
        view2131231235 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
    }
}
