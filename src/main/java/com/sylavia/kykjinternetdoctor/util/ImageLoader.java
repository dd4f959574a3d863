package com.sylavia.kykjinternetdoctor.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide helpers for loading pictures into image views.
 */
public class ImageLoader {

    /**
     * Options that show the resource while loading and when the load fails or the url is empty.
     */
    public static RequestOptions placeholderOptions(int res) {
        return new RequestOptions().placeholder(res).error(res).fallback(res);
    }

    /**
     * Loads the url (or local path) into the view, with the resource as placeholder.
     */
    public static void loadImage(Context context, String url, ImageView target, int placeholderRes) {
        Glide.with(context).load(url).apply(placeholderOptions(placeholderRes)).into(target);
    }

    /**
     * Loads the path or url cropped to fill the view; the resource shows when it fails.
     */
    public static void loadCenterCrop(Context context, String pathOrUrl, ImageView target, int errorRes) {
        Glide.with(context).load(pathOrUrl).apply(new RequestOptions().centerCrop().error(errorRes)).into(target);
    }
}
