/*
 * Declares the operations of a date chat service over an RTC room: setting up and joining the
 * room, applying and inviting, answering invites, and moderating users.
 */
package com.baidu.searchbox.live.rtc

import com.baidu.live.arch.api.IService
import com.baidu.live.stream.core.model.user.BLPAVUser
import org.json.JSONObject

interface BLPAVDateChatService : IService {
    fun prepareRtcRoom()
    fun joinRoom()
    fun leaveRoom(blpavUser: BLPAVUser?, ext: JSONObject?)
    fun applyMySelf(ext: JSONObject?)
    fun cancelApply(ext: JSONObject?)
    fun rejectApply()
    fun inviteUser()
    fun isBeautyResourceReady(): Boolean
    fun cancelInviteUser()
    fun rejectInvite(ext: JSONObject?)
    fun acceptInvite(blpavUser: BLPAVUser?, ext: JSONObject?)
    fun closeRoom()
    /**
     * Like isBeautyResourceReady, this returns a flag instead of performing an action.
     */
    fun isInChatting(): Boolean
    fun kickOffUser()
    fun shutUpUser()
}
