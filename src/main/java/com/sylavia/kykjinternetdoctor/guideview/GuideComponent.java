package com.sylavia.kykjinternetdoctor.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * The content of a guide overlay (a hint next to the highlighted target).
 */
public interface GuideComponent {

    /** getShape: the content sits left of the target. */
    int ANCHOR_LEFT = 1;
    /** getShape: the content sits above the target. */
    int ANCHOR_TOP = 2;
    /** getShape: the content sits right of the target. */
    int ANCHOR_RIGHT = 3;
    /** getShape: the content sits below the target. */
    int ANCHOR_BOTTOM = 4;

    /** getSize: the content is centred on the target. */
    int FIT_CENTER = 16;
    /** getSize: the content's start edge lines up with the target's start edge. */
    int FIT_START = 32;
    /** getSize: the content's end edge lines up with the target's end edge. */
    int FIT_END = 48;

    View createView(LayoutInflater inflater);

    /**
     * Where the content sits relative to the target: one of the ANCHOR_ values.
     */
    int getShape();

    /**
     * How the content lines up with the target along the anchor side: one of the FIT_ values.
     */
    int getSize();

    /**
     * Horizontal shift of the content in pixels (positive moves it right).
     */
    int getWidthOffset();

    /**
     * Vertical shift of the content in pixels (positive moves it down).
     */
    int getYOffset();
}
