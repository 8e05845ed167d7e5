/*
 * Holds the remind events: OneToOne carries the dialog's layout flag, and Success carries the
 * request outcome.
 */
package com.baidu.live.start.room.remind

import com.baidu.live.start.arch.Component
import com.baidu.live.start.room.RoomAssemble

class RemindEvents {
    interface RemindEvent : Component.Event<RoomAssemble> {
        class OneToOne(val oneToOne: Boolean) : RemindEvent
        class Success(val success: Boolean) : RemindEvent
    }
}
