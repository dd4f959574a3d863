/*
 * Binds a HelpFeedbackF's views to its fields when constructed, and releases them in unbind. The
 * constructor looks up three required views by id in the source view and stores them on the
 * target. Clicks on the back view go through a debouncing listener to the target's onViewClicked.
 * The target and the back view are kept so that unbind can null the fields and detach that
 * listener later.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.view.BrowserLayout;

public class HelpFeedbackF_ViewBinding implements Unbinder {
  private HelpFeedbackF target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View viewBack;

  @UiThread
  public HelpFeedbackF_ViewBinding(final HelpFeedbackF target, View source) {

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    viewBack = view;
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mo_ywqmodule_btn_reload, "field 'browserLayout'", BrowserLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeedbackF target = this.target;
    // A second unbind call finds target already null and returns, so the clearing below runs at
    // most once.
    if (target == null) return;
    this.target = null;

    target.back = null;
    target.title = null;
    target.browserLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
