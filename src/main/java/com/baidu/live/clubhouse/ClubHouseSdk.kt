package com.baidu.live.clubhouse

import android.app.Application
import android.content.Context
import com.baidu.live.clubhouse.callback.RoomActionCallback
import com.baidu.live.clubhouse.manager.ClubhouseApi
import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import org.json.JSONObject

/**
 * The club-house rooms as the host reaches them (its IClubHouseEntry): the screens to create a room, enter one, book
 * one and edit the order, and the actions on the room the viewer is in (microphone, speaking, leaving, closing).
 * Results reach the host through its event "clubhouseRoomStatus" (5 for a booking).
 */
class ClubHouseSdk {

    companion object {
        /** The host's application. */
        @JvmStatic
        fun application(): Application? =
            (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?)?.application
    }

    private val navigator = ClubhouseNavigator()

    /** Opens the create screen to create a room now. */
    fun createClubHouse(context: Context, params: String?) {
        navigator.createClubHouse(context)
    }

    fun enterClubHouse(context: Context, roomId: String?) {
        navigator.enterClubHouse(context, roomId)
    }

    /** Closes ([isMute]) or opens the viewer's microphone in the room. */
    fun muteWheat(isMute: Boolean) {
        ClubhouseRoomManager.mute(isMute, null)
    }

    /** A host toast's action about speaking, for the room screen: [fromType], [optionType], [dataJson]. */
    fun handleSpeak(context: Context, fromType: String?, optionType: Int, dataJson: String?) {
        navigator.openFromToast(context, fromType, optionType, dataJson)
    }

    /** The viewer stops speaking and goes back to the audience. */
    fun speakExit() {
        ClubhouseRoomManager.operate("clubhouse/speakexit", ClubhouseRoomManager.getInfo()?.loginUserInfo?.uk, null, null)
    }

    /** Closes (dissolves) the room the viewer owns; its screen closes. */
    fun closeClubHouse() {
        ClubhouseRoomManager.closeRoom(null, finishing())
    }

    /** Leaves the room; its screen closes. */
    fun leaveClubHouse() {
        ClubhouseRoomManager.leaveRoom(null, finishing())
    }

    private fun finishing() = object : RoomActionCallback {
        override fun onSuccess() {
            ClubhouseRoomManager.finishLiveActivity()
        }

        override fun onError(code: Int?, errorMsg: String) {
        }
    }

    fun updateFollowStatus(context: Context, followed: Boolean) {
        ClubhouseRoomManager.roomScreen()?.let { navigator.updateFollowStatus(it, followed) }
    }

    /** Books the room [roomId]: the viewer is told when it starts. */
    fun orderClubHouse(roomId: String?) {
        ClubhouseApi.post("clubhouse/appointment/reserve", mapOf("room_id" to (roomId ?: "")),
            object : ResponseCallback() {
                override fun onSuccess(response: NetResponse, data: JSONObject) {
                    ClubhouseRoomManager.notifyHost(5, roomId, 0, data.optString("message"))
                }

                override fun onError(errno: Int, message: String) {
                    ClubhouseRoomManager.notifyHost(5, roomId, errno, message)
                }
            })
    }

    fun createOrderClubHouse(context: Context) {
        navigator.createOrder(context)
    }

    fun editOrderClubHouse(context: Context, roomId: String?) {
        navigator.editOrder(context, roomId)
    }
}
