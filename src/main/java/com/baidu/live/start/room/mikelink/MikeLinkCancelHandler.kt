/*
 * Turns typed IM messages into a link-mic connect-cancel event posted to the room's components;
 * any other message or content type is dropped.
 */
package com.baidu.live.start.room.mikelink

import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.common.im.ImMessageTypes.ImTypedMessage
import com.baidu.live.start.room.RoomAssemble

class MikeLinkCancelHandler : AbstractComponent<RoomAssemble>() {
    init {
        // An IM message whose content type is "connect_cancel" cancels the mic link.
        subscribeTo(ImTypedMessage::class) {
            if (type == 10013 && getInt("msg_type") == 13) {
                // A message without a content object returns early, so nothing is posted.
                val content = getJsonObject("content") ?: return@subscribeTo
                when (content.optString("content_type")) {
                    "connect_cancel" -> post2(MikeLinkEvents.LinkMicEvents.LinkMicConnectCancelEvent())
                }
            }
        }
    }
}
