/*
 * Immutable pair of a room ID and its RTC room ID.
 */
package com.baidu.live.thor.model

data class ThorRoom(
    val roomID: String,
    val rtcRoomID: String
)
