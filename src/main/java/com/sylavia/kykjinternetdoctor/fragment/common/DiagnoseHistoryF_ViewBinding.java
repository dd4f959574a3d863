/*
 * Binds DiagnoseHistoryF's views when it is constructed. Each required view is looked up by id in
 * source and stored in the fragment's matching field, and five views receive debounced click
 * listeners. The constructor must run on the UI thread once the layout has been inflated.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DiagnoseHistoryF's views. The back view, the three tab icons and the view with id
 * R.id.refresh_net all call onViewClicked, which dispatches on the view id.
 */
public class DiagnoseHistoryF_ViewBinding implements Unbinder {
  @UiThread
  public DiagnoseHistoryF_ViewBinding(final DiagnoseHistoryF target, View source) {
    View view;
    // back is both a stored field and a click source, so it is fetched once as a View and then
    // cast, which keeps it to a single lookup.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // A debounced listener drops a click that arrives while a previous debounced click is still
    // being handled on the main thread, so a double tap cannot open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws an exception quoting the field description if the id is absent from
    // source or the view has another type, so a missing view shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.show_blank = Utils.findRequiredViewAsType(source, R.id.show_blank, "field 'show_blank'", RelativeLayout.class);
    target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
    target.mLLTop = Utils.findRequiredViewAsType(source, R.id.m_ll_top, "field 'mLLTop'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.f1 = Utils.findRequiredViewAsType(source, R.id.f1, "field 'f1'", FrameLayout.class);
    // time_iv, isStatus_iv, isType_iv and refresh_net get a listener but no field. The fragment
    // tells them apart by calling getId on the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.time_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isStatus_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isType_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_net, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
