/*
 * Wraps a Kotlin lambda as a Runnable that invokes it on each run() call.
 */
package com.baidu.live.start.widget

class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
