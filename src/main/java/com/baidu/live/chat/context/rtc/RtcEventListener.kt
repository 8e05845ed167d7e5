/*
 * Contract for receiving the room, stream, message, error and log events that RtcEngineManager's
 * engineEventListener forwards from the SDK. Arguments arrive as the SDK gave them, so each may be
 * null.
 */
package com.baidu.live.chat.context.rtc

import com.baidu.live.blmsdk.module.BLMUser
import com.baidu.live.blmsdk.module.rtc.BLMMessageInfo
import com.baidu.live.blmsdk.module.rtc.BLMStream
import com.baidu.live.blmsdk.module.rtc.BLMStreamState

import org.json.JSONObject

interface RtcEventListener {
    fun onStreamStateChanged(stream: BLMStream?, state: BLMStreamState?)
    /**
     * second is the SDK's leavedForSeconds value, from the 5 and 15 second marks set in
     * RtcEngineManager.
     */
    fun onLeavedForSeconds(stream: BLMStream?, second: Int)
    fun onRoomReceivedRing(roomId: String?, srcAccount: BLMUser?, msg: JSONObject?)

    fun onRoomReceivedInvite(roomId: String?, srcAccount: BLMUser?, msg: JSONObject?)

    fun onRoomReceivedInviteReject(roomId: String?, srcAccount: BLMUser?, msg: JSONObject?)

    fun onRoomReceivedInviteCancel(roomId: String?, srcAccount: BLMUser?, msg: JSONObject?)

    fun onRoomReceivedInviteAccept(roomId: String?, acceptAccount: BLMUser?, msg: JSONObject?)

    /**
     * Unlike the other invite callbacks, this one gets no ext payload.
     */
    fun onRoomReceivedInviteTimeout(roomId: String?, srcAccount: BLMUser?)

    fun onRoomClosed(roomId: String?)

    /**
     * Must return non-null; the manager uses "" when no listener is set.
     */
    fun getLogResId(): String

    fun onLogReport(logResId: String?, msg: JSONObject?, ext: JSONObject?)

    fun onErrorEventUpdated(errorCode: Int, msg: String?)

    fun onRoomUserJoined(roomId: String?, account: BLMUser?)

    fun onRoomUserLeaved(roomId: String?, leaver: BLMUser?)

    fun onRoomUserShutuped(roomId: String?, account: BLMUser?)

    fun onRoomUserDisshutuped(roomId: String?, undoShutdownAccount: BLMUser?)

    fun onRoomUserKickoffed(roomId: String?, kickoffAccount: BLMUser?)
    fun onReceiveRtcMsgInfo(msgInfo: BLMMessageInfo?)
}
