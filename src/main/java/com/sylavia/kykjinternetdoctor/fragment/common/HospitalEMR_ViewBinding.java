/*
 * Binds HospitalEMR's back, title and browser layout views by id, and routes debounced back clicks
 * to onViewClicked. Unlike HelpFeedbackF_ViewBinding, it keeps no reference to the target or its
 * views. As a result, unbind has nothing to clear, and the fields and listener stay in place.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.custom.view.BrowserLayout;

public class HospitalEMR_ViewBinding implements Unbinder {
  @UiThread
  public HospitalEMR_ViewBinding(final HospitalEMR target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mo_ywqmodule_btn_reload, "field 'browserLayout'", BrowserLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {}
}
