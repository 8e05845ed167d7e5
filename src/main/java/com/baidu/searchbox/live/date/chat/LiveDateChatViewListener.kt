/*
 * Declares a single click callback that receives an integer status.
 */
package com.baidu.searchbox.live.date.chat

/**
 * Desc: LiveDateChatView回调接口
 */
interface LiveDateChatViewListener {

    fun onClick(status: Int)
}
