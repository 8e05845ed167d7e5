/*
 * Logs each action before it enters the rest of the chain and, when the chain returns a different
 * action, logs that result too. Logging happens only while LiveSdkRuntime reports debug, and the
 * chain's result is returned unchanged.
 */
package com.baidu.searchbox.live.frame.middleware

import android.util.Log
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LogMiddleware : Middleware<LiveState> {
    private val tag = "LogMiddleware"
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        if (LiveSdkRuntime.isDebug()) {
            // IMPushStateMessage is logged at debug level and every other action at warning level.
            if (action !is LiveAction.IMAction.IMPushStateMessage) {
                Log.w(tag, "dispatch action `$action`")
            } else {
                Log.d(tag, "dispatch action `$action`")
            }
        }
        val upgrade = next.handle(store, action)
        // Compared with equals, so an equal but distinct action returned by next is not logged.
        if (LiveSdkRuntime.isDebug() && action != upgrade) {
            if (action !is LiveAction.IMAction.IMPushStateMessage) {
                Log.w(tag, "upgraded action `$upgrade`")
            } else {
                Log.d(tag, "upgraded action `$upgrade`")
            }
        }

        return upgrade
    }
}
