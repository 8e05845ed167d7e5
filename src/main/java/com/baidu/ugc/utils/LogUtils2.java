package com.baidu.ugc.utils;

import android.util.Log;

/**
 * Log lines of the camera record and edit library.
 */
public class LogUtils2 {

    private static final String TAG = "ugc";

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logMessage(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
