/*
 * Fills SearchPatF's five view fields from the inflated layout and routes clicks on back and
 * right_tx to onViewClicked, which tells them apart by view id. unbind nulls those fields and can
 * run only once.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchPatF_ViewBinding implements Unbinder {
  private SearchPatF target;

  @UiThread
  public SearchPatF_ViewBinding(final SearchPatF target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'rightTx' and method 'onViewClicked'");
    target.rightTx = Utils.castView(view, R.id.right_tx, "field 'rightTx'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.blank_page = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blank_page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPatF target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled; the click listeners stay on the views.
    target.back = null;
    target.title = null;
    target.rightTx = null;
    target.lv = null;
    target.blank_page = null;
  }
}
