package com.sylavia.kykjinternetdoctor.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.org.bjca.sdk.core.R;

public class ImageActivity_ViewBinding implements Unbinder {
    @UiThread
    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        // This id is taken from the cn.org.bjca.sdk.core R class rather than the app's own R.
        target.image = Utils.b(source, R.id.image, "field 'image'", ImageView.class);
    }
}
