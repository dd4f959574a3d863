/*
 * Gives the SDK screens a centred white title bar coloured from the SDK's ActionbarBean, plus a
 * dp-to-pixel helper. Building the title bar also tints the window's status bar.
 */
package cn.org.bjca.sdk.core.inner.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import cn.org.bjca.sdk.core.bean.ActionbarBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

/**
 * Base of the SDK's own screens: a title bar and status bar in the colours set by changeActionBar.
 */
abstract class SdkBaseActivity extends Activity {

    protected TextView titleBar(String title) {
        ActionbarBean colours = BJCASDK.getActionbarBean();
        TextView bar = new TextView(this);
        int pad = dp(14);
        bar.setPadding(pad, pad, pad, pad);
        bar.setGravity(Gravity.CENTER);
        bar.setTextSize(18);
        bar.setTextColor(Color.WHITE);
        bar.setText(title);
        bar.setBackgroundColor(parse(colours.getActionBarColor(), Color.DKGRAY));
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(parse(colours.getStatusBarColor(), Color.DKGRAY));
        }
        return bar;
    }

    protected int dp(int value) {
        // The cast truncates toward zero: at density 2.75, 14 dp gives 38.5 and becomes 38 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static int parse(String colour, int fallback) {
        // A missing colour, or one that Color.parseColor rejects such as "red-ish", falls back to
        // dark grey instead of throwing.
        if (TextUtils.isEmpty(colour)) {
            return fallback;
        }
        try {
            return Color.parseColor(colour);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
