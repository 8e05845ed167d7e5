/*
 * Wraps android.util.Log for the player by passing each tag and message straight through;
 * PlayConfig.isDebug() is asked again on every call rather than read once.
 */
package com.baidu.searchbox.live.player.utils

import android.util.Log
import com.baidu.searchbox.live.player.config.PlayConfig

/**
 * The player's log: d/v/i only in debug, r (release) always.
 */
object Logger {

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (PlayConfig.isDebug()) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        if (PlayConfig.isDebug()) {
            Log.v(tag, msg)
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (PlayConfig.isDebug()) {
            Log.i(tag, msg)
        }
    }

    @JvmStatic
    fun r(tag: String, msg: String) {
        // Release messages use info level, the same as i, but skip the debug check.
        Log.i(tag, msg)
    }
}
