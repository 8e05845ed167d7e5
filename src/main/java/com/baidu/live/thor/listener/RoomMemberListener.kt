/*
 * Receives member list updates, seat change types, user joins, and streams being added or removed.
 */
package com.baidu.live.thor.listener

import com.baidu.live.thor.model.ThorUser

interface RoomMemberListener {
    fun onMembersUpdated(users: List<ThorUser>)
    fun onSeatChanged(changeType: Int)
    fun onUserJoined(rtmpUk: String, rtcRoomId: String)
    fun onUserStreamChanged(streamUrl: String, liveUk: String, isAdd: Boolean)
}
