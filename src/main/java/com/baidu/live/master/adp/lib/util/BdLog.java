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
}
