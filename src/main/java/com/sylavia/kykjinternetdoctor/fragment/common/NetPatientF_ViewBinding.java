/*
 * Binds NetPatientF's record views into its fields and routes back and check_prescription clicks
 * to OnClick. It keeps those two views and the target so that unbind can undo the work. The
 * constructor runs first; unbind then nulls every bound field of the target and detaches both
 * listeners, so the fragment no longer holds the views.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetPatientF_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind uses a null value as the marker that they were
   * already cleared.
   */
  private NetPatientF target;

  /**
   * The back view, kept only so unbind can remove its click listener.
   */
  private View view2131230787;

  /**
   * The check_prescription view, kept for the same reason; it has no field on the fragment.
   */
  private View view2131230841;
  @UiThread
  public NetPatientF_ViewBinding(final NetPatientF target, View source) {
    // Stored before any lookup so unbind can reach the fragment later.
    this.target = target;

    View view;
    target.right_tx = Utils.findRequiredViewAsType(source, R.id.right_tx, "field 'right_tx'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'OnClick'");
    view2131230787 = view;
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // The debounced listener forwards to OnClick, which tells back from check_prescription by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.patient_name = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patient_name'", TextView.class);
    target.sex_age = Utils.findRequiredViewAsType(source, R.id.sex_age, "field 'sex_age'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.diagnose = Utils.findRequiredViewAsType(source, R.id.diagnose, "field 'diagnose'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ChiefComplaintTv = Utils.findRequiredViewAsType(source, R.id.zs_tv, "field 'ChiefComplaintTv'", TextView.class);
    target.PresentHistoryTv = Utils.findRequiredViewAsType(source, R.id.xbs_tv, "field 'PresentHistoryTv'", TextView.class);
    target.AllergicHistoryTv = Utils.findRequiredViewAsType(source, R.id.gms_tv, "field 'AllergicHistoryTv'", TextView.class);
    target.DiagnosisTv = Utils.findRequiredViewAsType(source, R.id.zd_tv, "field 'DiagnosisTv'", TextView.class);
    target.CommentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'CommentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_prescription, "method 'OnClick'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * unbind clears the bound fields and removes the click listeners; a second call throws.
   */
  @Override
  @UiThread
  public void unbind() {
    NetPatientF target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the bound fields, so the null check above trips on any later
    // call.
    this.target = null;

    // right_tx and subject are cleared like every other bound view, so the fragment keeps no
    // reference into the layout after unbind.
    target.right_tx = null;
    target.subject = null;
    target.back = null;
    target.patient_name = null;
    target.sex_age = null;
    target.age = null;
    target.time = null;
    target.diagnose = null;
    target.title = null;
    target.ChiefComplaintTv = null;
    target.PresentHistoryTv = null;
    target.AllergicHistoryTv = null;
    target.DiagnosisTv = null;
    target.CommentTv = null;

    // Each listener is removed before its reference is dropped, because these fields are the only
    // way this object reaches those views.
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
