/*
 * Shows and closes the single loading dialog. Both calls post to the main looper, so callers may
 * use any thread and calls run in the order they were posted.
 */
package cn.org.bjca.sdk.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's loading dialog; may be called from any thread.
 */
public class DialogUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One dialog at a time, shared by every caller; closeLoading sets it back to null.
     */
    private static ProgressDialog dialog;

    public static void showLoading(final Activity activity) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A finishing activity gets no dialog, so nothing is shown on a screen that is
                // going away.
                if (activity.isFinishing()) {
                    return;
                }
                // Any dialog still showing is dismissed first, so a second showLoading replaces
                // the first instead of stacking on it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = ProgressDialog.show(activity, null, "加载中…", true, false);
            }
        });
    }

    public static void closeLoading() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog = null;
                }
            }
        });
    }
}
