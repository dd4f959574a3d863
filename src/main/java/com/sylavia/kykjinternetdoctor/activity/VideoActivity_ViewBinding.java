/*
 * Binds VideoActivity's header and rl layouts into its fields and sends debounced clicks from the
 * camera and hang-up icons to onViewClicked, which switches on the view id. A missing id or a
 * wrong view type throws during binding, and unbind releases nothing.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class VideoActivity_ViewBinding implements Unbinder {
  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    View view;
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // Neither icon is kept in a field; each looked-up view is only used to attach its listener.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hang_up, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
