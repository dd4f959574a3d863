/*
 * Wires a PrescriptionDetailsF fragment to its view tree. Views are fetched from source by id in a
 * fixed sequence, cast to their widget classes and written into the fragment's fields. Seven of
 * them get click listeners, and each listener calls target.OnClick with the tapped view, so that
 * method separates them by id. Because every lookup is required, a layout that lacks any of these
 * ids stops binding with an exception at that point, and the fields after it stay unset.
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

public class PrescriptionDetailsF_ViewBinding implements Unbinder {
    @UiThread
    public PrescriptionDetailsF_ViewBinding(final PrescriptionDetailsF target, View source) {
        // number is the first view resolved; if it is missing or is not a TextView, the error
        // message names 'number' from the description string.
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        View view;
        // Fetching once and then calling castView lets one View instance serve both as the
        // right_tx field and as the click source.
        view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
        target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
        // A tap on right_tx reaches OnClick only after the debouncer lets it through, so repeats
        // that arrive while it is still dispatching are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // back is bound the same way but typed RelativeLayout, so the whole header area and not
        // just a label is tappable.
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
        // ll1 and ll_3 are plain containers bound only as fields, with no click wiring.
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.diagnose = Utils.findRequiredViewAsType(source, R.id.diagnose, "field 'diagnose'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
        target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
        target.ll_ys_layout = Utils.findRequiredViewAsType(source, R.id.ll_ys_layout, "field 'll_ys_layout'", LinearLayout.class);
        target.tv_status_tips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tv_status_tips'", TextView.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        // no_pass must be a LinearLayout in the layout, or the type check inside
        // findRequiredViewAsType fails here.
        target.no_pass = Utils.findRequiredViewAsType(source, R.id.no_pass, "field 'no_pass'", LinearLayout.class);
        View view2;
        // The view with id tv_signature is stored under the field name mTvSignature, so the
        // description text uses that field name while the lookup uses the id.
        view2 = Utils.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature' and method 'OnClick'");
        target.mTvSignature = Utils.castView(view2, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        View view3;
        // tv_watch_his is both a field and a tap target, so it takes the same fetch, cast and
        // listen sequence.
        view3 = Utils.findRequiredView(source, R.id.tv_watch_his, "field 'tv_watch_his' and method 'OnClick'");
        target.tv_watch_his = Utils.castView(view3, R.id.tv_watch_his, "field 'tv_watch_his'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view4;
        // tv_recreate uses the fetch, cast and listen sequence as well, which lets the fragment
        // change its visibility or text and still receive its clicks.
        view4 = Utils.findRequiredView(source, R.id.tv_recreate, "field 'tv_recreate' and method 'OnClick'");
        target.tv_recreate = Utils.castView(view4, R.id.tv_recreate, "field 'tv_recreate'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The view with id tv_med_use goes into mTvUse, another case where the field name and the
        // id differ.
        target.mTvUse = Utils.findRequiredViewAsType(source, R.id.tv_med_use, "field 'mTvUse'", TextView.class);
        View view5;
        // re_p is cast to TextView, so the layout must declare it as a TextView or one of its
        // subclasses.
        view5 = Utils.findRequiredView(source, R.id.re_p, "field 're_p' and method 'OnClick'");
        target.re_p = Utils.castView(view5, R.id.re_p, "field 're_p'", TextView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mLlUse = Utils.findRequiredViewAsType(source, R.id.ll_use, "field 'mLlUse'", LinearLayout.class);
        View view6;
        // ll_expand is only a click source here; no field receives it.
        view6 = Utils.findRequiredView(source, R.id.ll_expand, "method 'OnClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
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
