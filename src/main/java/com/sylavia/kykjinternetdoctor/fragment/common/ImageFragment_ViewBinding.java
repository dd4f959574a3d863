/*
 * Binds ImageFragment's img field to the PhotoView with id img and fails if the layout lacks that
 * view; no listeners are attached, and unbind leaves the field set.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.sylavia.kykjinternetdoctor.R;

public class ImageFragment_ViewBinding implements Unbinder {
  @UiThread
  public ImageFragment_ViewBinding(ImageFragment target, View source) {

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {}
}
