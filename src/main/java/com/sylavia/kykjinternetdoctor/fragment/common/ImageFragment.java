/*
 * Shows one image, taken from the uri extra of the hosting activity, in a zoomable PhotoView, and
 * closes the activity when the image is tapped. Glide loads the image asynchronously into a
 * SimpleTarget. When the drawable arrives, the view is enabled for gestures and animated in place.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sylavia.kykjinternetdoctor.R;

public class ImageFragment extends BaseFragment {

    @BindView(R.id.img)
    PhotoView img;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }


    @Override
    protected void setupViews() {
        // Requires the intent to have extras; getExtras returns null when there are none, and this
        // line would then throw.
        String uri = getActivity().getIntent().getExtras().getString("uri");
        loadImage(uri);
    }

    /**
     * 加载图片
     * @param uri
     */
    private void loadImage(String uri) {
        // The listener is set before loading starts, so a tap closes the activity even while the
        // image is still loading.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        Glide.with(this).load(uri).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                img.setImageDrawable(drawable);
                img.enable();
                Info info = img.getInfo();
                // Animating from and to the same Info starts and ends at the view's current
                // bounds.
                img.animaFrom(info);
                img.animaTo(info, () -> {
                });
                img.setAnimaDuring(300);
                // Caps zoom at four times.
                img.setMaxScale(4);
            }
        });

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
}
