/*
 * Runs a task on the Android main thread: inline when the caller is already there, otherwise by
 * posting it to a lazily created Handler on the main looper.
 */
package com.baidu.rap.app.editvideo.helper;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    private static volatile Handler mainHandler = null;

    public static void runOnMainThread(Runnable run) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            getMainHandler().post(run);
        } else {
            run.run();
        }
    }

    /**
     * A delay of zero or less falls back to runOnMainThread, so on the main thread the task runs
     * at once instead of being queued.
     */
    public static void runOnMainThreadDelayed(Runnable run, long delay) {
        if (delay > 0) {
            getMainHandler().postDelayed(run, delay);
        } else {
            runOnMainThread(run);
        }
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainThreadRunner.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

}
