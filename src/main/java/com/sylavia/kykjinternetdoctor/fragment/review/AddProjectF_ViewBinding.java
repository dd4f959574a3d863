/*
 * Binds the AddProjectF views by id and sends clicks on right_tx, iv_back and searchIcon to its
 * onViewClicked. It keeps no reference to the fragment or the views, so unbind has nothing to
 * release and leaves the fields and listeners in place.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddProjectF_ViewBinding implements Unbinder {
  @UiThread public AddProjectF_ViewBinding(final AddProjectF target, View source) {
    // Each lookup throws when the id is absent or the view has another type, so the layout must
    // provide every one of these views.
    target.blank_page = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blank_page'", TextView.class);
    target.no_net_pag = Utils.findRequiredViewAsType(source, R.id.no_net_pag, "field 'no_net_pag'", RelativeLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tv_tint = Utils.findRequiredViewAsType(source, R.id.tv_tint, "field 'tv_tint'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // right_tx is both a field and a click target, so it is looked up once and reused for the cast
    // and for the listener.
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'rightTx' and method 'onViewClicked'");
    target.rightTx = Utils.castView(view, R.id.right_tx, "field 'rightTx'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchIcon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
  }
}
