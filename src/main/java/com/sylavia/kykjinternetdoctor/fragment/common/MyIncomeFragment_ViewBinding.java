/*
 * Connects MyIncomeFragment's layout to its fields and click handler. The constructor stores five
 * views in fields and gives five clickable views a listener that forwards to onViewClicked, which
 * picks the action by the clicked view's id. Every lookup is required, so the layout must contain
 * all these ids with the expected classes or construction throws.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MyIncomeFragment's views and clicks.
 */
public class MyIncomeFragment_ViewBinding implements Unbinder {
  /**
   * Runs on the UI thread against the inflated layout; title, right_img, gv and scrollView are
   * used by the fragment's setupViews, so they must be bound before it.
   */
  @UiThread
  public MyIncomeFragment_ViewBinding(final MyIncomeFragment target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // right_tx and rightImg are both fields and click targets, so each view is found once, cast,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'rightTx' and method 'onViewClicked'");
    target.rightTx = Utils.castView(view, R.id.right_tx, "field 'rightTx'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'right_img' and method 'onViewClicked'");
    target.right_img = Utils.castView(view, R.id.rightImg, "field 'right_img'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // gv and scrollView get no listener here; the fragment attaches its own touch handling to
    // scrollView.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    // back, select_date and income_details are click targets only; no field keeps them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_date, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_details, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
