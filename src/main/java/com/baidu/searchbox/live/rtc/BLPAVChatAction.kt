/*
 * Models the events of a live audio and video chat as one family of actions. Each event is a data
 * class holding the room, user, stream or order identifiers it needs, so two events with the same
 * fields compare equal.
 */
package com.baidu.searchbox.live.rtc

import com.baidu.live.arch.frame.Action
import com.baidu.live.stream.core.model.stream.BLPAVStream
import com.baidu.live.stream.core.model.user.BLPAVUser
import org.json.JSONObject

/**
 * Open so the nested data classes can extend it, which lets a receiver branch on the concrete
 * subclass with when.
 */
open class BLPAVChatAction : Action {
    data class ReceivedInviteAction(
        val roomId: String,
        val blpavUser: BLPAVUser,
        val ext: JSONObject?
    ) : BLPAVChatAction()

    data class ReceivedCancelInviteAction(val roomId: String, val uid: String) : BLPAVChatAction()

    data class ReceivedStreamStateChangedAction(val stream: BLPAVStream) : BLPAVChatAction()

    data class UserKickedOff(
        val roomId: String,
        val rtcRoomId: String,
        val user: BLPAVUser,
        val ext: JSONObject?
    ) : BLPAVChatAction()

    data class UserStateChange(val user: BLPAVUser, val state: Int, val toState: Int) :
        BLPAVChatAction()

    data class UserLeaveRoom(val order: String, val imuk: String) : BLPAVChatAction()

    data class LiveDateVideoChatConnected(val order: String, val imuk: String) : BLPAVChatAction()

    data class LiveDateVideoChatDisConnected(val order: String, val imuk: String) : BLPAVChatAction()
}
