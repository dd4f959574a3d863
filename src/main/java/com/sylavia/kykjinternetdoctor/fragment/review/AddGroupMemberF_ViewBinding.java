package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds views by id and routes every click to onViewClicked. findRequiredView throws when the
 * layout lacks an id, so each id listed here must exist in the layout.
 */
public class AddGroupMemberF_ViewBinding implements Unbinder {
  @UiThread public AddGroupMemberF_ViewBinding(final AddGroupMemberF target, View source) {
    target.focusable = Utils.findRequiredViewAsType(source, R.id.focusable, "field 'focusable'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
    target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
    // The debouncing listener suppresses rapid repeated clicks, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from cn.org.bjca.sdk.core.R rather than butterknife.R. It must match the id
    // that onViewClicked switches on.
    view = Utils.findRequiredView(source, cn.org.bjca.sdk.core.R.id.add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Empty, so views and listeners are not cleared on unbind.
   */
  @Override @CallSuper public void unbind() {
  }
}
