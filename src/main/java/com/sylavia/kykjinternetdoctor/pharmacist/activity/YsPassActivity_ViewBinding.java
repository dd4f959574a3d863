/*
 * Wires the layout to YsPassActivity: it stores the text field and the counter label in the
 * activity's fields and sends taps on the cancel and submit views to onViewClicked. Each lookup is
 * a required one, so a layout lacking any of these ids fails during binding rather than later. The
 * debouncing listener ignores further taps until the main thread has handled the first.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class YsPassActivity_ViewBinding implements Unbinder {
  @UiThread
  public YsPassActivity_ViewBinding(final YsPassActivity target, View source) {
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears nothing, so the fields and listeners stay set after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
