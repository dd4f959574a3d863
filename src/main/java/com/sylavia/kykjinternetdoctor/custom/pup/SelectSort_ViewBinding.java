/*
 * Connects a SelectSort to its inflated layout. The constructor finds the required lv list and tv
 * text view by id, stores them in the target's fields, and routes debounced clicks on tv to the
 * target's OnClick. unbind reverses this by nulling the fields and removing the click listener,
 * and it may run only once.
 */
package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class SelectSort_ViewBinding implements Unbinder {
  private SelectSort target;
  private View viewTv;

  @UiThread
  public SelectSort_ViewBinding(SelectSort target, View source) {
    this.target = target;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'OnClick'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    // The view is kept so that unbind can detach its listener.
    viewTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSort target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tv = null;

    viewTv.setOnClickListener(null);
    viewTv = null;
  }
}
