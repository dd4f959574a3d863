// Stand-in for PhotoView (com.bm.library.PhotoView), which is not served. An ImageView that, once
// enable() is called, zooms with a pinch between 1 and the maximum scale; getInfo/animaFrom/animaTo
// move and scale the view from or to a recorded place. Own code, written from the app's calls.
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private boolean isEnable;
    private float mMaxScale = 2.5f;
    private int mAnimaDuring = 340;
    private final ScaleGestureDetector mScaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(mMaxScale, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        isEnable = true;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    public void setAnimaDuring(int during) {
        mAnimaDuring = during;
    }

    /** Where the view is on the screen now, and its scale. */
    public Info getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        RectF rect = new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        return new Info(rect, getScaleX());
    }

    /** Jumps to the place and scale in info, then animates back to where the view is now. */
    public void animaFrom(Info info) {
        Info now = getInfo();
        float scale = getScaleX();
        animate().cancel();
        setTranslationX(getTranslationX() + info.mRect.centerX() - now.mRect.centerX());
        setTranslationY(getTranslationY() + info.mRect.centerY() - now.mRect.centerY());
        setScaleX(info.mScale);
        setScaleY(info.mScale);
        animate().translationX(0).translationY(0).scaleX(scale).scaleY(scale).setDuration(mAnimaDuring);
    }

    /** Animates to the place and scale in info, then runs completeCallBack. */
    public void animaTo(Info info, Runnable completeCallBack) {
        Info now = getInfo();
        animate().translationX(getTranslationX() + info.mRect.centerX() - now.mRect.centerX())
                .translationY(getTranslationY() + info.mRect.centerY() - now.mRect.centerY())
                .scaleX(info.mScale).scaleY(info.mScale)
                .setDuration(mAnimaDuring)
                .withEndAction(completeCallBack);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnable) {
            mScaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event) || isEnable;
    }
}
