/* Stand-in for the live push/recorder engine (com.baidu.ala, an outside engine that no registry serves): called members only. */
package com.baidu.ala.adp.lib.util;

import android.util.Log;

/** The engine's log: debug mode follows setDebugMode (off by default). */
public class BdLog {
    private static final String TAG = "AlaEngine";
    private static boolean debugMode;

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
