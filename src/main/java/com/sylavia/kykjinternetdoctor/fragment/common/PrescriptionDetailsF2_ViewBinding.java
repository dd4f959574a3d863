package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds PrescriptionDetailsF2's views to its fields and sends every clickable one to the single
 * OnClick(View). That handler must branch on view.getId() to tell them apart.
 */
public class PrescriptionDetailsF2_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread after the layout holding all these ids has been inflated into
     * source. A missing id throws at once, and the message names the quoted field.
     */
    @UiThread
    public PrescriptionDetailsF2_ViewBinding(final PrescriptionDetailsF2 target, View source) {
        target.number = Utils.findRequiredViewAsType(source, 2131231162, "field 'number'", TextView.class);
        View view;
        // Fetched as a plain View first, so one lookup serves both the typed field and the click
        // listener.
        view = Utils.findRequiredView(source, 2131231235, "field 'right_tx' and method 'OnClick'");
        target.right_tx = Utils.castView(view, 2131231235, "field 'right_tx'", TextView.class);
        // Debounced: a second click that arrives before the first is handled is dropped, so a fast
        // double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.doctor_sig = Utils.findRequiredViewAsType(source, 2131230902, "field 'doctor_sig'", ImageView.class);
        target.drug_sig = Utils.findRequiredViewAsType(source, 2131230907, "field 'drug_sig'", ImageView.class);
        target.doctor_name = Utils.findRequiredViewAsType(source, 2131230901, "field 'doctor_name'", TextView.class);
        target.drug_name = Utils.findRequiredViewAsType(source, 2131230905, "field 'drug_name'", TextView.class);
        target.hospital_name = Utils.findRequiredViewAsType(source, 2131230985, "field 'hospital_name'", TextView.class);
        target.subject = Utils.findRequiredViewAsType(source, 2131231347, "field 'subject'", TextView.class);
        View view1;
        view1 = Utils.findRequiredView(source, 2131230787, "field 'back' and method 'OnClick'");
        target.back = Utils.castView(view1, 2131230787, "field 'back'", RelativeLayout.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rightImg = Utils.findRequiredViewAsType(source, 2131231233, "field 'rightImg'", ImageView.class);
        target.patient_name = Utils.findRequiredViewAsType(source, 2131231183, "field 'patient_name'", TextView.class);
        target.sex_age = Utils.findRequiredViewAsType(source, 2131231317, "field 'sex_age'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, 2131230770, "field 'age'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.diagnose = Utils.findRequiredViewAsType(source, 2131230890, "field 'diagnose'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, 2131231220, "field 'remark'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, 2131231104, "field 'lv'", ListView.class);
        target.ll_ys_layout = Utils.findRequiredViewAsType(source, 2131231098, "field 'll_ys_layout'", LinearLayout.class);
        target.tv_status_tips = Utils.findRequiredViewAsType(source, 2131231497, "field 'tv_status_tips'", TextView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, 2131231477, "field 'tv_reason'", TextView.class);
        target.ll_reason = Utils.findRequiredViewAsType(source, 2131231088, "field 'll_reason'", LinearLayout.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, 2131231026, "field 'iv_arrow'", ImageView.class);
        target.mTvUse = Utils.findRequiredViewAsType(source, 2131231455, "field 'mTvUse'", TextView.class);
        target.mLlUse = Utils.findRequiredViewAsType(source, 2131231097, "field 'mLlUse'", LinearLayout.class);
        View view2;
        // This id only gets a click listener, with no field, so the fragment holds no reference to
        // the view.
        view2 = Utils.findRequiredView(source, 2131231323, "method 'OnClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // view2 is reused here. The listener set above stays on its own view.
        view2 = Utils.findRequiredView(source, 2131231085, "method 'OnClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Nothing is released here, so the bound fields still reference the views after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
