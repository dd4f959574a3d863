/*
 * Binds the workbench layout's views into the fragment's fields and routes taps on the history and
 * complete buttons to the fragment's OnClick. Each click goes through a debouncing listener, so
 * rapid repeat taps are dropped. unbind may run once: it clears the fields and detaches both
 * listeners, and a second call throws.
 */
package com.sylavia.kykjinternetdoctor.nurse.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class NurseWorkbenchFragment_ViewBinding implements Unbinder {
    private NurseWorkbenchFragment target;
    private View viewHistory;
    private View viewComplete;

    @UiThread
    public NurseWorkbenchFragment_ViewBinding(final NurseWorkbenchFragment target, View source) {
        // Any required id missing from the layout makes binding throw with the quoted description.
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'OnClick'");
        target.history = Utils.castView(view, R.id.history, "field 'history'", ImageView.class);
        viewHistory = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.guild_rl = Utils.findRequiredViewAsType(source, R.id.guild_rl, "field 'guild_rl'", RelativeLayout.class);
        target.guild_iv = Utils.findRequiredViewAsType(source, R.id.guild_iv, "field 'guild_iv'", ImageView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.no_net = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'no_net'", RelativeLayout.class);
        target.show_blank = Utils.findRequiredViewAsType(source, R.id.show_blank, "field 'show_blank'", RelativeLayout.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        // complete has no field on the fragment, so only its view reference is kept here for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.complete, "method 'OnClick'");
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NurseWorkbenchFragment target = this.target;
        // A second unbind finds target null and throws instead of failing on the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding views after its layout is gone.
        target.history = null;
        target.guild_rl = null;
        target.guild_iv = null;
        target.ll = null;
        target.no_net = null;
        target.show_blank = null;
        target.lv = null;
        target.refresh = null;

        // Listeners are detached so the views no longer reference the fragment through the click
        // lambdas.
        viewHistory.setOnClickListener(null);
        viewHistory = null;

        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
