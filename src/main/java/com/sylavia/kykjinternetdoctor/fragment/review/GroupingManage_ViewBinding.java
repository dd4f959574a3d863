/*
 * Connects GroupingManage to its layout: the constructor finds the list, title and right-hand text
 * views in source and stores them in the fragment's fields, then routes clicks on the right text
 * and back views to OnClick. unbind reverses this by clearing those fields and listeners.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class GroupingManage_ViewBinding implements Unbinder {
  private GroupingManage target;

  private View viewRightTx;

  private View viewBack;

  @UiThread
  public GroupingManage_ViewBinding(final GroupingManage target, View source) {
    this.target = target;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
    target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
    viewRightTx = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap does not open two
    // create dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    viewBack = view;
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
    GroupingManage target = this.target;
    // A second call returns here, because the first one set target to null.
    if (target == null) return;
    this.target = null;

    target.listView = null;
    target.title = null;
    target.right_tx = null;

    // Listeners are removed through the saved views so they stop calling into the fragment.
    viewRightTx.setOnClickListener(null);
    viewRightTx = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
