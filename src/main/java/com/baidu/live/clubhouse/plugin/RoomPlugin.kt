/*
 * Turns room-manager callbacks and clubhouse toast payloads into actions on the
 * ClubhouseDispatcher store, and reacts to the states that store publishes. onCreate registers a
 * ClubhouseRoomManager listener whose callbacks map room info, errors, room-change codes and
 * status updates to JoinRoom, UpdateInfo, ShowDialog and SetRtcStatus actions. It then subscribes
 * to the store and resets the state unless the activity was opened from a clubhouse toast. Every
 * published state goes through handleState, which handles Dismiss and ToastEvent actions and
 * finishes the host whenever the state needs a reset. onDestroy detaches the listener.
 */
package com.baidu.live.clubhouse.plugin

import android.app.Activity
import android.text.TextUtils
import com.baidu.android.imrtc.notify.BIMInviteSyncRtcInfo
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.clubhouse.ClubhouseActions.BreakRoom
import com.baidu.live.clubhouse.ClubhouseActions.CancelItem
import com.baidu.live.clubhouse.ClubhouseActions.CloseRoom
import com.baidu.live.clubhouse.ClubhouseActions.DialogDismissed
import com.baidu.live.clubhouse.ClubhouseActions.Dismiss
import com.baidu.live.clubhouse.ClubhouseActions.InviteRoom
import com.baidu.live.clubhouse.ClubhouseActions.JoinRoom
import com.baidu.live.clubhouse.ClubhouseActions.LeaveRoom
import com.baidu.live.clubhouse.ClubhouseActions.ResetState
import com.baidu.live.clubhouse.ClubhouseActions.SetRtcStatus
import com.baidu.live.clubhouse.ClubhouseActions.ShowDialog
import com.baidu.live.clubhouse.ClubhouseActions.StartJoin
import com.baidu.live.clubhouse.ClubhouseActions.ToastEvent
import com.baidu.live.clubhouse.ClubhouseActions.UpdateInfo
import com.baidu.live.clubhouse.ClubhouseDispatcher
import com.baidu.live.clubhouse.ClubhouseRoomManager
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.manager.AudioRoomManager
import com.baidu.live.clubhouse.data.bean.ClDialogBean
import com.baidu.live.clubhouse.data.bean.ClStateBean
import com.baidu.live.clubhouse.track.ClubhouseTrackEvent
import com.baidu.live.clubhouse.track.ClubhouseTracker
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.pojo.LiveErrorInfo
import com.baidu.searchbox.live.interfaces.service.ToastService
import org.json.JSONException
import org.json.JSONObject

internal class RoomPlugin : AbsPlugin(), Subscriber<ClubhouseState> {

    /**
     * Looked up on first use, so the service is resolved only when an errno 1007001 toast is
     * actually shown.
     */
    private val toastService by lazy {
        ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService
    }

    /**
     * Re-queried from the manager on every access; it is null when the store is not a
     * ClubhouseDispatcher, and every `dispatcher?.` call is then skipped.
     */
    private val dispatcher get() = manager.getStore<ClubhouseState>() as? ClubhouseDispatcher

