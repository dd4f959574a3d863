/*
 * Connects YsMannerActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id in source, checks its type and assigns it to the target's
 * field, so all fields are set once it returns. A missing or wrongly typed view fails right here,
 * with a message that names the field. The five tab views and iv_back each get a listener that
 * forwards to target.onViewClicked, which tells them apart by view id.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YsMannerActivity_ViewBinding implements Unbinder {
    @UiThread
    public YsMannerActivity_ViewBinding(final YsMannerActivity target,
                                        View source) {
        View view;
        // findRequiredView is used where the same view also needs a listener; castView then
        // applies the TextView type check to that view for the field.
        view = Utils.findRequiredView(source, R.id.tv_pass,
                "field 'tvPass' and method 'onViewClicked'");
        target.tvPass = Utils.castView(view, R.id.tv_pass,
                "field 'tvPass'", TextView.class);
        // DebouncingOnClickListener ignores a click that follows the previous one too quickly, so
        // a fast double tap on a tab triggers one filter reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_wait,
                "field 'tvWait' and method 'onViewClicked'");
        target.tvWait = Utils.castView(view, R.id.tv_wait,
                "field 'tvWait'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_noPass,
                "field 'tvNoPass' and method 'onViewClicked'");
        target.tvNoPass = Utils.castView(view, R.id.tv_noPass,
                "field 'tvNoPass'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_overdue,
                "field 'tvOverdue' and method 'onViewClicked'");
        target.tvOverdue = Utils.castView(view,
                R.id.tv_overdue, "field 'tvOverdue'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The indicators, list and refresh layout need no listener, so findRequiredViewAsType
        // finds and casts each in one call.
        target.tvView1 = Utils.findRequiredViewAsType(source, R.id.tv_view1,
                "field 'tvView1'", TextView.class);
        target.tvView2 = Utils.findRequiredViewAsType(source, R.id.tv_view2,
                "field 'tvView2'", TextView.class);
        target.tvView3 = Utils.findRequiredViewAsType(source, R.id.tv_view3,
                "field 'tvView3'", TextView.class);
        target.tvView4 = Utils.findRequiredViewAsType(source, R.id.tv_view4,
                "field 'tvView4'", TextView.class);
        target.tvView5 = Utils.findRequiredViewAsType(source, R.id.tv_view5,
                "field 'tvView5'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv,
                "field 'mRv'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.tv_cancellation,
                "field 'tv_cancellation' and method 'onViewClicked'");
        target.tv_cancellation = Utils.castView(view, R.id.tv_cancellation,
                "field 'tv_cancellation'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.mSrl,
                "field 'mSrl'", SmartRefreshLayout.class);

        // iv_back has no field; only its click is bound, and onViewClicked finishes the activity
        // for it.
        view = Utils.findRequiredView(source, R.id.iv_back,
                "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears no fields and detaches no listeners, so the bound views stay referenced by the
     * activity after this call.
     */
    @Override
    public void unbind() {
    }
}
