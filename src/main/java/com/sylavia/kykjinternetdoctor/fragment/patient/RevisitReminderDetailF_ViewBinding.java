/*
 * Wires RevisitReminderDetailF's annotated fields to views in the inflated layout and routes
 * clicks on the title, right and back views to its onViewClicked. Each lookup throws an exception
 * naming the field or method when the view id is absent or the view has the wrong type.
 */
package com.sylavia.kykjinternetdoctor.fragment.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.chat.widget.CircleImageView;

public class RevisitReminderDetailF_ViewBinding implements Unbinder {
  @UiThread
  public RevisitReminderDetailF_ViewBinding(final RevisitReminderDetailF target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    // DebouncingOnClickListener ignores a click that arrives right after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'rightTx' and method 'onViewClicked'");
    target.rightTx = Utils.castView(view, R.id.right, "field 'rightTx'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are only looked up and cast; none of them gets a listener.
    target.head = Utils.findRequiredViewAsType(source, R.id.activity_reminder_detail_iv_avatar, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.activity_reminder_detail_name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.txHint = Utils.findRequiredViewAsType(source, R.id.activity_reminder_detail_tx_hint, "field 'txHint'", TextView.class);
    target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.activity_reminder_detail_tx_order_info, "field 'tvReviewDate'", TextView.class);
    target.txHintTime = Utils.findRequiredViewAsType(source, R.id.tv_hint_time, "field 'txHintTime'", TextView.class);
    target.txHintPerson = Utils.findRequiredViewAsType(source, R.id.tv_hint_person, "field 'txHintPerson'", TextView.class);
    // The back view has no field in the fragment; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
