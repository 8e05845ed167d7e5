/*
 * Deferred work that passes a captured query-ask message list and state to the chat component when
 * run.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveState

class SubscribeQueryAskRunnable(private val queryAskList: MutableList<LiveMessageBean>,
                                private val component: LiveChatComponent,
                                private val state: LiveState) : Runnable {

    override fun run() {
        // Uses update kind 6, where the plain list runnable uses 7.
        component.updateMessage(state, 6, null, queryAskList)
    }
}
