/*
 * Looks up each view id in the fragment's inflated layout and stores the result in the fragment's
 * fields, then wires the clickable ids to onViewClicked. The findRequired lookups throw when a
 * view is missing or has the wrong type, and the description string names the field or method in
 * that error. The three tab layouts and the retry view get debouncing listeners that forward the
 * clicked view, and onViewClicked decides what to do from its id.
 */
package com.sylavia.kykjinternetdoctor.fragment;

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

public class ServicePackageOrderFragment_ViewBinding implements Unbinder {
    /**
     * Must run on the UI thread after the layout exists, since every lookup searches the source
     * view tree.
     */
    @UiThread
    public ServicePackageOrderFragment_ViewBinding(ServicePackageOrderFragment target, View source) {
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
        target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        // A debouncing listener ignores rapid repeat clicks, so one tap opens at most one popup or
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        View view1 = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
        target.rlType = Utils.castView(view1, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onViewClicked'");
        target.rlStatus = Utils.castView(view2, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.show_blank = Utils.findRequiredViewAsType(source, R.id.show_blank, "field 'show_blank'", RelativeLayout.class);
        target.tx_hint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'tx_hint'", TextView.class);
        target.tx_hint_pre = Utils.findRequiredViewAsType(source, R.id.tx_hint_pre, "field 'tx_hint_pre'", TextView.class);
        target.f1 = Utils.findRequiredViewAsType(source, R.id.mask_layout, "field 'f1'", FrameLayout.class);
        target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        // The retry view has no field and is looked up only to attach its click listener.
        View view3 = Utils.findRequiredView(source, R.id.refresh_net, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The body is empty, so the bound fields and click listeners stay in place after this call.
     */
    @Override
    public void unbind() {

    }
}
