/*
 * Wires RevisitReminderFragment's annotated fields to views in the layout and sends clicks on the
 * back and rl_btn views to its OnClick. The target and the two clicked views are kept so unbind
 * can null the fields and remove the listeners.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;

public class RevisitReminderFragment_ViewBinding implements Unbinder {
  private RevisitReminderFragment target;

  /**
   * viewBack and viewRlBtn have no fields in the fragment, so they are held here for unbind to
   * detach their listeners.
   */
  private View viewBack;

  private View viewRlBtn;

  @UiThread
  public RevisitReminderFragment_ViewBinding(final RevisitReminderFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Both click views route to the same OnClick method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn, "method 'OnClick'");
    viewRlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Clears bound fields and click listeners.
   */
  @CallSuper
  @Override
  public void unbind() {
    RevisitReminderFragment target = this.target;
    // Clearing target first makes a second unbind return here instead of touching the
    // already-nulled views.
    if (target == null) return;
    this.target = null;

    target.titleTv = null;
    target.rv = null;
    target.tvName = null;
    target.tvInfo = null;
    target.civPhoto = null;
    target.ll = null;

    // Removing the listeners drops their references to the fragment, which the anonymous handlers
    // captured.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRlBtn.setOnClickListener(null);
    viewRlBtn = null;
  }
}
