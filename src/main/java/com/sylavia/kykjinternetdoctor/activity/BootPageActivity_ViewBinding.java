package com.sylavia.kykjinternetdoctor.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylavia.kykjinternetdoctor.R;

/**
 * viewPager is a required binding, so a layout without R.id.viewPager fails when binding.
 */
public class BootPageActivity_ViewBinding implements Unbinder {
  @UiThread
  public BootPageActivity_ViewBinding(BootPageActivity target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }
}
