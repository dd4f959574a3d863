/*
 * Binds each view field of a WorkbenchFragment from the inflated layout and routes taps on eight
 * ids to its OnClick, which branches on the view id. Every lookup uses ButterKnife's required-view
 * helpers, so a missing id or a wrong view type fails with the quoted description rather than
 * leaving a null field. The five ids that have only a click method are looked up just to attach a
 * listener and are not stored.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread after the layout is inflated. All fourteen fields are assigned before
     * the constructor returns.
     */
    @UiThread
    public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
        target.tv_unfold = Utils.findRequiredViewAsType(source, R.id.tv_unfold, "field 'tv_unfold'", TextView.class);

        // history is both a field and a click source, so the view is found once, cast for the
        // field, and then given a listener.
        View viewHistory = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'OnClick'");
        target.history = Utils.castView(viewHistory, R.id.history, "field 'history'", ImageView.class);
        // DebouncingOnClickListener drops taps that follow too quickly after an accepted one, so a
        // single quick double tap does not open two screens.
        viewHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.guild_rl = Utils.findRequiredViewAsType(source, R.id.guild_rl, "field 'guild_rl'", RelativeLayout.class);

        View viewGuild = Utils.findRequiredView(source, R.id.guild_iv, "field 'guild_iv' and method 'OnClick'");
        target.guild_iv = Utils.castView(viewGuild, R.id.guild_iv, "field 'guild_iv'", ImageView.class);
        viewGuild.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.no_net = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'no_net'", RelativeLayout.class);
        target.show_blank = Utils.findRequiredViewAsType(source, R.id.show_blank, "field 'show_blank'", RelativeLayout.class);

        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);

        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);

        target.incomeTotal = Utils.findRequiredViewAsType(source, R.id.incomeTotal, "field 'incomeTotal'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
        target.totalPrescription = Utils.findRequiredViewAsType(source, R.id.totalPrescription, "field 'totalPrescription'", TextView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);


        View source1 = Utils.findRequiredView(source, R.id.fast_p, "field 'fast_p' and method 'OnClick'");
        target.fast_p = Utils.castView(source1, R.id.fast_p, "field 'fast_p'", RelativeLayout.class);
        source1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // reload and the four my_ ids are not fields, so only their listeners are kept.
        Utils.findRequiredView(source, R.id.reload, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.my_income, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.my_video, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.my_cost, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.my_patient_list, "method 'OnClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

    }

    /**
     * Nothing is released here: the fields and the click listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
