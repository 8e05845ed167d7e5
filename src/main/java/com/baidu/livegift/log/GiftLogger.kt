package com.baidu.livegift.log

import android.util.Log

/**
 * The gift flow's debug log (panel, sending, show track, layout heights).
 */
object GiftLogger {

    private const val TAG = "LiveGift"

    @JvmStatic
    fun log(msg: String?) {
        log(TAG, msg)
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag ?: TAG, msg ?: "")
    }

    @JvmStatic
    fun d(msg: String?) {
        log(TAG, msg)
    }
}
