/*
 * Connects PatientApplyForF to its layout. It finds back, title, lv, blank_page and no_net_pag by
 * id and assigns them to the fragment's fields. Clicks on back and bt_reload reach onViewClicked
 * through debouncing listeners.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class PatientApplyForF_ViewBinding implements Unbinder {
  @UiThread
  public PatientApplyForF_ViewBinding(final PatientApplyForF target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.blank_page = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blank_page'", RelativeLayout.class);
    target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
    // bt_reload has no field; it is looked up only for its listener but must still exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.bt_reload, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind leaves the fields and listeners as they are.
   */
  @Override
  public void unbind() {
  }
}
