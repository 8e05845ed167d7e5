/*
 * Stand-in for Log of the common logging library (an outside SDK that no registry serves): writes
 * to the platform log.
 */
package com.baidu.android.common.logging;

public final class Log {

    private Log() {
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }
}
