package com.baidu.live.clubhouse

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.baidu.live.clubhouse.callback.RoomActionCallback
import com.baidu.live.clubhouse.data.bean.ClStateBean
import com.baidu.live.clubhouse.manager.AudioRoomManager
import com.baidu.live.clubhouse.manager.ClubhouseApi
import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.pojo.LiveErrorInfo
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.interfaces.service.EventDispatcherService
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The club-house room the viewer is in (one at a time): entering, leaving and closing it on the server, its info
 * as the server last answered, the viewer's microphone, and the room screen that shows it. The room screen hears
 * of the room through its [Listener]; the host hears of each result through its event "clubhouseRoomStatus"
 * (callBackType 1 enter, 2 leave, 3 close, 4 microphone; errorCode 0 on success).
 */
object ClubhouseRoomManager {

    /** What the room screen hears of the room. */
    interface Listener {
        /** The room's info, new from the server. */
        fun onInfoChanged(clubHoseInfoBean: ClStateBean)

        /** The server refused the room (entering it, or refreshing it). */
        fun onError(info: LiveErrorInfo?)

        /**
         * The viewer, owner of [roomId], asked to enter [nextRoomId]: [code] 1003008 when other speakers stay in
         * [roomId] (leave it to them, or dissolve it), 1003010 when leaving dissolves it.
         */
        fun onRoomChanged(code: Int, roomId: String, nextRoomId: String)

        /** The room's column status changed. */
        fun onStatusChanged(clubHoseInfoBean: ClStateBean)
    }

    const val CODE_LEAVE_TO_SPEAKERS = 1003008
    const val CODE_LEAVE_DISSOLVES = 1003010
    /** The room is closed. */
    const val CODE_ROOM_CLOSED = 1007001

    private var listener: Listener? = null
    private var info: ClStateBean? = null
    private var roomScreen: WeakReference<Activity>? = null
    private var watchedApp: WeakReference<Application>? = null

    /** This manager, as the room screen's parts reach it. */
    val instance: ClubhouseRoomManager
        get() = this

    fun setListener(listener: Listener?) {
        this.listener = listener
        watchRoomScreen()
    }

    /** Whether the viewer is in a room. */
    fun isEnabled(): Boolean = info != null

    fun getInfo(): ClStateBean? = info

    fun currentRoomId(): String? = info?.getRoomId()

