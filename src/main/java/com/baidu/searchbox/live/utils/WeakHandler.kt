package com.baidu.searchbox.live.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * A main-thread handler that hands its messages to its owner while the owner lives, without keeping
 * the owner (a view or plugin) alive.
 */
class WeakHandler(owner: IWeakHandleMsg) : Handler(Looper.getMainLooper()) {

    interface IWeakHandleMsg {
        fun handleMsg(msg: Message?)
    }

    private val ref = WeakReference(owner)

    override fun handleMessage(msg: Message) {
        ref.get()?.handleMsg(msg)
    }
}
