/*
 * Binds MyPatientsFragment's views from its inflated layout. The title, list, empty-state and
 * offline panels go into fields. The back, add and refresh_net views each get a debounced listener
 * that calls onViewClicked, which tells them apart by view id. A required view that is absent or
 * of another type makes the lookup throw.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyPatientsFragment_ViewBinding implements Unbinder {
  @UiThread
  public MyPatientsFragment_ViewBinding(final MyPatientsFragment target, View source) {
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightImg, "field 'rightimg' and method 'onViewClicked'");
    target.rightimg = Utils.castView(view, R.id.rightImg, "field 'rightimg'", ImageView.class);
    // Repeat taps arriving before the previous click is handled are dropped, so one tap on the add
    // icon launches one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
    // back and refresh_net are not stored in fields; only their listeners are attached, reusing
    // the local view variable.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_net, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
