package com.baidu.live.chat

import android.util.Log

/**
 * Log util for the live chat module
 */
object ChatLog {
    /**
     * This is fixed at false, so logWarn never writes and isDebug is always false.
     */
    private val DEBUG = false

    const val TAG = "LiveChatService"

    val isDebug: Boolean
        get() = DEBUG

    fun logWarn(msg: String) {
        if (DEBUG) {
            Log.w(TAG, msg)
        }
    }
}
