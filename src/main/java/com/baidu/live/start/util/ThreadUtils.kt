/*
 * Provides a lazily created main-thread Handler and one background HandlerThread with its Handler,
 * plus helpers to run a block on either. The run variants execute inline when already on the
 * target looper and post otherwise; the post variants always queue.
 */
package com.baidu.live.start.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object ThreadUtils {

private val mainHandlerLazy = lazy { Handler(Looper.getMainLooper()) }

private val viceThreadLazy = lazy { HandlerThread("vice thread") }

private val viceLooperLazy = lazy {
    // The thread is started once, when its looper is first read.
    globalViceThread.apply { start() }.looper
}

private val viceHandlerLazy = lazy { Handler(globalViceLooper) }

val globalMainHandler: Handler
    get() = mainHandlerLazy.value

private val globalViceThread: HandlerThread
    get() = viceThreadLazy.value

private val globalViceLooper: Looper
    get() = viceLooperLazy.value

val globalViceHandler: Handler
    get() = viceHandlerLazy.value

fun runOnMain(run: () -> Unit) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        globalMainHandler.post(run)
    } else {
        run()
    }
}

fun postToMain(run: () -> Unit) {
    globalMainHandler.post(run)
}

fun runOnVice(run: () -> Unit) {
    // Reading globalViceLooper here starts the background thread on the first call.
    if (globalViceLooper != Looper.myLooper()) {
        globalViceHandler.post(run)
    } else {
        run()
    }
}

fun postToVice(run: () -> Unit) {
    globalViceHandler.post(run)
}
}
