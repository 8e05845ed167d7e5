/*
 * A delayed Runnable from the plugin that, when run, dispatches a common web action for its URL
 * through the plugin's store.
 */
package com.baidu.live.giftshow

import com.baidu.searchbox.live.frame.LiveAction

internal class WebActionRunnable(private val mUrl: String, private val plugin: LiveGiftShowPlugin) :
    Runnable {
    override fun run() {
        plugin.stateStore?.dispatch(
            LiveAction.CommonWebAction(
                "",
                2,
                mUrl,
                true
            )
        )
    }
}
