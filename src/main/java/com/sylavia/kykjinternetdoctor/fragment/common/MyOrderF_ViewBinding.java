/*
 * Looks up the views MyOrderF needs in its inflated layout, stores them in its fields and routes
 * back-button clicks to onViewClicked; a missing or mistyped view makes the lookup throw.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.sylavia.kykjinternetdoctor.R;

public class MyOrderF_ViewBinding implements Unbinder {
  @UiThread
  public MyOrderF_ViewBinding(MyOrderF target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @UiThread
  public void unbind() {
  }
}
