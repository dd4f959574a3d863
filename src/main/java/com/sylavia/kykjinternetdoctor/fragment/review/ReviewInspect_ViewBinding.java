/*
 * Connects ReviewInspect to its inflated layout: it assigns the eight view fields and routes
 * clicks on back, add and submit to the fragment's onViewClicked. The fragment's switch on the
 * view id then decides what each click does. unbind undoes all of this: it clears every field and
 * detaches each click listener. Calling unbind a second time throws, because the target has
 * already been cleared.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class ReviewInspect_ViewBinding implements Unbinder {
  private ReviewInspect target;
  /**
   * The clickable views are kept here so unbind can detach their listeners; submit has no fragment
   * field.
   */
  private View viewBack;
  private View viewAdd;
  private View viewSubmit;

  @UiThread
  public ReviewInspect_ViewBinding(final ReviewInspect target, View source) {
    this.target = target;
    View view;
    // Each required lookup fails with its description string if the layout lacks the id or the
    // view has the wrong type.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.suit = Utils.findRequiredViewAsType(source, R.id.suit, "field 'suit'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_limiting = Utils.findRequiredViewAsType(source, R.id.tv_limiting, "field 'tv_limiting'", TextView.class);
    // submit is looked up only to attach the click handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    ReviewInspect target = this.target;
    // target is cleared first, so a repeated unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.result = null;
    target.suit = null;
    target.back = null;
    target.add = null;
    target.remark = null;
    target.title = null;
    target.tv_limiting = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // handlers.
    viewBack.setOnClickListener(null);
    viewBack = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
