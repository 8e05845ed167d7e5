/*
 * Receives room events: invites and their rejection, apply list changes, owner accept results,
 * mute and kick by others, remote video and stream state, custom signals and volume levels.
 */
package com.baidu.live.thor.listener

import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import org.json.JSONObject

interface RoomEventListener {
    fun onReceivedInvite(room: ThorRoom?, user: ThorUser?, collectUbcInfo: JSONObject?)
    fun onReceiveRejectInvite(room: ThorRoom?, user: ThorUser?)
    /**
     * Both the list and its entries are nullable, so handlers must check each.
     */
    fun onApplyListChanged(applyList: List<ThorUser?>?)
    fun onOwnerAcceptResult(isAccept: Boolean, isSuccess: Boolean, errorMsg: String?, ext: JSONObject?)
    fun onleavedForSeconds(seconds: Int)
    fun onMuteByOther(room: ThorRoom?, user: ThorUser?, isMute: Boolean, pushStreamConfig: JSONObject?)
    fun onKickOffByOther(room: ThorRoom?, user: ThorUser?, collectUbcInfo: JSONObject?)
    fun onRemoteVideoRender(rtcRoomId: String?, userId: String?)
    fun onRemoteStreamStateChanged(rtcRoomId: String?, userId: String?, isArrived: Boolean)
    fun onReceiveCustomSignal(content: JSONObject?)
    fun onPlayVolumeIndication(volumes: List<ThorUser?>?)
}
