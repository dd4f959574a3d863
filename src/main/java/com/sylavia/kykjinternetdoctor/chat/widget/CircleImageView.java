package com.sylavia.kykjinternetdoctor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round avatar of custom.view under the name the chat and review screens use.
 */
public class CircleImageView extends com.sylavia.kykjinternetdoctor.custom.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
