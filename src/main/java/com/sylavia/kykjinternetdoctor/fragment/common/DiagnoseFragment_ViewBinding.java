/*
 * Connects a DiagnoseFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's matching field, and gives eight views a
 * debounced click listener that forwards to the fragment's single OnClick handler, which must tell
 * them apart by id. The eight clickable views are also kept in this object so unbind can detach
 * their listeners. The constructor must run on the UI thread after the layout exists, and after
 * unbind the fragment's view fields are null.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class DiagnoseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks this binding as already
   * unbound, so a second unbind call does nothing.
   */
  private DiagnoseFragment target;

  /**
   * This field and the seven after it hold only the clickable views, so unbind can remove their
   * listeners. Three of them (add, right_tx, template) are also stored as typed fields on the
   * fragment; the other five exist only here.
   */
  private View viewAdd;

  private View viewRightTx;

  private View viewTemplate;

  private View viewBack;

  private View viewTvD;

  private View viewTvH;

  private View viewTvSuit;

  private View viewCheck;

  @UiThread
  public DiagnoseFragment_ViewBinding(final DiagnoseFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception carrying the quoted description when
    // the id is missing from source or the view has another type. A layout change therefore fails
    // at bind time instead of leaving a null field.
    target.isShowRed = Utils.findRequiredViewAsType(source, R.id.is_show_red, "field 'isShowRed'", TextView.class);
    target.old_new = Utils.findRequiredViewAsType(source, R.id.old_new, "field 'old_new'", LinearLayout.class);
    target.diagnose_h_tv = Utils.findRequiredViewAsType(source, R.id.diagnose_h_tv, "field 'diagnose_h_tv'", TextView.class);
    target.allergy_h_tv = Utils.findRequiredViewAsType(source, R.id.allergy_h_tv, "field 'allergy_h_tv'", TextView.class);
    target.inspect_h_tv = Utils.findRequiredViewAsType(source, R.id.inspect_h_tv, "field 'inspect_h_tv'", TextView.class);
    target.rl_over = Utils.findRequiredViewAsType(source, R.id.rl_over, "field 'rl_over'", RelativeLayout.class);
    target.over_standard = Utils.findRequiredViewAsType(source, R.id.over_standard, "field 'over_standard'", TextView.class);
    View view;
    // The view is fetched once as a plain View, kept for unbind, cast for the addDrug field and
    // then given its listener. The same pattern repeats for right_tx and template.
    view = Utils.findRequiredView(source, R.id.add, "field 'addDrug' and method 'OnClick'");
    viewAdd = view;
    target.addDrug = Utils.castView(view, R.id.add, "field 'addDrug'", TextView.class);
    // A DebouncingOnClickListener drops any click that arrives while an earlier debounced click is
    // still being handled on the main thread, so rapid taps reach OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
    viewRightTx = view;
    target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.suit = Utils.findRequiredViewAsType(source, R.id.suit, "field 'suit'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.template, "field 'template' and method 'OnClick'");
    viewTemplate = view;
    target.template = Utils.castView(view, R.id.template, "field 'template'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_limiting = Utils.findRequiredViewAsType(source, R.id.tv_limiting, "field 'tv_limiting'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The back, tv_d, tv_h, tv_suit and check views get only a click listener and no fragment
    // field. The fragment can reach them only through the View passed to OnClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_d, "method 'OnClick'");
    viewTvD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_h, "method 'OnClick'");
    viewTvH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suit, "method 'OnClick'");
    viewTvSuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check, "method 'OnClick'");
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a repeated call returns
    // at the null check.
    DiagnoseFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.isShowRed = null;
    target.old_new = null;
    target.diagnose_h_tv = null;
    target.allergy_h_tv = null;
    target.inspect_h_tv = null;
    target.rl_over = null;
    target.over_standard = null;
    target.addDrug = null;
    target.title = null;
    target.right_tx = null;
    target.left_iv = null;
    target.remark = null;
    target.result = null;
    target.suit = null;
    target.lv = null;
    target.template = null;
    target.tv_limiting = null;
    target.scrollView = null;

    // Each listener holds the fragment through its captured target. Leaving the listeners attached
    // would keep the fragment reachable from views that outlive the binding.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewRightTx.setOnClickListener(null);
    viewRightTx = null;
    viewTemplate.setOnClickListener(null);
    viewTemplate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvD.setOnClickListener(null);
    viewTvD = null;
    viewTvH.setOnClickListener(null);
    viewTvH = null;
    viewTvSuit.setOnClickListener(null);
    viewTvSuit = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
  }
}
