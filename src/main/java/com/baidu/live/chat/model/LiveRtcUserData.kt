/*
 * Immutable value pairing a user id and nickname with a live room id.
 */
package com.baidu.live.chat.model

data class LiveRtcUserData(
    val userId: String, val nickName: String, val liveRoomId: String
)
