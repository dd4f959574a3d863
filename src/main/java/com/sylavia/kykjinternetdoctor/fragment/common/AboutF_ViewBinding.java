/*
 * Wires AboutF's views for Butter Knife. The constructor finds the back, title and browser views
 * in the inflated layout, stores them in the fragment's fields and routes back clicks to
 * onViewClicked. The required-lookup helpers throw when an id is absent from the layout.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylavia.kykjinternetdoctor.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.custom.view.BrowserLayout;

public class AboutF_ViewBinding implements Unbinder {

  @UiThread
  public AboutF_ViewBinding(final AboutF target, View source) {
    View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // one tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.browserLayout = Utils.findRequiredViewAsType(source, R.id.mo_ywqmodule_btn_reload, "field 'browserLayout'", BrowserLayout.class);
  }

  @CallSuper
  public void unbind() {
  }
}
