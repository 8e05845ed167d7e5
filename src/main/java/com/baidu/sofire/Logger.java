package com.baidu.sofire;

import android.util.Log;

/**
 * Debug trace of the sofire code: log() notes the place it is called from.
 */
public final class Logger {

    private static final String TAG = "sofire";

    public static void log() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            Log.d(TAG, caller.toString());
        }
    }
}
