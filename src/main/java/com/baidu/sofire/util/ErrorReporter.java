package com.baidu.sofire.util;

import android.util.Log;

/**
 * Notes an error that the sofire code caught and went on from, with the place it was caught.
 */
public final class ErrorReporter {

    private static final String TAG = "sofire";

    public static void report() {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        Log.w(TAG, "error caught at " + caller);
    }
}
