/*
 * Binds GroupOfRecordsF's views to the inflated layout. The four view fields are looked up by id,
 * and right_tx, back and create_mass_news each get a debounced listener that forwards to the
 * fragment's OnClick.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupOfRecordsF_ViewBinding implements Unbinder {
  /**
   * Neither the target nor the clicked views are stored, so nothing is kept here to release later.
   */
  @UiThread
  public GroupOfRecordsF_ViewBinding(final GroupOfRecordsF target, View source) {
    target.null_data = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'null_data'", TextView.class);
    View view;
      view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
      target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.create_mass_news, "method 'OnClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
  }


  /**
   * Has no body, so calling it leaves the fragment's fields and the click listeners as bound.
   */
  @Override
  public void unbind() {

  }
}
