/*
 * Returns a new Handler bound to the main looper on every invoke call.
 */
package com.baidu.searchbox.live.view

import android.os.Handler
import android.os.Looper

import kotlin.jvm.functions.Function0

internal object MainHandlerFactory : Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
