/*
 * Binds a UseDrugFrequency popup's grid and title views from a source view and sends clicks on its
 * cancel, confirm and custom views to a single OnClick method, which switches on the view id. The
 * three clickable views are kept in fields here only so that unbind can remove their listeners;
 * the popup has no fields for them. unbind clears the target reference first, so a second call
 * throws. It then nulls gv and use_method and detaches each listener.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class UseDrugFrequency_ViewBinding implements Unbinder {
  private UseDrugFrequency target;
  private View view7f080066;
  private View view7f080088;
  private View view7f080095;

  @UiThread
  public UseDrugFrequency_ViewBinding(final UseDrugFrequency target, View source) {
    this.target = target;
    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.use_method = Utils.findRequiredViewAsType(source, R.id.use_method, "field 'use_method'", TextView.class);
    // These lookups carry only a method description, because the popup has no field for cancel,
    // confirm or custom. A missing id still fails with that text.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    view7f080066 = view;
    // Each listener captures the constructor's target argument, so it keeps reaching the popup
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'OnClick'");
    view7f080088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom, "method 'OnClick'");
    view7f080095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseDrugFrequency target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.use_method = null;

    // Removing the listeners drops the anonymous classes and the popup reference they hold.
    view7f080066.setOnClickListener(null);
    view7f080066 = null;

    view7f080088.setOnClickListener(null);
    view7f080088 = null;

    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}
