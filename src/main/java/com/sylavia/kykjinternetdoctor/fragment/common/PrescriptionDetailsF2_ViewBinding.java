/*
 * Connects a PrescriptionDetailsF2 instance to its inflated layout. The constructor looks up each
 * view by id inside source, casts it to the declared widget type and stores it in the matching
 * field on target. Taps on four views (right_tx, back, tv_signature and ll_expand) are routed to
 * target.OnClick. Every lookup is required, so the layout passed as source must contain every id
 * used here, or binding stops with an exception before the later fields are set.
 */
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

public class PrescriptionDetailsF2_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread because it reads views and attaches listeners; source is the
     * root whose subtree holds every id below.
     */
    @UiThread
    public PrescriptionDetailsF2_ViewBinding(final PrescriptionDetailsF2 target, View source) {
        // findRequiredViewAsType does the lookup and the cast in one call; the quoted text only
        // feeds the exception message when the id is absent or the view has a different type.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        View view;
        // right_tx needs both a field and a listener, so the view is fetched once, then cast for
        // the field and given the click handler.
        view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // finished dispatching, so a rapid double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here passes the tapped view, so OnClick has to tell the buttons
                // apart by p0's id.
                target.OnClick(p0);
            }
        });
        target.doctor_sig = Utils.findRequiredViewAsType(source, R.id.doctor_sig, "field 'doctor_sig'", ImageView.class);
        target.drug_sig = Utils.findRequiredViewAsType(source, R.id.drug_sig, "field 'drug_sig'", ImageView.class);
        target.doctor_name = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctor_name'", TextView.class);
        target.drug_name = Utils.findRequiredViewAsType(source, R.id.drug_name, "field 'drug_name'", TextView.class);
        target.hospital_name = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'hospital_name'", TextView.class);
        target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
        View view1;
        // back follows the same pattern as right_tx: one lookup, a RelativeLayout cast for the
        // field, then the shared OnClick handler.
        view1 = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
        target.back = Utils.castView(view1, R.id.back, "field 'back'", RelativeLayout.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
        target.patient_name = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patient_name'", TextView.class);
        target.sex_age = Utils.findRequiredViewAsType(source, R.id.sex_age, "field 'sex_age'", TextView.class);
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.diagnose = Utils.findRequiredViewAsType(source, R.id.diagnose, "field 'diagnose'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.ll_ys_layout = Utils.findRequiredViewAsType(source, R.id.ll_ys_layout, "field 'll_ys_layout'", LinearLayout.class);
        target.tv_status_tips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tv_status_tips'", TextView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_med_use, "field 'mTvUse'", TextView.class);
        target.mLlUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'mLlUse'", LinearLayout.class);
        View view2;
        // tv_signature is bound only for clicks; the fragment gets no field for it, so no cast is
        // done.
        view2 = Utils.findRequiredView(source, R.id.tv_signature, "method 'OnClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // view2 is reused for ll_expand because its earlier value is no longer needed once its
        // listener is attached.
        view2 = Utils.findRequiredView(source, R.id.ll_expand, "method 'OnClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
