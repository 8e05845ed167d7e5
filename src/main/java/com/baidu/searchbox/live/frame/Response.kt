/*
 * Closed set of outcomes for loading live-room data; only Data carries a LiveBean, and the other
 * outcomes are singletons.
 */
package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.data.pojo.LiveBean

sealed class Response : State {
    object Loading: Response()
    data class Data(val data: LiveBean): Response()
    object Error: Response()
    object ServerFull: Response()

    companion object {
        const val KEY = "response"
    }
}
