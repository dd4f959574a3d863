/*
 * Connects ConsultationOrderF's view fields to the views in its layout and routes their clicks.
 * The constructor looks up each id in source, casts the view to the field's type and stores it on
 * the target. The time, type, status and refresh views get a DebouncingOnClickListener that
 * forwards to onViewClicked, which tells them apart by view id. unbind does nothing, so the fields
 * and listeners stay set after it is called.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConsultationOrderF_ViewBinding implements Unbinder {
    @UiThread
    public ConsultationOrderF_ViewBinding(final ConsultationOrderF target, View source) {
        // Each required lookup carries a description of the field or method, which Butter Knife
        // puts into the error it raises when the id is missing or has the wrong type.
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        // view is reused for each clickable id, so the same object is both cast into its field and
        // given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
        target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
        // double tap does not open two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onViewClicked'");
        target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.show_blank = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'show_blank'", RelativeLayout.class);
        target.tx_hint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'tx_hint'", TextView.class);
        target.tx_hint_pre = Utils.findRequiredViewAsType(source, R.id.tx_hint_pre, "field 'tx_hint_pre'", TextView.class);
        target.f1 = Utils.findRequiredViewAsType(source, R.id.f1, "field 'f1'", FrameLayout.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        // The refresh view has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Empty: no field is cleared and no listener is removed.
     */
    @Override
    public void unbind() {
    }
}
