/*
 * Connects MassNewsF to its inflated layout in the Butter Knife style: each annotated field is
 * looked up by id and cast to its type, and the seven ids listed in the fragment's @OnClick are
 * sent to its single OnClick method. Views that are both fields and click targets are looked up
 * once, then cast and given the listener.
 */
package com.sylavia.kykjinternetdoctor.fragment.review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

public class MassNewsF_ViewBinding implements Unbinder {
  @UiThread
  public MassNewsF_ViewBinding(final MassNewsF target, View source) {
    target.tv_limiting = Utils.findRequiredViewAsType(source, R.id.tv_limiting, "field 'tv_limiting'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.receive_person = Utils.findRequiredViewAsType(source, R.id.receive_person, "field 'receive_person'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.remark, "field 'remark' and method 'OnClick'");
    target.remark = Utils.castView(view, R.id.remark, "field 'remark'", EditText.class);
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view on, and OnClick
    // then branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'btn_image' and method 'OnClick'");
    target.btn_image = Utils.castView(view, R.id.btn_image, "field 'btn_image'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tx, "field 'right_tx' and method 'OnClick'");
    target.right_tx = Utils.castView(view, R.id.right_tx, "field 'right_tx'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Cancel, receiver, time and commit are click targets only, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_patientnum, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_sendInfoTime, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Does nothing, so the fragment's view fields and click listeners stay in place after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
