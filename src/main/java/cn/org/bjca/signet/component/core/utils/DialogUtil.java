/*
 * Keeps at most one static progress dialog and changes it only on the main thread, by posting to a
 * handler on the main looper. Show and close post to the same queue, so a close issued after a
 * show runs after it, even when issued from another thread. A Context that is not an Activity gets
 * no dialog.
 */
package cn.org.bjca.signet.component.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The "please wait" dialog of the signet calls; may be called from any thread.
 */
public class DialogUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ProgressDialog dialog;

    public static void showProcessDialog(final Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = (Activity) context;
                if (activity.isFinishing()) {
                    return;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Indeterminate and not cancelable, so the user cannot dismiss it; it stays until
                // closeProcessDialog runs or another show replaces it.
                dialog = ProgressDialog.show(activity, null, "请稍候…", true, false);
            }
        });
    }

    public static void closeProcessDialog() {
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
