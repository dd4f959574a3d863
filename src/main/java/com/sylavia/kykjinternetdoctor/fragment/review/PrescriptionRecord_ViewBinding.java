/*
 * Connects PrescriptionRecord's view fields to views found by id in the source view and sends
 * clicks on rl_type, back, refresh_net, rl_status and rl_time to its onViewClicked. The five
 * clickable views are kept in private fields so unbind can remove their listeners. unbind also
 * nulls every bound field on the target and does nothing if called again.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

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

public class PrescriptionRecord_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to skip repeated calls.
     */
    private PrescriptionRecord target;
    /**
     * Views whose click listeners unbind must clear: view2131231271 holds rl_type, view2131230787
     * holds back, view2131231215 holds refresh_net, view2131231269 holds rl_status and
     * view2131231270 holds rl_time.
     */
    private View view2131231271;
    private View view2131230787;
    private View view2131231215;
    private View view2131231269;
    private View view2131231270;

    @UiThread
    public PrescriptionRecord_ViewBinding(final PrescriptionRecord target, View source) {
        this.target = target;
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
        // Stored before the cast. If the cast fails, the constructor throws and no listener has
        // been attached yet.
        view2131231271 = view;
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        // Debounced so that a rapid second click is dropped, then forwarded to onViewClicked,
        // which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        view2131230787 = view2;
        target.back = Utils.castView(view2, R.id.back, "field 'back'", RelativeLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Plain field bindings with no click handling, so unbind only needs to null them on the
        // target.
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        target.f1 = Utils.findRequiredViewAsType(source, R.id.fl_overlay, "field 'f1'", FrameLayout.class);
        target.tx_hint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'tx_hint'", TextView.class);
        target.tx_hint_pre = Utils.findRequiredViewAsType(source, R.id.tx_hint_pre, "field 'tx_hint_pre'", TextView.class);
        target.show_blank = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'show_blank'", RelativeLayout.class);
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        View view3;
        view3 = Utils.findRequiredView(source, R.id.refresh_net, "field 'refresh_net' and method 'onViewClicked'");
        view2131231215 = view3;
        target.refresh_net = Utils.castView(view3, R.id.refresh_net, "field 'refresh_net'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        View view4;
        view4 = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onViewClicked'");
        view2131231269 = view4;
        target.rlStatus = Utils.castView(view4, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        View view5;
        // rl_time has no target field and is looked up only to attach the click listener.
        view5 = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
        view2131231270 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    public void unbind() {
        PrescriptionRecord target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.rlType = null;
        target.status = null;
        target.time = null;
        target.back = null;
        target.title = null;
        target.gv = null;
        target.f1 = null;
        target.tx_hint = null;
        target.tx_hint_pre = null;
        target.show_blank = null;
        target.no_net_pag = null;
        target.refresh_net = null;
        target.rlStatus = null;
        // The views outlive this binding, so each listener is cleared before its reference is
        // dropped.
        view2131231271.setOnClickListener(null);
        view2131231271 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131231215.setOnClickListener(null);
        view2131231215 = null;
        view2131231269.setOnClickListener(null);
        view2131231269 = null;
        view2131231270.setOnClickListener(null);
        view2131231270 = null;
    }
}
