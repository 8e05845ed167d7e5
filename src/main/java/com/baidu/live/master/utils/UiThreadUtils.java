package com.baidu.live.master.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public final class UiThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadUtils() {
    }

    /** Posts the work to the main thread (it runs after the current work there). */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            MAIN.post(runnable);
        }
    }
}
