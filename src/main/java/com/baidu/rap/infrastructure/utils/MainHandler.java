/*
 * Holds one static Handler bound to the main looper, so runnables posted through it run on the UI
 * thread after the given delay.
 */
package com.baidu.rap.infrastructure.utils;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static void postDelayed2(Runnable runnable, long delayMillis) {
        if (getHandler() != null) {
            getHandler().postDelayed(runnable, delayMillis);
        }
    }
}
