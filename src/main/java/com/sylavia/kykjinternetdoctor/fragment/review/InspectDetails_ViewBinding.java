/*
 * Binds InspectDetails to its inflated layout: the constructor finds each required view in source
 * by id, casts it to its field's type and assigns it into the fragment, and attaches click
 * handlers on right_tx and back that both call onViewClicked. A missing view or one of the wrong
 * type makes the lookup throw with the given description, so the layout must contain every one of
 * these ids. unbind undoes the assignments and listeners, and only the first call has any effect.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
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

public class InspectDetails_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the binding as released.
   */
  private InspectDetails target;

  /**
   * Kept so unbind can detach the listener from right_tx.
   */
  private View viewRightTx;

  /**
   * back has no field in the fragment, so this reference is unbind's only way to remove its
   * listener.
   */
  private View viewBack;

  @UiThread
  public InspectDetails_ViewBinding(final InspectDetails target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // The description names both the field and the method because this view serves both; it
    // appears in the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
    viewRightTx = view;
    target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
    // Rapid repeat taps are filtered, so the edit screen is not opened twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound only as fields; none of them get listeners here.
    target.redDot = Utils.findRequiredViewAsType(source, R.id.redDot, "field 'redDot'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospitalName, "field 'hospitalName'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.patientName = Utils.findRequiredViewAsType(source, R.id.patient_name, "field 'patientName'", TextView.class);
    target.sexAge = Utils.findRequiredViewAsType(source, R.id.sex_age, "field 'sexAge'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    // The query_text view is stored under the field name q.
    target.q = Utils.findRequiredViewAsType(source, R.id.query_text, "field 'q'", TextView.class);
    target.diagnose = Utils.findRequiredViewAsType(source, R.id.diagnose, "field 'diagnose'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.addItem = Utils.findRequiredViewAsType(source, R.id.add_item, "field 'addItem'", LinearLayout.class);
    target.llRl = Utils.findRequiredViewAsType(source, R.id.ll_rl, "field 'llRl'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // back is looked up only for its click handler, so its description mentions just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind clears the fields and listeners set by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    InspectDetails target = this.target;
    // Returning early makes a repeated call do nothing.
    if (target == null) return;
    // Cleared before the fields are reset, so this binding holds no link to the fragment
    // afterwards.
    this.target = null;

    // Every field assigned in the constructor goes back to null, so the fragment keeps no
    // references to the old views.
    target.lv = null;
    target.title = null;
    target.right_tx = null;
    target.redDot = null;
    target.rightImg = null;
    target.titleBar = null;
    target.hospitalName = null;
    target.number = null;
    target.patientName = null;
    target.sexAge = null;
    target.age = null;
    target.ll1 = null;
    target.subject = null;
    target.time = null;
    target.ll2 = null;
    target.q = null;
    target.diagnose = null;
    target.remark = null;
    target.addItem = null;
    target.llRl = null;
    target.rl = null;

    // Listeners are removed through the saved views, since back cannot be reached through any
    // fragment field.
    viewRightTx.setOnClickListener(null);
    viewRightTx = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
