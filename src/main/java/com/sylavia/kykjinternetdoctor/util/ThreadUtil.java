package com.sylavia.kykjinternetdoctor.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main (UI) thread.
 */
public class ThreadUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On the main thread the task runs at once; from any other thread it is posted to it.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Posts the task to the main thread, so it runs after the current event is handled.
     */
    public static void run(Runnable task) {
        mainHandler.post(task);
    }
}
