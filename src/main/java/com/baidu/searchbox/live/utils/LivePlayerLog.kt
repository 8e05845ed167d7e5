package com.baidu.searchbox.live.utils

import android.util.Log
import com.baidu.searchbox.live.di.LiveSdkRuntime

/**
 * The live room's player log, in debug builds; key marks the line of investigation a message belongs to.
 */
object LivePlayerLog {

    @JvmStatic
    fun d(key: String, tag: String, msg: String) {
        if (LiveSdkRuntime.isDebug()) {
            Log.d(tag, "[$key] $msg")
        }
    }
}
