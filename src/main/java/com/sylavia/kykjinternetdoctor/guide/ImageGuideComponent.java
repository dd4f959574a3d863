/*
 * Builds a guide step in code instead of from a layout: a full-width vertical LinearLayout holding
 * one ImageView with the confirm_image_guide picture, whose taps are passed to the callback.
 * Shape, offsets and size are fixed values, with a smaller size and a larger vertical offset than
 * the layout-based steps.
 */
package com.sylavia.kykjinternetdoctor.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.guideview.GuideComponent;

public class ImageGuideComponent implements GuideComponent {

    private ClickCallback listener;

    public void setListener(ClickCallback listener) {
        this.listener = listener;
    }

    public interface ClickCallback {
        void onResult(boolean Clicked);
    }

    @Override
    public int getShape() {
        return 4;
    }

    @Override
    public View createView(final LayoutInflater inflater) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        // Width matches the parent, and height wraps the single image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(params);

        // Each createView call makes a new layout and a new ImageView, so every call returns a
        // separate view tree.
        ImageView img = new ImageView(inflater.getContext());
        img.setImageResource(R.mipmap.confirm_image_guide);
        layout.removeAllViews();
        layout.addView(img);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setListener has been called.
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        });
        return layout;
    }

    @Override
    public int getWidthOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 20;
    }

    @Override
    public int getSize() {
        return 32;
    }
}
