/*
 * Declares the event types that room components post and subscribe to for mic linking, each one a
 * Component.Event typed to RoomAssemble. LinkMicEvents holds the apply, accept, reject, cancel,
 * countdown and end steps, most of which can carry the applying user's JSON.
 * LinkMicConnectCancelEvent is the event that MikeLinkCancelHandler posts.
 */
package com.baidu.live.start.room.mikelink

import com.baidu.live.start.arch.Component
import com.baidu.live.start.room.RoomAssemble

interface MikeLinkEvents {
    interface ImMessageEvent : Component.Event<RoomAssemble> {
        class ImMessageTag : Component.Event<RoomAssemble>
        /**
         * Open so subclasses can build on these call parameters; every field is fixed at
         * construction.
         */
        open class RtcCallParams constructor(
            val timeout: Long,
            val bdUk: String,
            val uid: String,
            val cuid: String,
            val appId: String,
            val appVersion: String,
            val imUk: String,
            val payOrderId: String,
            val rtcType: String
        ) : Component.Event<RoomAssemble>
    }
    class LinkMicEvents {
        class LinkMicApplyEvent(val linkMicApplyUserJson: String? = null) : Component.Event<RoomAssemble>
        class LinkMicAcceptEvent(val linkMicApplyUserJson: String? = null) : Component.Event<RoomAssemble>
        class LinkMicRejectEvent(val linkMicApplyUserJson: String? = null) : Component.Event<RoomAssemble>
        class LinkMicCancelEvent(val linkMicApplyUserJson: String? = null) : Component.Event<RoomAssemble>

        /**
         * Pairs the applicant JSON, which may be null, with a countdown value.
         */
        class LinkMicCountdownEvent(val linkMicApplyUserJson: String?, val countdown: Long) : Component.Event<RoomAssemble>
        class LinkMicEndEvent : Component.Event<RoomAssemble>
        class LinkMicConnectCancelEvent : Component.Event<RoomAssemble>
    }
}
