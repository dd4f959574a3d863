/*
 * Connects RegistrationOutPat to its inflated layout: it assigns the four view fields and routes
 * clicks on back, submit, back_one and next_one to the fragment's onViewClicked. The fragment's
 * switch on the view id then decides what each click does. unbind undoes all of this: it clears
 * the fields and detaches every listener. A second unbind call is rejected.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.custom.view.CustomListView;

public class RegistrationOutPat_ViewBinding implements Unbinder {
  private RegistrationOutPat target;
  /**
   * The clickable views are kept here so unbind can detach their listeners; submit, back_one and
   * next_one have no field on the fragment.
   */
  private View viewBack;
  private View viewSubmit;
  private View viewBackOne;
  private View viewNextOne;

  @UiThread
  public RegistrationOutPat_ViewBinding(final RegistrationOutPat target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, then
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", CustomListView.class);
    target.select_hosp = Utils.findRequiredViewAsType(source, R.id.select_hosp, "field 'select_hosp'", TextView.class);
    // submit is looked up only to attach the click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_one, "method 'onViewClicked'");
    viewBackOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_one, "method 'onViewClicked'");
    viewNextOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationOutPat target = this.target;
    // target is cleared first, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.lv = null;
    target.select_hosp = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // handlers.
    viewBack.setOnClickListener(null);
    viewBack = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    viewBackOne.setOnClickListener(null);
    viewBackOne = null;

    viewNextOne.setOnClickListener(null);
    viewNextOne = null;
  }
}
