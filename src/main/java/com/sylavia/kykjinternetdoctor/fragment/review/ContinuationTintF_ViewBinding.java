package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Looks up each view and routes its click to target.OnClick. findRequiredView throws if an id is
 * missing from the inflated layout. DebouncingOnClickListener drops rapid repeat taps, so a double
 * tap on submit sends once.
 */
public class ContinuationTintF_ViewBinding implements Unbinder {
  @UiThread
  public ContinuationTintF_ViewBinding(final ContinuationTintF target, View source) {

    target.tv_review_time = Utils.findRequiredViewAsType(source, R.id.tv_review_time, "field 'tv_review_time'", TextView.class);
    target.tv_before_time = Utils.findRequiredViewAsType(source, R.id.tv_before_time, "field 'tv_before_time'", TextView.class);
    target.select_date = Utils.findRequiredViewAsType(source, R.id.select_date, "field 'select_date'", TextView.class);
    View view;
      // This view is both stored in a field and given a click handler. The switch in OnClick needs
      // a matching case for its id.
      view = Utils.findRequiredView(source, R.id.tint_me, "field 'tint_me' and method 'OnClick'");
      target.tint_me = Utils.castView(view, R.id.tint_me, "field 'tint_me'", TextView.class);
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
      view = Utils.findRequiredView(source, R.id.tint_pat, "field 'tint_pat' and method 'OnClick'");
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
    target.rl_date = Utils.castView(view, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These views are bound for clicks only, with no field. Their ids must equal the case
    // constants in ContinuationTintF.OnClick.
    view = Utils.findRequiredView(source, 2131230787, "method 'OnClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = Utils.findRequiredView(source, 2131230819, "method 'OnClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.rl_review_time, "method 'OnClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
    view = Utils.findRequiredView(source, 2131231390, "method 'OnClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClick(v);
        }
      });
  }


  /**
   * Nothing is released: the target's view fields and the listeners stay set after unbind.
   */
  @Override
  public void unbind() {

  }
}
