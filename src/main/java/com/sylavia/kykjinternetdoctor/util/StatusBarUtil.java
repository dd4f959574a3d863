package com.sylavia.kykjinternetdoctor.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Colours the view that stands in for the status bar. The window itself is made transparent by
 * CommonUtils.setStatusBarTransparent, so the content starts under the bar and this view fills it.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(View statusBarView, Activity activity, int color) {
        if (statusBarView == null) {
            return;
        }
        int height = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        if (params != null) {
            params.height = height;
            statusBarView.setLayoutParams(params);
        }
        statusBarView.setBackgroundColor(color);
    }
}
