/*
 * Binds ContinuationTintF's views and click handlers to the inflated layout, and undoes this on
 * unbind. The constructor looks up each required view by id and assigns it to the fragment's
 * field. For clickable ids it also installs a debounced listener that forwards to the fragment's
 * single OnClick method. Every view given a listener is kept in a field here so unbind can detach
 * it. unbind then clears the fragment's fields so they no longer point at the old view tree.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContinuationTintF_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which makes a second unbind return early.
   */
  private ContinuationTintF target;

  /**
   * Views that received a listener, held so unbind can remove it. The numbered fields hold the
   * views for back, btn_submit and time_type, in that order.
   */
  private View viewTintMe;

  private View viewTintPat;

  private View viewRlDate;

  private View view2131230787;

  private View view2131230819;

  private View viewRlReviewTime;

  private View view2131231390;

  @UiThread
  public ContinuationTintF_ViewBinding(final ContinuationTintF target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout mismatch fails at binding rather than later.
    target.tv_review_time = Utils.findRequiredViewAsType(source, R.id.tv_review_time, "field 'tv_review_time'", TextView.class);
    target.tv_before_time = Utils.findRequiredViewAsType(source, R.id.tv_before_time, "field 'tv_before_time'", TextView.class);
    target.select_date = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'select_date'", TextView.class);
    View view;
      // For views that are both a field and a click target, the view is found once, kept for
      // unbind, cast into the field, and then given the listener.
      view = Utils.findRequiredView(source, R.id.tint_me, "field 'tint_me' and method 'OnClick'");
      viewTintMe = view;
      target.tint_me = Utils.castView(view, R.id.tint_me, "field 'tint_me'", TextView.class);
      // The listener is debounced: a click arriving right after another is dropped, which keeps a
      // double tap from running OnClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tint_pat, "field 'tint_pat' and method 'OnClick'");
      viewTintPat = view;
      target.tint_pat = Utils.castView(view, R.id.tint_pat, "field 'tint_pat'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    target.suit = Utils.findRequiredViewAsType(source, R.id.suit, "field 'suit'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_limiting = Utils.findRequiredViewAsType(source, R.id.tv_limiting, "field 'tv_limiting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rl_date' and method 'OnClick'");
    viewRlDate = view;
    target.rl_date = Utils.castView(view, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // back, btn_submit, rl_review_time and time_type have no field in the fragment, so only the
    // listener is set and the view is kept here.
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    view2131230787 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    view2131230819 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_review_time, "method 'OnClick'");
    viewRlReviewTime = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.time_type, "method 'OnClick'");
    view2131231390 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
  }


  /**
   * Clears the target's view fields and removes the click listeners.
   */
  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // fragment.
    ContinuationTintF target = this.target;
    if (target == null) return;
    this.target = null;

    target.tv_review_time = null;
    target.tv_before_time = null;
    target.select_date = null;
    target.tint_me = null;
    target.tint_pat = null;
    target.suit = null;
    target.title = null;
    target.tv_limiting = null;
    target.rl_date = null;

    // Listeners are removed because each one holds the fragment through target; otherwise the
    // views would keep the fragment reachable.
    viewTintMe.setOnClickListener(null);
    viewTintMe = null;
    viewTintPat.setOnClickListener(null);
    viewTintPat = null;
    viewRlDate.setOnClickListener(null);
    viewRlDate = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    viewRlReviewTime.setOnClickListener(null);
    viewRlReviewTime = null;
    view2131231390.setOnClickListener(null);
    view2131231390 = null;
  }
}
