package com.baidu.searchbox.live.yy.log

import android.util.Log

/**
 * The YY plug-in side's log lines, by level.
 */
object YLog {
    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logWarning(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    @JvmStatic
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
