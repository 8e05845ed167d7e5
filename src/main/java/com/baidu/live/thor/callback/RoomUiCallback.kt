/*
 * Declares the UI and request hooks a room view relies on: view setup, seat updates, loading and
 * dialog display, the invite list, per-user item views, and apply, kick, token, mic status and
 * room info requests, several of which answer through ResultCallback.
 */
package com.baidu.live.thor.callback

import android.content.Context
import android.view.View
import com.baidu.live.thor.listener.RoomMemberListener
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser

interface RoomUiCallback {
    fun initView(context: Context)
    fun updateSeat(user: ThorUser, type: Int)
    fun showLoading()
    fun dismissDialog()
    fun showInviteList(listener: RoomMemberListener)
    fun createItemView(user: ThorUser): View?
    fun sendApplyRequest(room: ThorRoom, user: ThorUser?)
    fun loadApplyList(callback: ResultCallback<String>)
    fun requestToken(roomId: String?, isAnchor: Boolean, liveUk: String, callback: ResultCallback<String>)
    fun queryMicStatus(isAnchor: Boolean, callback: ResultCallback<String>)
    fun fetchRoomInfo(callback: ResultCallback<String>)
    fun acceptApply(room: ThorRoom, user: ThorUser?)
    fun rejectApply(room: ThorRoom, user: ThorUser, callback: ResultCallback<String>)
    fun kickUser(user: ThorUser)
}
