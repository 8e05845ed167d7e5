/*
 * Stand-in for the BLM live-media SDK's process log (an outside SDK that no registry serves): the
 * messages go to the device log.
 */
package com.baidu.live.alablmsdk.assist.log;

import android.util.Log;

public final class BLMLog {

    private static final String TAG = "BLMLog";

    private BLMLog() {
    }

    public static void putProcessLogMsg(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
