package com.sylavia.kykjinternetdoctor.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a first-use guide: a dimmed overlay over the screen with a cut-out around the target
 * view and the components' views placed next to it. The setters chain; build() (or createGuide())
 * gives the controller that shows it.
 */
public class GuideBuilder {

    View targetView;
    int targetViewId = View.NO_ID;
    /** Alpha (0-255) of the dim layer. */
    int alpha = 150;
    /** Space in pixels between the target and the edge of the cut-out. */
    int highlightPadding;
    /** Corner radius in pixels of the cut-out. */
    int highlightCorner;
    /** True: the dim layer covers the target too (no cut-out). */
    boolean overlayTarget;
    /** True: touches on the dim layer go through to the screen beneath. */
    boolean outsideTouchable;
    /** True: a touch on the dim layer dismisses the guide. */
    boolean outsideCancelable;
    /** True: a touch on the highlighted target dismisses the guide. */
    boolean autoDismiss;
    GuideDismissListener dismissListener;
    final List<GuideComponent> components = new ArrayList<>();

    public interface GuideDismissListener {
        void onShown();

        void onDismiss();
    }

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /**
     * The target by id, looked up in the activity when the guide shows and no target view is set.
     */
    public GuideBuilder setTargetViewId(int id) {
        targetViewId = id;
        return this;
    }

    public GuideBuilder addComponent(GuideComponent component) {
        components.add(component);
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighlightPadding(int padding) {
        highlightPadding = padding;
        return this;
    }

    /** setHighlightPadding under another name. */
    public GuideBuilder setOffset(int padding) {
        return setHighlightPadding(padding);
    }

    public GuideBuilder setHighlightCorner(int corner) {
        highlightCorner = corner;
        return this;
    }

    /** setHighlightCorner under another name. */
    public GuideBuilder setRadius(int corner) {
        return setHighlightCorner(corner);
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOutsideCancelable(boolean cancelable) {
        outsideCancelable = cancelable;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /** setAutoDismiss under another name. */
    public GuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        return setAutoDismiss(dismissOnTouch);
    }

    public GuideBuilder setDismissListener(GuideDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    /** setDismissListener under another name. */
    public GuideBuilder setGuideDismissListener(GuideDismissListener listener) {
        return setDismissListener(listener);
    }

    /** setDismissListener under another name. */
    public GuideBuilder setGuideListener(GuideDismissListener listener) {
        return setDismissListener(listener);
    }

    public GuideController build() {
        return new GuideController(this);
    }

    /** build under another name. */
    public GuideController createGuide() {
        return build();
    }
}
