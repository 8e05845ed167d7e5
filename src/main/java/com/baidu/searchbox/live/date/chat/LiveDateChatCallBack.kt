/*
 * Single callback that delivers a step's result, of any type.
 */
package com.baidu.searchbox.live.date.chat

interface LiveDateChatCallBack {
    fun onChecked(t: Any?)
}
