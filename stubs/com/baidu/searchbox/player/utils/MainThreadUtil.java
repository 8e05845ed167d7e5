/*
 * Stand-in for the player kernel's MainThreadUtil (an outside SDK that no registry serves): runs work on the
 * main thread.
 */
package com.baidu.searchbox.player.utils;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadUtil() {
    }

    /** Runs at once on the main thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
