package com.sylavia.kykjinternetdoctor.custom.pup;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds UseDrugMethod's grid and sends its three buttons to the shared OnClick, which tells them
 * apart by id.
 */
public class UseDrugMethod_ViewBinding implements Unbinder {
  @UiThread
  public UseDrugMethod_ViewBinding(final UseDrugMethod target, View source) {
    View view;
    target.gv = Utils.b(source, 2131230971, "field 'gv'", GridView.class);
    // Binding throws if this view is absent from the layout.
    view = Utils.findRequiredView(source, 2131230822, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230856, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230869, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }
}
