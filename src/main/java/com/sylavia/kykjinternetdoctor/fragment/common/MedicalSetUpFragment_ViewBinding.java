/*
 * Binds MedicalSetUpFragment's title, check box, number and save text views by id. Debounced
 * clicks from the save text, the back view and the rl_zone view all go to onViewClicked, which
 * branches on view id. Views needed only for clicks get no field. unbind clears nothing, so the
 * bindings and listeners last as long as the views do.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class MedicalSetUpFragment_ViewBinding implements Unbinder {
  @UiThread
  public MedicalSetUpFragment_ViewBinding(final MedicalSetUpFragment target, View source) {

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.v7cb = Utils.findRequiredViewAsType(source, R.id.v7cb, "field 'v7cb'", AppCompatCheckBox.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'rightTx' and method 'onViewClicked'");
    target.rightTx = Utils.castView(view, R.id.right_tx, "field 'rightTx'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_zone opens the quantity dialog in the fragment, and it must exist in the layout or
    // binding fails.
    view = Utils.findRequiredView(source, R.id.rl_zone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {}
}
