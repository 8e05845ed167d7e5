/*
 * Writes debug-level logs only while the live SDK is in debug mode.
 */
package com.baidu.searchbox.live.utils

import android.util.Log
import com.baidu.searchbox.live.di.LiveSdkRuntime

fun log(tag: String = "live_sdk", log: String) {
    if (LiveSdkRuntime.isDebug()) {
        Log.d(tag, log)
    }
}
