/*
 * Binds the views of a SubscribeWheelDate popup, found under a source view, to its fields and
 * sends clicks on its cancel and sure views to its onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. It keeps the two clickable views in fields
 * so that unbind can later detach their listeners. unbind clears the target reference first, so it
 * can run only once; it then nulls each bound field and removes both click listeners.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

public class SubscribeWheelDate_ViewBinding implements Unbinder {
  private SubscribeWheelDate target;
  private View view7f080066;
  private View view7f08027a;

  @UiThread
  public SubscribeWheelDate_ViewBinding(final SubscribeWheelDate target, View source) {
    this.target = target;
    View view;
    // If the layout has no cancel id, findRequiredView throws, and the description string is used
    // in that error, so binding stops here.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view7f080066 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been handed
    // off, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view7f08027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three wheels get only fields and no listeners, so unbind removes listeners from cancel
    // and sure alone.
    target.years = Utils.findRequiredViewAsType(source, R.id.years, "field 'years'", WheelView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", WheelView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeWheelDate target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.sure = null;
    target.years = null;
    target.month = null;
    target.day = null;

    // Detaching the listener drops the anonymous class, which still holds the popup through the
    // captured constructor argument.
    view7f080066.setOnClickListener(null);
    view7f080066 = null;

    view7f08027a.setOnClickListener(null);
    view7f08027a = null;
  }
}
