/*
 * Shows a toast through ThreadUtil.runOnUiThread, first cancelling the previous one if it is still
 * referenced, so each new message replaces the last instead of queueing behind it.
 */
package com.sylavia.kykjinternetdoctor.util;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * @description: Toast工具类(在主线程中显示，显示前取消上一个Toast)
 */
public class ToastUtils {

    private static WeakReference<Toast> lastToast;

    public static void showToast(final Context context, final CharSequence text, final boolean isLong) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The weak reference may already be cleared, and then there is nothing to cancel.
                if (lastToast != null) {
                    Toast toast = lastToast.get();
                    if (toast != null) {
                        toast.cancel();
                    }
                }

                Toast toast = Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                lastToast = new WeakReference<>(toast);
                toast.show();
            }
        });
    }

    /**
     * @param context 上下文环境
     * @param text    要显示的内容
     */
    public static void showToastMessage(Context context, String text) {
        showToast(context, text, false);
    }
}
