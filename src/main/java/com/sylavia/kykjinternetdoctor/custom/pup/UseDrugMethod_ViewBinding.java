/*
 * Binds a UseDrugMethod popup's grid from a source view and sends clicks on its cancel, confirm
 * and custom views to its OnClick method, which tells them apart by view id. The clickable views
 * are kept here only so that unbind can remove their listeners. unbind clears the target first,
 * which makes a second call throw, then nulls gv and detaches the three listeners.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class UseDrugMethod_ViewBinding implements Unbinder {
  private UseDrugMethod target;
  private View view7f080066;
  private View view7f080088;
  private View view7f080095;

  @UiThread
  public UseDrugMethod_ViewBinding(final UseDrugMethod target, View source) {
    this.target = target;
    View view;
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    // Only a method description is given, because the popup has no field for cancel; if the id is
    // missing, findRequiredView throws with this text.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'OnClick'");
    view7f080066 = view;
    // The listener captures the constructor's target argument, so clicks reach the popup until
    // unbind removes the listener.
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
    UseDrugMethod target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // gv is the only field bound on the popup, so it is the only one cleared.
    target.gv = null;

    view7f080066.setOnClickListener(null);
    view7f080066 = null;

    view7f080088.setOnClickListener(null);
    view7f080088 = null;

    view7f080095.setOnClickListener(null);
    view7f080095 = null;
  }
}
