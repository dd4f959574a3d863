/*
 * Wires YsChuFangActivity to its inflated layout. The constructor finds each required view by id
 * in source, casts it and stores it in the matching field of target. It also gives tv_pass,
 * tv_action and iv_back debounced click listeners that all forward to onViewClicked, which tells
 * them apart by id. A lookup for an id missing from the layout throws an exception naming the
 * description string, so the layout must contain every one of these ids. The constructor must run
 * before the activity reads any bound field.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class YsChuFangActivity_ViewBinding implements Unbinder {
    @UiThread
    public YsChuFangActivity_ViewBinding(final YsChuFangActivity target, View source) {
        target.tvCf = Utils.findRequiredViewAsType(source, R.id.tv_cf, "field 'tvCf'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
        target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'ivDoctor'", ImageView.class);
        target.ivPharmacist = Utils.findRequiredViewAsType(source, R.id.iv_pharmacist, "field 'ivPharmacist'", ImageView.class);
        // A single local variable is reused for each clickable lookup, so the same view object is
        // cast into its field and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
        target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
        // The debouncing listener ignores clicks that arrive while an earlier click is still being
        // handled, so a rapid double tap does not start YsPassActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The layout id tv_action is stored in the field tvCa; the description string names the
        // field so a failed lookup points to the right member.
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvCa' and method 'onViewClicked'");
        target.tvCa = Utils.castView(view, R.id.tv_action, "field 'tvCa'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'mTvUse'", TextView.class);
        target.mLlUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'mLlUse'", LinearLayout.class);
        // iv_back gets no field; only its click is wired, and it reaches the same onViewClicked
        // switch.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Nothing is kept here to release
    }
}
