/*
 * Binds EvaluateDetailsFragment's five display views into its fields and routes clicks on the back
 * view, through a debounced listener, to onViewClicked. The back view is kept here only so unbind
 * can remove its listener, and unbind then nulls the fragment's fields.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.custom.view.CircleImageView;

public class EvaluateDetailsFragment_ViewBinding implements Unbinder {
  private EvaluateDetailsFragment target;

  private View viewBack;

  @UiThread
  public EvaluateDetailsFragment_ViewBinding(final EvaluateDetailsFragment target, View source) {
    // Stored so unbind can reach the fragment. unbind clears it first, so any later call returns
    // at the null check.
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbBar = Utils.findRequiredViewAsType(source, R.id.rb_bar, "field 'rbBar'", RatingBar.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    // back has no field on the fragment, and the listener calls onViewClicked without passing the
    // view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateDetailsFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.title = null;
    target.civPhoto = null;
    target.tvName = null;
    target.rbBar = null;
    target.tvContext = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
