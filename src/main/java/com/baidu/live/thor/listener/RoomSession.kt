/*
 * Declares a client's session in a room: listener registration, media room setup and entry, mic
 * and seat control, invites, applies and their answers, queries for mic status, members and room
 * info, and leaving, exiting and destroying. Results come back through ResultCallback, mostly as
 * raw String bodies.
 */
package com.baidu.live.thor.listener

import android.content.Context
import android.view.View
import com.baidu.live.thor.callback.ResultCallback
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import org.json.JSONObject

interface RoomSession {

    /** Adds a listener; setListener below removes one. */
    fun setEventListener(listener: RoomEventListener)

    fun setListener(listener: RoomEventListener)

    fun initMediaRoom(context: Context)

    fun joinRoom(room: ThorRoom, user: ThorUser?)

    /**
     * ext defaults to null, so callers may leave it out.
     */
    fun enterMediaRoom(room: ThorRoom, user: ThorUser, isAnchor: Boolean, callback: ResultCallback<String>, ext: JSONObject? = null)

    fun muteMic(isMuteStream: Boolean, pushStreamMuteType: JSONObject?, callback: ResultCallback<String>)

    fun updateExtraInfo(extraInfo: JSONObject)

    fun createView(user: ThorUser): View?

    fun leaveSeat(user: ThorUser)

    fun setMicIndex(user: ThorUser, index: Int)

    fun sendInvite(user: ThorUser, collectUbcInfo: JSONObject?, callback: ResultCallback<String>)

    fun respondToApply(isAccept: Boolean, ext: JSONObject?, callback: ResultCallback<String>)

    /**
     * Delivers parsed users, whereas queryMembers in this interface leaves the room.
     */
    fun queryApplyList(collectType: JSONObject?, callback: ResultCallback<List<ThorUser>>)

    fun sendAccept(user: ThorUser, isMute: Boolean, collectUbcInfo: JSONObject?, callback: ResultCallback<String>)

    fun sendApply(user: ThorUser, collectUbcInfo: JSONObject?, callback: ResultCallback<String>)

    fun sendMuteToUser(user: ThorUser, isAccept: Boolean, pushStreamMuteType: JSONObject?, callback: ResultCallback<String>)

    /**
     * queryMicStatus, queryMembers, sendMessage and queryRoomInfo all deliver String results that
     * the caller must parse itself.
     */
    fun queryMicStatus(callback: ResultCallback<String>)

    fun queryMembers(callback: ResultCallback<String>)

    fun sendMessage(source: String, collectType: JSONObject?, callback: ResultCallback<String>)

    fun queryRoomInfo(callback: ResultCallback<String>)

    fun leaveRoom()

    fun exitRoom()

    fun destroy()

    fun requestJoin(room: ThorRoom, user: ThorUser?)

}
