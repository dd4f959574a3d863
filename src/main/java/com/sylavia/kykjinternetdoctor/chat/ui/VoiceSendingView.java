/*
 * A dimmed overlay with a blinking recording mark and a hint about sliding up to cancel. start or
 * showRecording begins the blink, and release or reset stops it; showing and hiding the overlay is
 * left to the caller.
 */
package com.sylavia.kykjinternetdoctor.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 录音时的提示浮层：闪动的“正在录音”和上滑取消的说明
 */
public class VoiceSendingView extends LinearLayout {

    private final TextView recordingText;

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shown only while recording.
        setVisibility(GONE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp worked out by hand: at density 3.0 the padding is 48 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Black at alpha 0x99 (153 of 255), about 60 percent opaque.
        setBackgroundColor(0x99000000);

        recordingText = new TextView(context);
        recordingText.setText("● 正在录音");
        recordingText.setTextSize(18);
        recordingText.setTextColor(0xffffffff);
        addView(recordingText);

        TextView tipText = new TextView(context);
        tipText.setText("手指上滑，取消发送");
        tipText.setTextSize(14);
        tipText.setTextColor(0xffffffff);
        addView(tipText);
    }

    /**
     * Starts the blinking of the recording mark.
     */
    public void showRecording() {
        // Fades between full and 0.2 opacity, each half taking 500 ms and reversing forever, so
        // one blink lasts a second; a new call replaces the running animation.
        AlphaAnimation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        recordingText.startAnimation(blink);
    }

    public void start() {
        showRecording();
    }

    /**
     * Stops the blinking.
     */
    public void release() {
        recordingText.clearAnimation();
    }

    public void reset() {
        release();
    }
}
