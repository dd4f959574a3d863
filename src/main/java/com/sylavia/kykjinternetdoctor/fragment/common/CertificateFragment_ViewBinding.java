/*
 * Wires CertificateFragment's views for Butter Knife and undoes the wiring. The constructor fills
 * the list, image and title fields and routes back clicks to OnClick, keeping the back view so
 * unbind can detach its listener. unbind nulls those fields and removes that listener.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CertificateFragment_ViewBinding implements Unbinder {
  private CertificateFragment target;

  private View viewBack;

  @UiThread
  public CertificateFragment_ViewBinding(final CertificateFragment target, View source) {
    // Kept so unbind knows which fragment's fields to clear.
    this.target = target;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back view is looked up only for its click. No target field receives it.
    View view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Calling unbind twice is harmless: the first call nulls target, so the second returns at the
   * check.
   */
  @CallSuper
  public void unbind() {
    CertificateFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.lv = null;
    target.img = null;
    target.title = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
