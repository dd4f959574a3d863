// Stand-in for PhotoView (com.bm.library.Info), which is not served: where a PhotoView sat on the
// screen and how far it was zoomed, for PhotoView.animaFrom/animaTo. Own code, written from the app's calls.
package com.bm.library;

import android.graphics.RectF;

public class Info {

    final RectF mRect;
    final float mScale;

    Info(RectF rect, float scale) {
        mRect = rect;
        mScale = scale;
    }
}
