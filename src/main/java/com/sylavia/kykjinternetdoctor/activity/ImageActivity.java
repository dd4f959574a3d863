package com.sylavia.kykjinternetdoctor.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylavia.kykjinternetdoctor.R;

/**
 * Shows one picture full-screen: the signature stamp whose file path comes in the extra "imageUil"
 * (spelled so by CertificateFragment). A tap closes it.
 */
public class ImageActivity extends BaseActivity {

    ImageView image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
        String path = getIntent().getStringExtra("imageUil");
        Glide.with(this).load(path).into(image);
        image.setOnClickListener(v -> finish());
    }
}
