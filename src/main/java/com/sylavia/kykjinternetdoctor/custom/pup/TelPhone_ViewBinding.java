/*
 * Binds a TelPhone popup's tell, cancel, title and number views from a source view and sends
 * clicks on tell and cancel to its onViewClicked, where the view id picks the action. It keeps
 * references to the two clickable views so that unbind can remove their listeners after nulling
 * the popup's fields. unbind clears the target first and throws if it is called twice.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class TelPhone_ViewBinding implements Unbinder {
  private TelPhone target;
  private View view7f080055;
  private View view7f080052;

  @UiThread
  public TelPhone_ViewBinding(final TelPhone target, View source) {
    this.target = target;
    View view;
    // If btn_tell is missing from the layout, findRequiredView throws, and the description string
    // is used in that error.
    view = Utils.findRequiredView(source, R.id.btn_tell, "field 'tell' and method 'onViewClicked'");
    target.tell = Utils.castView(view, R.id.btn_tell, "field 'tell'", TextView.class);
    view7f080055 = view;
    // Each listener captures the constructor's target argument, not the field, so it keeps calling
    // the popup until unbind removes it below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    view7f080052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and number views get only fields and no listeners.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_tel_title, "field 'title'", TextView.class);
    target.numberPhone = Utils.findRequiredViewAsType(source, R.id.tv_tel_number, "field 'numberPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tell = null;
    target.btn_cancel = null;
    target.title = null;
    target.numberPhone = null;

    view7f080055.setOnClickListener(null);
    view7f080055 = null;

    view7f080052.setOnClickListener(null);
    view7f080052 = null;
  }
}
