/*
 * Binds the AddGroupMemberF views by id and routes clicks on right_tx, edit, iv_back and add to
 * its onViewClicked. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the fragment's view fields.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddGroupMemberF_ViewBinding implements Unbinder {
  private AddGroupMemberF target;

  private View viewRightTx;

  private View viewEdit;

  private View viewIvBack;

  private View viewAdd;

  @UiThread public AddGroupMemberF_ViewBinding(final AddGroupMemberF target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text only names the field in that error.
    target.focusable = Utils.findRequiredViewAsType(source, R.id.focusable, "field 'focusable'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'onViewClicked'");
    target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
    viewRightTx = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // iv_back is wired for clicks only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id must match the id that onViewClicked switches on.
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the bound view fields and removes the click listeners.
   */
  @Override @CallSuper public void unbind() {
    AddGroupMemberF target = this.target;
    // A second call returns here, because the first call sets target to null.
    if (target == null) return;
    this.target = null;

    target.focusable = null;
    target.right_tx = null;
    target.title = null;
    target.edit = null;
    target.listView = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the fragment.
    viewRightTx.setOnClickListener(null);
    viewRightTx = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
