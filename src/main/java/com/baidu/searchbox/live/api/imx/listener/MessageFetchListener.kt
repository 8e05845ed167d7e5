package com.baidu.searchbox.live.api.imx.listener

/**
 * A page of a cast's messages, newest first, and whether there are more in that direction.
 */
interface MessageFetchListener<T> {
    fun onReceiveMessage(resCode: Int, castId: String, data: List<T>, hasMore: Boolean)
}
