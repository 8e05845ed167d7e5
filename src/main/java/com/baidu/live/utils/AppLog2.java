/*
 * Writes debug and error lines to Android's log under one tag, and tells whether the host
 * application is a debuggable build.
 */
package com.baidu.live.utils;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.baidu.live.runtime.TbadkCoreApplication;

/**
 * The live SDK's log.
 */
public final class AppLog2 {

    private static final String TAG = "LiveSdk";

    private AppLog2() {
    }

    /**
     * True when the host application is a debuggable build.
     */
    public static boolean isDebug() {
        TbadkCoreApplication app = TbadkCoreApplication.getInstance();
        // A missing application or application info counts as not debuggable.
        return app != null && app.getApplicationInfo() != null
                && (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String msg) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
