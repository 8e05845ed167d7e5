package com.baidu.live.thor.listener

import android.content.Context
import android.view.View
import com.baidu.live.thor.callback.ResultCallback
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import org.json.JSONObject

interface RoomSession {

    fun setListener(listener: RoomEventListener?)

    fun removeListener(listener: RoomEventListener?)

    fun initMediaRoom(context: Context?)

    fun joinRoom(room: ThorRoom?, user: ThorUser?)

    /**
     * ext defaults to null here; implementations cannot redeclare a default, so callers may omit
     * it.
     */
    fun enterMediaRoom(room: ThorRoom?, user: ThorUser?, isAnchor: Boolean, callback: ResultCallback<String>?, ext: JSONObject? = null)

    fun setLiveMute(isMuteStream: Boolean, pushStreamMuteType: JSONObject?, callback: ResultCallback<String>?)

    fun updateExtraInfo(extraInfo: JSONObject?)

    fun createView(user: ThorUser?): View?

    fun removeUser(user: ThorUser?)

    fun updateUser(user: ThorUser?, type: Int)

    fun sendInvite(user: ThorUser?, collectUbcInfo: JSONObject?, callback: ResultCallback<String>?)

    /**
     * Identifies the apply by tag; the overload below identifies it by user with an explicit
     * accept flag.
     */
    fun respondToApply(applyTag: String?, ext: JSONObject?, callback: ResultCallback<String>?)

    /**
     * Delivers parsed users, whereas queryRoomMembers in this interface returns a raw string.
     */
    fun queryApplyList(collectType: JSONObject?, callback: ResultCallback<List<ThorUser>>?)

    fun respondToApply(user: ThorUser?, isAccept: Boolean, collectUbcInfo: JSONObject?, callback: ResultCallback<String>?)

    fun sendApply(user: ThorUser?, collectUbcInfo: JSONObject?, callback: ResultCallback<String>?)

    fun sendMuteToUser(user: ThorUser?, isMuteStream: Boolean, pushStreamMuteType: JSONObject?, callback: ResultCallback<String>?)

    fun queryMicStatus(callback: ResultCallback<String>?)

    fun queryRoomMembers(callback: ResultCallback<String>?)

    fun sendMessage(isAnchor: Boolean, collectType: JSONObject?, callback: ResultCallback<String>?)

    fun queryRoomInfo(callback: ResultCallback<String>?)

    fun leaveRoom()

    fun exitRoom()

    fun destroy()

    fun requestJoin(room: ThorRoom?, user: ThorUser?)

}
