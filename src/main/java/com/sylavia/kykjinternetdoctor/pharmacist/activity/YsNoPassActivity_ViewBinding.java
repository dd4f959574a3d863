/*
 * Connects YsNoPassActivity's annotated fields and click handler to the inflated layout. Each view
 * is looked up by id in source and cast to its field's type. A missing or wrongly typed view fails
 * inside the constructor, with a message that names the field. The RecyclerView with id rv_drugs
 * goes into the field mRv. Only mTvMore and iv_back get click listeners, and both forward to
 * target.onViewClicked, which tells them apart by id.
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

public class YsNoPassActivity_ViewBinding implements Unbinder {

    @UiThread
    public YsNoPassActivity_ViewBinding(final YsNoPassActivity target,
                                        View source) {
        // Views that are only filled in by showDetails need just a typed lookup.
        target.tvCf = Utils.findRequiredViewAsType(source, R.id.tv_cf,
                "field 'tvCf'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order,
                "field 'tvOrder'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name,
                "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex,
                "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age,
                "field 'tvAge'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department,
                "field 'tvDepartment'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time,
                "field 'tvTime'", TextView.class);
        target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis,
                "field 'tvDiagnosis'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_drugs,
                "field 'mRv'", RecyclerView.class);
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks,
                "field 'tvRemarks'", TextView.class);
        target.ivDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor,
                "field 'ivDoctor'", ImageView.class);
        target.ivPharmacist = Utils.findRequiredViewAsType(source, R.id.iv_pharmacist,
                "field 'ivPharmacist'", ImageView.class);
        target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label,
                "field 'ivLabel'", ImageView.class);
        target.mTvUse = Utils.findRequiredViewAsType(source, R.id.mTvUse,
                "field 'mTvUse'", TextView.class);
        target.mLlUse = Utils.findRequiredViewAsType(source, R.id.mLlUse,
                "field 'mLlUse'", LinearLayout.class);
        target.mLlReason = Utils.findRequiredViewAsType(source, R.id.mLlReason,
                "field 'mLlReason'", LinearLayout.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, R.id.mTvReason,
                "field 'mTvReason'", TextView.class);
        // mTvMore is both a field and a click source, so it is found once, cast for the field and
        // then given the listener.
        View view = Utils.findRequiredView(source, R.id.mTvMore,
                "field 'mTvMore' and method 'onViewClicked'");
        target.mTvMore = Utils
                .castView(view,
                        R.id.mTvMore, "field 'mTvMore'",
                        TextView.class);
        // The debouncing listener drops a tap that comes too soon after the last one, so a fast
        // double tap toggles the reason once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back is bound only for its click; it has no field.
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
     * Clears nothing, so the fields stay assigned after this call.
     */
    @Override
    public void unbind() {
    }
}