    override fun onCreate() {
        ClubhouseRoomManager.setListener(object : ClubhouseRoomManager.Listener {
            override fun onInfoChanged(clubHoseInfoBean: ClStateBean) {
                // Only while the manager is enabled does new info also track and dispatch an RTC
                // join; the UpdateInfo dispatch below runs either way.
                if (ClubhouseRoomManager.isEnabled()) {
                    // Role code: host 1, speaker 2, anyone else 3, including when userInfo is
                    // null; host wins if both flags are true.
                    val role = if (clubHoseInfoBean.userInfo?.isHost == true) 1
                    else if (clubHoseInfoBean.userInfo?.isSpeaker == true) 2
                    else 3

                    // takeIf plus the elvis operator turns both null and empty into "", so
                    // JoinRoom gets a non-null string for each of these three values.
                    val roomId = clubHoseInfoBean.liveRoomDetailInfo?.roomId?.takeIf { it.isNotEmpty() } ?: ""
                    val rtcId = clubHoseInfoBean.rtcRoomId?.takeIf { it.isNotEmpty() } ?: ""
                    val livePushUrl = clubHoseInfoBean.selfPushUrl?.takeIf { it.isNotEmpty() } ?: ""

                    // 上报 RTCJoin 事件
                    val pageTrackEvent =
                            ClubhouseTrackEvent("2422", "auidolivechatflow",
                                    "audio_live_room", "")
                    // The tracking event is sent before the join is dispatched.
                    ClubhouseTracker.getInstance().track(pageTrackEvent, "RTCJoin", null)
                    dispatcher?.dispatch(JoinRoom(roomId, "0", rtcId, role, livePushUrl))
                }
                // The flag is true only when userInfo exists and its role equals 0; a null
                // userInfo gives false.
                dispatcher?.dispatch(UpdateInfo(clubHoseInfoBean, clubHoseInfoBean.userInfo?.role == 0))
            }

            override fun onError(info: LiveErrorInfo?) {
                if (ClubhouseRoomManager.isEnabled()) {
                    // Errno 1007001 is handled the same way whether or not the manager is enabled:
                    // the server's userMsg is shown as a toast and manager.finish() is called.
                    if (info != null && info.errno == 1007001) {
                        toastService.showNormal(context, info.userMsg)
                        manager.finish()
                    } else {
                        // For any other error while enabled, the join is rebuilt from the info
                        // last held by ClubhouseRoomManager. If getInfo() or userInfo is null, the
                        // `!!` throws and the catch ends the attempt silently, so JoinRoom may
                        // already have gone out without the following UpdateInfo.
                        try {
                            val role = if (ClubhouseRoomManager.getInfo()!!.userInfo?.isHost == true)
                                1 else if (ClubhouseRoomManager.getInfo()!!.userInfo?.isSpeaker == true)
                                2 else 3
                            // roomId falls back to "" as in onInfoChanged, while rtcRoomId and
                            // selfPushUrl below are passed through unchanged.
                            var roomId = ""
                            ClubhouseRoomManager.getInfo()!!.liveRoomDetailInfo?.roomId?.let {
                                if (it.isNotEmpty()) {
                                    roomId = it
                                }
                            }

                            dispatcher?.dispatch(JoinRoom(roomId, "0",
                                    ClubhouseRoomManager.getInfo()!!.rtcRoomId,
                                    role, ClubhouseRoomManager.getInfo()!!.selfPushUrl))
                            dispatcher?.dispatch(UpdateInfo(ClubhouseRoomManager.getInfo()!!,
                                    ClubhouseRoomManager.getInfo()!!.userInfo!!.role == 0))
                        } catch (ignore: java.lang.Exception) {
                            // do nothing
                        }
                    }
                } else if (info != null && info.errno == 1007001) {
                    toastService.showNormal(context, info.userMsg)
                    manager.finish()
                }
            }

            // The code picks the dialog: 1003010 offers only dissolving the room or cancelling,
            // and 1003008 offers leaving, dissolving or cancelling; any other code shows nothing.
            // Both dialogs are non-cancelable, and each button is built with the action it
            // carries, bound to the current and next room ids.
            override fun onRoomChanged(code: Int, roomId: String, nextRoomId: String) {
                when (code) {
                    1003010 -> {
                        dispatcher?.dispatch(ShowDialog(ClDialogBean.Builder()
                                .cancelable(false)
                                .message("离开房间将会解散该房间")
                                .button("解散房间", BreakRoom(roomId, nextRoomId))
                                .cancelButton("取消", Dismiss())
                                .build()))
                    }
                    1003008 -> {
                        dispatcher?.dispatch(ShowDialog(ClDialogBean.OwnerBuilder()
                                .cancelable(false)
                                .message("离开后下⼀个发⾔⼈会变成房主，结束房间将会解散该房间")
                                .button("离开房间", LeaveRoom(roomId, nextRoomId))
                                .button("解散房间", BreakRoom(roomId, nextRoomId))
                                .button("取消", Dismiss())
                                .build()))
                    }
                }
            }

            override fun onStatusChanged(clubHoseInfoBean: ClStateBean) {
                // Missing status info becomes count 0 and unlocked. Unlike the other callbacks,
                // this uses `!!`, so a missing dispatcher throws here instead of being skipped.
                dispatcher!!.dispatch(
                    SetRtcStatus(
                        clubHoseInfoBean.statusInfo?.count ?: 0,
                        clubHoseInfoBean.statusInfo?.locked ?: false
                    )
                )
            }
        })

        // The store subscription happens after the listener is registered; when there is no
        // dispatcher, neither the subscription nor the reset occurs.
        dispatcher?.let {
            it.subscribe(this)
            var needReset = true
            if (context is Activity) {
                val intent = (context as Activity).intent
                // Launching with from_type "clubhouseToast" skips ResetState, so the store keeps
                // the state it already holds for this activity.
                if (intent != null && TextUtils.equals(intent.getStringExtra("from_type"), "clubhouseToast")) {
                    needReset = false
                }
            }
            if (needReset) {
                it.dispatch(ResetState(it.getState().roomInfo()))
            }
        }
    }

