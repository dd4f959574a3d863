package com.sylavia.kykjinternetdoctor.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows and dismisses a guide built by GuideBuilder. The overlay is a view laid over the whole
 * window of the activity: a dim layer with a rounded cut-out around the target, and each
 * component's view placed next to the target as the component asks.
 */
public class GuideController {

    private final GuideBuilder config;
    private final List<GuideComponent> components;
    private boolean cancelable = true;
    private boolean checkLocation = true;
    private View target;
    private MaskView mask;
    /** True between a checked show() and the moment the overlay goes up. */
    private boolean waiting;

    GuideController(GuideBuilder config) {
        this.config = config;
        this.components = new ArrayList<>(config.components);
    }

    /**
     * Whether the back key dismisses the guide (default true).
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Whether show() first lets the target finish its queued work, such as a pending layout, so
     * the cut-out is placed on its final location (default true); false shows at once.
     */
    public GuideController setCheckLocation(boolean checkLocation) {
        this.checkLocation = checkLocation;
        return this;
    }

    public void show(final Activity activity) {
        if (mask != null || waiting) {
            return;
        }
        target = config.targetView != null ? config.targetView : activity.findViewById(config.targetViewId);
        if (checkLocation && target != null) {
            // Runs after the work already queued on the target, such as its pending layout.
            waiting = true;
            target.post(() -> {
                if (waiting) {
                    waiting = false;
                    attach(activity);
                }
            });
            return;
        }
        attach(activity);
    }

    private void attach(Activity activity) {
        mask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GuideComponent component : components) {
            mask.addView(component.createView(inflater));
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask.requestFocus();
        if (config.dismissListener != null) {
            config.dismissListener.onShown();
        }
    }

    public void dismiss() {
        if (waiting) {
            waiting = false;
            return;
        }
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.dismissListener != null) {
            config.dismissListener.onDismiss();
        }
    }

    /**
     * The overlay. Children are the components' views, one per component, in order.
     */
    private class MaskView extends ViewGroup {
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path dimPath = new Path();
        /** The cut-out: the target's bounds in this view plus the padding. */
        private final RectF hole = new RectF();
        private final int[] targetLocation = new int[2];
        private final int[] ownLocation = new int[2];
        private final ViewTreeObserver.OnGlobalLayoutListener followTarget = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The target moved or changed size: place the cut-out and the components again.
                float left = hole.left, top = hole.top, right = hole.right, bottom = hole.bottom;
                if (updateHole() && (left != hole.left || top != hole.top || right != hole.right || bottom != hole.bottom)) {
                    requestLayout();
                    invalidate();
                }
            }
        };

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
            dimPaint.setColor(Color.argb(config.alpha, 0, 0, 0));
        }

        /**
         * @return false when there is no target to cut out
         */
        private boolean updateHole() {
            if (target == null || target.getWindowToken() == null) {
                hole.setEmpty();
                return false;
            }
            target.getLocationInWindow(targetLocation);
            getLocationInWindow(ownLocation);
            float left = targetLocation[0] - ownLocation[0];
            float top = targetLocation[1] - ownLocation[1];
            int pad = config.highlightPadding;
            hole.set(left - pad, top - pad, left + target.getWidth() + pad, top + target.getHeight() + pad);
            return true;
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            getViewTreeObserver().addOnGlobalLayoutListener(followTarget);
        }

        @Override
        protected void onDetachedFromWindow() {
            getViewTreeObserver().removeOnGlobalLayoutListener(followTarget);
            super.onDetachedFromWindow();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                measureChild(getChildAt(i), childWidthSpec, childHeightSpec);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            boolean hasTarget = updateHole();
            int width = r - l;
            int height = b - t;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                GuideComponent component = components.get(i);
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                int x;
                int y;
                if (!hasTarget) {
                    x = (width - cw) / 2;
                    y = (height - ch) / 2;
                } else {
                    int shape = component.getShape();
                    if (shape == GuideComponent.ANCHOR_LEFT || shape == GuideComponent.ANCHOR_RIGHT) {
                        x = shape == GuideComponent.ANCHOR_LEFT ? (int) hole.left - cw : (int) hole.right;
                        y = fit(component.getSize(), hole.top, hole.bottom, ch);
                    } else {
                        x = fit(component.getSize(), hole.left, hole.right, cw);
                        y = shape == GuideComponent.ANCHOR_TOP ? (int) hole.top - ch : (int) hole.bottom;
                    }
                }
                x += component.getWidthOffset();
                y += component.getYOffset();
                // Kept on screen, so the hint can be read and tapped.
                x = Math.max(0, Math.min(x, width - cw));
                y = Math.max(0, Math.min(y, height - ch));
                child.layout(x, y, x + cw, y + ch);
            }
        }

        /**
         * The start of a span of the given size lined up with [start, end] as FIT_ says.
         */
        private int fit(int fit, float start, float end, int size) {
            if (fit == GuideComponent.FIT_START) {
                return (int) start;
            }
            if (fit == GuideComponent.FIT_END) {
                return (int) end - size;
            }
            return (int) ((start + end - size) / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            dimPath.reset();
            dimPath.setFillType(Path.FillType.EVEN_ODD);
            dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!config.overlayTarget && !hole.isEmpty()) {
                dimPath.addRoundRect(hole, config.highlightCorner, config.highlightCorner, Path.Direction.CW);
            }
            canvas.drawPath(dimPath, dimPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean onTarget = !hole.isEmpty() && hole.contains(event.getX(), event.getY());
            if (onTarget ? config.autoDismiss : config.outsideCancelable) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
            // Touches outside the target reach the screen beneath only when outsideTouchable.
            return onTarget || !config.outsideTouchable;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
                dismiss();
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
    }
}
