package com.baidu.live.master.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: at once when called there, else posted to it; or posted after the
 * current work there.
 */
public class UiThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Posts the work to the main thread (it runs after the current work there). */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            MAIN.post(runnable);
        }
    }

    /** Posts the work to the main thread to run after delayMillis. */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            MAIN.postDelayed(runnable, delayMillis);
        }
    }
}