    override fun onDestroy() {
        // Clearing the listener stops manager callbacks from dispatching through this plugin once
        // it is destroyed.
        ClubhouseRoomManager.setListener(null)
    }

    override fun subscribe(state: ClubhouseState) {
        handleState(state)
    }

    /**
     * Only the Dismiss and ToastEvent actions get handling; the reset check afterwards runs for
     * every state, whatever its action.
     */
    fun handleState(state: ClubhouseState) {
        when (val action = state.action()) {
            is Dismiss -> {
                // CancelItem is dispatched before DialogDismissed(true).
                dispatcher?.dispatch(CancelItem())
                dispatcher?.dispatch(DialogDismissed(true))
            }
            is ToastEvent -> {
                if (TextUtils.equals(action.source(), "clubhouseToast")) {
                    // The JSONObject constructor throws JSONException on malformed data, and
                    // nothing here catches it, so it propagates out of subscribe.
                    val toastData = JSONObject(action.jsonData())
                    val toastType = toastData.optInt("toastType")
                    var roomAction: RoomAction? = null
                    // Type 0 with toastType 2 gives a JoinAction and toastType 3 gives an
                    // InviteAction; type 1 gives a CloseAction whatever its toastType. Any other
                    // pair, e.g. type 0 with toastType 5, leaves roomAction null and nothing is
                    // dispatched.
                    when (action.type()) {
                        0 -> when (toastType) {
                            2 -> roomAction = JoinAction(action.jsonData())
                            3 -> roomAction = InviteAction(action.jsonData())
                        }
                        1 -> roomAction = CloseAction(action.jsonData())
                    }
                    // parseJson must run before dispatch, because the fields dispatch reads are
                    // lateinit and would throw UninitializedPropertyAccessException if left unset.
                    roomAction?.parseJson()
                    roomAction?.dispatch(dispatcher)
                }
            }
        }
        if (state.needsReset()) {
            manager.finish()
        }
    }

    /**
     * Holds the raw JSON plus the uk and room_id values shared by every subclass, and exposes the
     * JSON key names through getters so all subclasses read the same keys.
     */
    abstract class RoomAction internal constructor(jsonDataStr: String?) {
        private val PARAM_UK = "uk"
        private val PARAM_ROOM_ID = "room_id"
        private val PARAM_CLIENT_VERSION = "client_version"
        private val PARAM_CUID = "cuid"
        private val PARAM_TYPE = "type"
        private val PARAM_IM_APP_ID = "im_app_id"
        private val PARAM_INVITE_UK = "invite_uk"
        private lateinit var uk: String
        private lateinit var room_id: String
        /**
         * The constructor already stores jsonDataStr; the init blocks in JoinAction and
         * InviteAction set it again to the same value.
         */
        private var jsonData: String? = jsonDataStr

        abstract fun dispatch(dispatcher: ClubhouseDispatcher?)

        @Throws(JSONException::class)
        abstract fun parseJson()

