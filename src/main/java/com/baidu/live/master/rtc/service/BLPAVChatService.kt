/*
 * Declares the chat operations an IService implementation offers around a room. These cover
 * applying and inviting users, accepting, rejecting and cancelling those requests, and joining,
 * leaving and closing the room. They also cover muting, kicking off or silencing users, preparing
 * RTC and beauty resources, handling incoming IM messages, and starting the live. Most parameters
 * are nullable, so implementations receive possibly null ids, prices and ext objects.
 */
package com.baidu.live.master.rtc.service

import android.content.Context
import com.baidu.live.arch.api.IService

import com.baidu.live.stream.core.model.message.BLPAVMessageInfo

import org.json.JSONObject

interface BLPAVChatService : IService {
    fun acceptInvite()
    fun apply(roomId: String, isFree: String?, price: String?, rtcType: String?, bimUk: String?)
    fun cancelApply()
    fun cancelInviteUser(uid: String?, bduid: String?, appId: String?, ext: JSONObject?)
    fun closeRoom(ext: JSONObject?)
    fun getChattingUserCount(): Int
    fun inviteUser(context: Context?, uid: String?, uk: String?, bimUk: String?, bduid: String?, appId: String?, cuid: String?, ext: JSONObject?)
    fun joinRoom()
    fun kickOffUser(uid: String?, imuk: String?, appId: String?, cuid: String?, appVer: String?, ext: JSONObject?)
    fun leaveRoom(ext: JSONObject?)
    fun muteMicrophone(isMute: Boolean)
    fun onReceiveIMB2CMsgInfo(msg: BLPAVMessageInfo?)
    fun prepareBeautyResource()
    fun prepareRtcRoom()
    fun rejectApply(uid: String?, bduid: String?, appId: String?, ext: JSONObject?)
    fun rejectInvite()
    fun shutUpUser()
    fun startLive(role: Int, beautySource: Boolean, roomId: String?, rtcRoomId: String?, rtmpUrl: String?)
}
