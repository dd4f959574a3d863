/*
 * Connects SignatureDetails to its inflated layout. The constructor looks up each bound view by id
 * in the source view, casts it to the field's declared type and assigns it straight into the
 * fragment's fields. The signature and back views also get click listeners that forward to the
 * fragment's OnClick, so both buttons share that one handler.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class SignatureDetails_ViewBinding implements Unbinder {
  /**
   * Each required lookup throws an exception naming the field when the id is absent from the
   * layout or the view has another type, so a layout missing any of these ids fails at bind time
   * rather than later.
   */
  @UiThread
  public SignatureDetails_ViewBinding(final SignatureDetails target, View source) {

    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.right_tx = Utils.findRequiredViewAsType(source, R.id.right_tx, "field 'right_tx'", TextView.class);
    target.doctor_sig = Utils.findRequiredViewAsType(source, R.id.doctor_sig, "field 'doctor_sig'", ImageView.class);
    target.drug_sig = Utils.findRequiredViewAsType(source, R.id.drug_sig, "field 'drug_sig'", ImageView.class);
    // The view is looked up once and used both as the signature field and as the click source,
    // since one id serves both roles.
    View view = Utils.findRequiredView(source, R.id.signature, "field 'signature' and method 'OnClick'");
    target.signature = Utils.castView(view, R.id.signature, "field 'signature'", TextView.class);
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // dispatched, so a rapid double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.doctor_name = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctor_name'", TextView.class);
    target.drug_name = Utils.findRequiredViewAsType(source, R.id.drug_name, "field 'drug_name'", TextView.class);
    target.hospital_name = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'hospital_name'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    // The same local variable is reused for back, which gets its own forwarding listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.patient_name = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patient_name'", TextView.class);
    target.sex_age = Utils.findRequiredViewAsType(source, R.id.sex_age, "field 'sex_age'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.diagnose = Utils.findRequiredViewAsType(source, R.id.diagnose, "field 'diagnose'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.mTvUse = Utils.findRequiredViewAsType(source, R.id.mTvUse, "field 'mTvUse'", TextView.class);
    target.mLlUse = Utils.findRequiredViewAsType(source, R.id.mLlUse, "field 'mLlUse'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  /**
   * Leaves the fragment's fields and listeners in place.
   */
  @Override
  public void unbind() {
  }
}
