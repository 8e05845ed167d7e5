/*
 * Sends messages to the Android log under one fixed tag, with one method for each level;
 * String.valueOf lets a null message through as the text "null".
 */
package com.baidu.live.master.adp.lib.util;

import android.util.Log;

/**
 * The live master framework's log.
 */
public final class BdLog {

    private static final String TAG = "LiveMaster";

    private BdLog() {
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * @return true when debug messages are logged
     */
    public static boolean isDebugMode() {
        // True only when the system's log level for the tag allows DEBUG; the logging methods
        // above do not check this before they log.
        return Log.isLoggable(TAG, Log.DEBUG);
    }
}