    /**
     * Enters [roomId]. From another room the viewer leaves it first; its owner is asked first ([Listener.onRoomChanged]).
     */
    fun enterRoom(roomId: String?, callback: RoomActionCallback?) {
        if (roomId.isNullOrEmpty()) {
            callback?.onError(null, "roomid 为空")
            return
        }
        val current = info
        val currentId = current?.getRoomId()
        if (current != null && currentId != null && currentId != roomId) {
            if (current.loginUserInfo?.isOwner == true) {
                val others = current.memberList.any { it.uk != current.loginUserInfo.uk }
                val code = if (others) CODE_LEAVE_TO_SPEAKERS else CODE_LEAVE_DISSOLVES
                listener?.onRoomChanged(code, currentId, roomId)
                callback?.onError(code, "")
                return
            }
            leaveRoom(currentId, object : RoomActionCallback {
                override fun onSuccess() {
                    enterRoom(roomId, callback)
                }

                override fun onError(code: Int?, errorMsg: String) {
                    callback?.onError(code, errorMsg)
                }
            })
            return
        }
        ClubhouseApi.post("clubhouse/enter", mapOf("room_id" to roomId), object : ResponseCallback() {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                notifyHost(1, roomId, 0, "")
                update(ClStateBean.parse(data))
                callback?.onSuccess()
            }

            override fun onError(errno: Int, message: String) {
                notifyHost(1, roomId, errno, message)
                listener?.onError(LiveErrorInfo().also {
                    it.errno = errno
                    it.errmsg = message
                    it.userMsg = message
                })
                callback?.onError(errno, message)
            }
        })
    }

    /** Asks the server for the room's info again. */
    fun refresh() {
        val roomId = currentRoomId() ?: return
        ClubhouseApi.post("clubhouse/enter", mapOf("room_id" to roomId), object : ResponseCallback() {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                if (currentRoomId() == roomId) {
                    update(ClStateBean.parse(data))
                }
            }

            override fun onError(errno: Int, message: String) {
                if (currentRoomId() == roomId) {
                    // a room the server closed is left already
                    if (errno == CODE_ROOM_CLOSED) {
                        info = null
                        AudioRoomManager.getInstance().leave()
                    }
                    listener?.onError(LiveErrorInfo().also {
                        it.errno = errno
                        it.errmsg = message
                        it.userMsg = message
                    })
                }
            }
        })
    }

    private fun update(bean: ClStateBean) {
        info = bean
        listener?.onInfoChanged(bean)
        listener?.onStatusChanged(bean)
    }

    /** Leaves [roomId] (the current room when null). */
    fun leaveRoom(roomId: String?, callback: RoomActionCallback?) {
        exit("clubhouse/leave", 2, roomId ?: currentRoomId(), callback)
    }

    /** Closes (dissolves) [roomId], which the viewer owns (the current room when null). */
    fun closeRoom(roomId: String?, callback: RoomActionCallback?) {
        exit("clubhouse/close", 3, roomId ?: currentRoomId(), callback)
    }

    private fun exit(api: String, type: Int, roomId: String?, callback: RoomActionCallback?) {
        if (roomId.isNullOrEmpty()) {
            callback?.onError(null, "roomid 为空")
            return
        }
        ClubhouseApi.post(api, mapOf("room_id" to roomId), object : ResponseCallback() {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                if (currentRoomId() == roomId) {
                    info = null
                    AudioRoomManager.getInstance().leave()
                }
                notifyHost(type, roomId, 0, "")
                callback?.onSuccess()
            }

            override fun onError(errno: Int, message: String) {
                // a room the server closed is left already
                if (errno == CODE_ROOM_CLOSED && currentRoomId() == roomId) {
                    info = null
                    AudioRoomManager.getInstance().leave()
                }
                notifyHost(type, roomId, errno, message)
                callback?.onError(errno, message)
            }
        })
    }

    /**
     * Opens ([mute] false) or closes the viewer's microphone in the room, and tells the server, whose new info
     * follows.
     */
    fun mute(mute: Boolean, callback: RoomActionCallback?) {
        val roomId = currentRoomId()
        if (roomId == null) {
            callback?.onError(null, "不在房间中")
            return
        }
        AudioRoomManager.getInstance().muteMic(mute)
        val params = mapOf("room_id" to roomId, "uk" to (info?.loginUserInfo?.uk ?: ""), "status" to if (mute) "1" else "0")
        ClubhouseApi.post("clubhouse/speaking", params, object : ResponseCallback() {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                notifyHost(4, roomId, 0, "")
                refresh()
                callback?.onSuccess()
            }

            override fun onError(errno: Int, message: String) {
                if (currentRoomId() == roomId) {
                    AudioRoomManager.getInstance().muteMic(!mute)
                }
                notifyHost(4, roomId, errno, message)
                callback?.onError(errno, message)
            }
        })
    }

    /** One of the room's operations on [uk] ([api] names it); the room's info follows. */
    fun operate(api: String, uk: String?, roomId: String?, callback: RoomActionCallback?) {
        val room = roomId ?: currentRoomId()
        if (room.isNullOrEmpty()) {
            callback?.onError(null, "roomid 为空")
            return
        }
        ClubhouseApi.post(api, mapOf("room_id" to room, "uk" to (uk ?: "")), object : ResponseCallback() {
            override fun onSuccess(response: NetResponse, data: JSONObject) {
                refresh()
                callback?.onSuccess()
            }

            override fun onError(errno: Int, message: String) {
                callback?.onError(errno, message)
            }
        })
    }

    /** Closes the room screen; the viewer stays in the room. */
    fun finishLiveActivity() {
        roomScreen?.get()?.finish()
    }

    /** The room screen shown now, or null. */
    fun roomScreen(): Activity? = roomScreen?.get()

    /** Tells the host the result of a room action. */
    fun notifyHost(callBackType: Int, roomId: String?, errorCode: Int, errorMsg: String?) {
        val service = ServiceManager.getService(EventDispatcherService.SERVICE_REFERENCE) as EventDispatcherService?
        service?.onEvent("clubhouseRoomStatus", mapOf("callBackType" to callBackType, "roomId" to (roomId ?: ""),
            "errorCode" to errorCode, "errorMsg" to (errorMsg ?: "")))
    }

    private fun watchRoomScreen() {
        val app = ClubHouseSdk.application() ?: return
        if (watchedApp?.get() === app) {
            return
        }
        watchedApp = WeakReference(app)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = seen(activity)
            override fun onActivityStarted(activity: Activity) = seen(activity)
            override fun onActivityResumed(activity: Activity) = seen(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (roomScreen?.get() === activity) {
                    roomScreen = null
                }
            }
        })
    }

    private fun seen(activity: Activity) {
        if (activity is ClubhouseActivity && !activity.isFinishing) {
            roomScreen = WeakReference(activity)
        }
    }
}
