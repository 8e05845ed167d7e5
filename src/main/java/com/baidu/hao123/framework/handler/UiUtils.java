/*
 * Runs actions on the main thread through one lazily created Handler on the main Looper.
 */
package com.baidu.hao123.framework.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * UI 工具
 */
public class UiUtils {

    public static final String TAG = "UiUtils";
    private static Handler mainHandler;

    /**
     * 在UI 线程中执行
     *
     * @param action 需要执行的动作
     */
    public static void runOnUiThread(Runnable action) {
        // On the main thread the action runs synchronously before this method returns; from other
        // threads it is queued and runs later.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            // 代表不是ui thread
            getMainHandler().post(action);
        } else {
            // 如果是UI 线程，直接运行此action
            action.run();
        }
    }

    /**
     * 延迟在UI 线程中执行
     *
     * @param action
     * @param delayMillis
     */
    public static void runOnUiThreadDelayed(Runnable action, long delayMillis) {
        // Always posts, even from the main thread, so the action never runs inline.
        getMainHandler().postDelayed(action, delayMillis);
    }

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            // Locks only while the handler is still null; the second check stops two threads from
            // each creating one.
            synchronized (UiUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

}
