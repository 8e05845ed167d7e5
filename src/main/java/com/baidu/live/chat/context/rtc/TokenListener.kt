/*
 * Receives token requests from RtcEngineManager's tokenService, with the callback to answer.
 */
package com.baidu.live.chat.context.rtc

import com.baidu.live.blmsdk.listener.rtc.GenTokenCallback

interface TokenListener {
    fun genToken(appid: String, imuk: String, callback: GenTokenCallback)
}
