/*
 * Subscribes to the manager's LiveState store when created and unsubscribes when destroyed. The
 * subscribe callback receives each state but acts on none.
 */
package com.baidu.searchbox.live.date.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState

class LiveDataChatPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Stays null until onCreate, so an earlier onDestroy unsubscribes nothing.
     */
    var store: Store<LiveState>? = null

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)

    }

    override fun subscribe(state: LiveState) {
        // No state changes are handled here.
    }
}
