package com.baidu.searchbox.live.api.imx.parser

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg
import org.json.JSONObject

/**
 * Turns the IM messages of a cast into the room's messages, and the room's messages to send into IM
 * messages.
 */
interface ILiveMessageParser<T> {

    /**
     * The room's message for an IM message, or null when it is none the room keeps.
     */
    fun parse(message: ChatMsg): T?

    /**
     * The room's message for one JSON message (as SEI and business channels carry them), or null.
     */
    fun parse(json: JSONObject): T?

    fun transformSendMessage(content: T): ChatMsg
}
