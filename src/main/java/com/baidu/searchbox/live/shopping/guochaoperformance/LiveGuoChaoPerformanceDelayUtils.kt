package com.baidu.searchbox.live.shopping.guochaoperformance

import android.os.Handler

class LiveGuoChaoPerformanceDelayUtils {

    /**
     * The no-argument Handler binds to the Looper of the thread that first reads handler.
     * Callbacks run there.
     */
    val handler: Handler by lazy {
        Handler()
    }

    var isDoning = false

    fun doDelay(callback: Callback, duration: Long) {
        // This is set before posting and cleared after the callback returns or when removeMessage cancels it.
        isDoning = true
        handler.postDelayed({
            callback.success()
            isDoning = false
        }, duration)
    }

    fun removeMessage() {
        handler.removeCallbacksAndMessages(null)
        isDoning = false
    }

    interface Callback {
        fun success()
    }

}
