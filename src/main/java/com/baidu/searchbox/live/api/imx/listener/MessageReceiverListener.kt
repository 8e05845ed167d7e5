package com.baidu.searchbox.live.api.imx.listener

/**
 * Messages that arrive on a cast.
 */
interface MessageReceiverListener<T> {
    fun onReceiveMessage(resCode: Int, data: List<T>?)
}