        protected fun setJsonData(data: String?) {
            jsonData = data
        }

        protected fun getJsonData(): String? {
            return jsonData
        }

        /**
         * Throws if called before setUserKey, since uk is lateinit; getRoomId behaves the same
         * with room_id.
         */
        protected fun getUserKey(): String {
            return uk
        }

        protected fun setUserKey(value: String) {
            uk = value
        }

        protected fun getRoomId(): String {
            return room_id
        }

        protected fun setRoomId(value: String) {
            room_id = value
        }

        protected fun getParamUk(): String {
            return PARAM_UK
        }

        protected fun getParamRoomId(): String {
            return PARAM_ROOM_ID
        }

        protected fun getParamClientVersion(): String {
            return PARAM_CLIENT_VERSION
        }

        protected fun getParamCuid(): String {
            return PARAM_CUID
        }

        protected fun getParamType(): String {
            return PARAM_TYPE
        }

        protected fun getParamImAppId(): String {
            return PARAM_IM_APP_ID
        }

        protected fun getParamInviteUk(): String {
            return PARAM_INVITE_UK
        }
    }

    internal class JoinAction(jsonDataStr: String?) : RoomAction(jsonDataStr) {
        private lateinit var clientVersion: String
        private lateinit var cuid: String
        private var imAppId: Long = 0

        init {
            setJsonData(jsonDataStr)
        }

        @Throws(JSONException::class)
        override fun parseJson() {
            val dataObj = JSONObject(getJsonData())
            // optString yields "" and optLong yields 0 for missing keys, so absent fields never
            // throw here; only malformed JSON does, in the constructor above.
            setUserKey(dataObj.optString(getParamUk()))
            setRoomId(dataObj.optString(getParamRoomId()))
            cuid = dataObj.optString(getParamCuid())
            clientVersion = dataObj.optString(getParamClientVersion())
            imAppId = dataObj.optLong(getParamImAppId())
        }

        override fun dispatch(dispatcher: ClubhouseDispatcher?) {
            // The third StartJoin argument is always the literal "1", whatever the payload holds.
            dispatcher?.dispatch(StartJoin(getUserKey(), getRoomId(), "1", cuid, clientVersion, imAppId))
        }

    }

    internal class InviteAction(jsonDataStr: String?) : RoomAction(jsonDataStr) {
        private lateinit var type: String
        private lateinit var inviteUserUk: String

        init {
            setJsonData(jsonDataStr)
        }

        @Throws(JSONException::class)
        override fun parseJson() {
            val dataObj = JSONObject(getJsonData())
            setUserKey(dataObj.optString(getParamUk()))
            type = dataObj.optString(getParamType())
            setRoomId(dataObj.optString(getParamRoomId()))
            inviteUserUk = dataObj.optString(getParamInviteUk())
        }

        override fun dispatch(dispatcher: ClubhouseDispatcher?) {
            // The RTC room id comes from the AudioRoomManager singleton at dispatch time, not from
            // the toast JSON.
            val bimInviteSyncRtcInfo = BIMInviteSyncRtcInfo()
            val audioRoomManager: AudioRoomManager = AudioRoomManager.getInstance()
            bimInviteSyncRtcInfo.setRtcRoomId(audioRoomManager.rtcRoomId)
            dispatcher?.dispatch(InviteRoom(getUserKey(), getRoomId(), type, inviteUserUk, bimInviteSyncRtcInfo))
        }
    }

    /**
     * Reads only uk and room_id; it has no init block, so the constructor alone sets its JSON.
     */
    internal class CloseAction(jsonDataStr: String?) : RoomAction(jsonDataStr) {
        @Throws(JSONException::class)
        override fun parseJson() {
            val dataObj = JSONObject(getJsonData())
            setUserKey(dataObj.optString(getParamUk()))
            setRoomId(dataObj.optString(getParamRoomId()))
        }

        override fun dispatch(dispatcher: ClubhouseDispatcher?) {
            dispatcher?.dispatch(CloseRoom(getUserKey(), getRoomId()))
        }
    }
}
