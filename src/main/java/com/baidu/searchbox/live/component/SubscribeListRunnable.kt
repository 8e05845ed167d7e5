/*
 * Deferred work that passes a captured message list and state to the chat component when run.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveState

class SubscribeListRunnable(private val list: MutableList<LiveMessageBean>,
                            private val component: LiveChatComponent, private val state: LiveState)
    : Runnable {

    override fun run() {
        // Uses update kind 7 with a null third argument, so only the list carries the messages.
        component.updateMessage(state, 7, null, list)
    }
}
