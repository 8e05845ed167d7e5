package com.baidu.searchbox.live.lib.imx.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs work on the main thread: at once when already there, else posted to it.
 */
object UiThreadUtil {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }
}
