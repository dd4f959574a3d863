/*
 * Binds IncomeDetailsF's list, title, image and filter text views by id. Debounced clicks from
 * both the filter text and the back view go to the same onClick, which tells them apart by view
 * id. The back view is looked up only to attach its listener, so it gets no field, and unbind
 * clears nothing.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class IncomeDetailsF_ViewBinding implements Unbinder {
  @UiThread
  public IncomeDetailsF_ViewBinding(final IncomeDetailsF target, View source) {

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onClick'");
    target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.null_data = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'null_data'", ImageView.class);
    // Reuses the local view variable; the right_tx listener is already attached, so reassigning
    // only drops the local reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {}
}
