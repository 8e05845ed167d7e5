/*
 * Declares the room's notice events: an empty event that NoticePendantPresenter answers by opening
 * the notice list popup, and an ask event holding private, nullable uid, ask_id, order_id,
 * b_content and status values.
 */
package com.baidu.live.start.room.notice

import com.baidu.live.start.arch.Component
import com.baidu.live.start.room.RoomAssemble

interface NoticeEvents {
    interface NoticeEvent : Component.Event<RoomAssemble> {
        class NoticeEmptyEvent : NoticeEvent
        class NoticeAskEvent(
            private var uid: String?,
            private var ask_id: String?,
            private var order_id: String?,
            private var b_content: String?,
            private var status: String?
        ) : NoticeEvent
    }
}
