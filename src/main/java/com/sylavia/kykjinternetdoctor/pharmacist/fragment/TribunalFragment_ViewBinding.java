/*
 * Binds TribunalFragment's views from its inflated root view and sends clicks on the two header
 * icons to onViewClicked. The constructor looks up each required view by id and assigns it to the
 * fragment's fields. unbind clears those fields and the back-reference so the views can be
 * released; a second call does nothing.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TribunalFragment_ViewBinding implements Unbinder {
    private TribunalFragment target;

    @UiThread
    public TribunalFragment_ViewBinding(final TribunalFragment target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
        target.blank_page = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blank_page'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_mine, "method 'onViewClicked'");
        // The debouncing listener ignores a repeat click that arrives before the current one is
        // handled, so a quick double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_manner, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TribunalFragment target = this.target;
        // A null target means unbind has already run, so returning here makes a second call
        // harmless.
        if (target == null) {
            return;
        }
        this.target = null;
        target.mRv = null;
        target.mSrl = null;
        target.blank_page = null;
    }

}
