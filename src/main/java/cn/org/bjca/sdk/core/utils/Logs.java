/*
 * Error logging under the fixed tag "BJCASDK", with or without a throwable whose stack trace is
 * written to the log.
 */
package cn.org.bjca.sdk.core.utils;

import android.util.Log;

public class Logs {
    private static final String TAG = "BJCASDK";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
