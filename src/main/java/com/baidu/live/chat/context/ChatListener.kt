/*
 * Callbacks through which chat code reports resets, errors, results, order and media updates,
 * analytics events and the end of a chat to an implementer.
 */
package com.baidu.live.chat.context

import com.baidu.live.chat.model.HeartBeatInfo
import org.json.JSONObject

interface ChatListener {
    fun onChatReset()
    fun onChatError(code: Int, msg: String?)
    fun onChatResult(result: ChatResult)
    fun onStopChatResult(result: ChatResult, type: Int)
    fun onOrderResult(info: HeartBeatInfo, type: Int)
    fun onAudioChatOrder(orderId: String?, status: String?)
    fun onMediaReport(orderId: String?, status: String?, code: Int?, time: Float?)
    /**
     * When a caller omits source, the default declared here applies, and implementations cannot
     * declare a different default.
     */
    fun onUBCEvent(eventId: String?, eventName: String?, params: JSONObject?, source: String? = "1799")
    fun onCustomEvent(eventName: String?, params: JSONObject?, source: String?)
    fun onChatEnd()
    fun onChatStopped(result: ChatResult)
}
