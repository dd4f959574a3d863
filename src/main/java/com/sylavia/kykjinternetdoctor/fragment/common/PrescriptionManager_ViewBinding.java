/*
 * Binds a PrescriptionManager to its inflated layout. Each view id is looked up in source, cast
 * and stored in the fragment's fields. The five tappable views (rl_type, back, refresh_net,
 * rl_status and rl_time) forward their clicks to target.onViewClicked, which switches on the view
 * id. Several fields are stored under names that differ from their ids, such as iv1 into timeIcon
 * and gv into gridView, and every lookup is required, so a missing id aborts binding with an
 * exception.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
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

public class PrescriptionManager_ViewBinding implements Unbinder {
    /**
     * Runs on the main thread; target is final because the listener classes below capture it.
     */
    @UiThread
    public PrescriptionManager_ViewBinding(final PrescriptionManager target, View source) {
        // The arrow icons iv1 to iv3 become timeIcon, typeIcon and statusIcon, which highlightTab
        // switches between the plain and highlighted drawables.
        target.timeIcon = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.typeIcon = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.statusIcon = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        View view;
        // rl_type is both a field and a click source, so it is fetched once and reused for the
        // cast and the listener.
        view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
        target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
        // Debounced: a second click that arrives before this one has finished dispatching is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view1, R.id.back, "field 'back'", RelativeLayout.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
        // fl_overlay goes into the overlay field, whose foreground showSortPopup uses to dim the
        // grid.
        target.overlay = Utils.findRequiredViewAsType(source, R.id.fl_overlay, "field 'f1'", FrameLayout.class);
        target.tx_hint = Utils.findRequiredViewAsType(source, R.id.tx_hint, "field 'tx_hint'", TextView.class);
        target.tx_hint_pre = Utils.findRequiredViewAsType(source, R.id.tx_hint_pre, "field 'tx_hint_pre'", TextView.class);
        target.show_blank = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'show_blank'", RelativeLayout.class);
        // no_net_pag and show_blank are the two empty-state pages that loadPrescriptions shows and
        // hides.
        target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
        View view2;
        // refresh_net is the retry control on the no-network page, and its taps go to
        // onViewClicked's refresh case.
        view2 = Utils.findRequiredView(source, R.id.refresh_net, "field 'refresh_net' and method 'onViewClicked'");
        target.refresh_net = Utils.castView(view2, R.id.refresh_net, "field 'refresh_net'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3;
        view3 = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onViewClicked'");
        target.rlStatus = Utils.castView(view3, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view3 is reused for rl_time, which gets no field; its taps still reach the time case of
        // onViewClicked.
        view3 = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
