/*
 * RtcManager runs one audio chat room session. It builds and configures a BLMRtcEngine, joins the
 * RTC room as a visitor, and publishes or stops the local microphone stream. It also relays engine
 * and IM events to the registered RoomMemberListener and RoomInviteListener by posting runnables
 * to the main thread. The order the code expects is: initView (context and audio focus), then
 * rejectApply (IM listeners, initEngine, joinRoom), then kickUser or requestToken to publish,
 * loadApplyList to stop, and fetchRoomInfo to leave and release everything. rtcStatus, the three
 * mute flags, room and currentUser are plain fields with no synchronization, written both inside
 * engine callbacks and inside posted runnables. logInfo and logError also send each message as a
 * debug event through FlowTracker.
 */
package com.baidu.live.thor.listener

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.account.IConnectListener
import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener
import com.baidu.live.blmsdk.BLMRtcEngine
import com.baidu.live.blmsdk.config.BLMLiveConfig
import com.baidu.live.blmsdk.config.enums.BLMLiveTransferMode
import com.baidu.live.alablmsdk.config.enums.BLMMediaType
import com.baidu.live.alablmsdk.config.enums.BLMRoomMode
import com.baidu.live.blmsdk.config.enums.BLMRtcType
import com.baidu.live.alablmsdk.config.enums.BLMSignalChannelMode
import com.baidu.live.blmsdk.listener.BLMEngineEventListener
import com.baidu.live.blmsdk.listener.BLMEngineMediaHandler
import com.baidu.live.blmsdk.listener.BLMJoinRoomListener
import com.baidu.live.blmsdk.listener.BLMStatusListener
import com.baidu.live.blmsdk.listener.rtc.GenTokenCallback
import com.baidu.live.blmsdk.listener.rtc.IYYRtcGenTokenService
import com.baidu.live.blmsdk.module.BLMUser
import com.baidu.live.blmsdk.module.UserPermission
import com.baidu.live.blmsdk.module.common.BLMError
import com.baidu.live.blmsdk.module.rtc.BLMJoinRoomStage
import com.baidu.live.blmsdk.module.rtc.BLMMessageInfo
import com.baidu.live.blmsdk.module.rtc.BLMStream
import com.baidu.live.blmsdk.module.rtc.BLMStreamState
import com.baidu.live.blmsdk.module.rtc.BLMVolumeInfo
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.callback.ResultCallback
import com.baidu.live.thor.callback.RoomSignalApi
import com.baidu.live.thor.callback.RoomUiCallback
import com.baidu.live.thor.flow.FlowItem
import com.baidu.live.thor.flow.FlowTracker
import com.baidu.live.thor.http.JsonParseCallback
import com.baidu.live.thor.http.ThorClient
import com.baidu.live.thor.model.ThorRoom
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.thor.utils.ThorAudioFocusManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.FileLogger

/**
 * One instance serves both RoomUiCallback and RoomSignalApi, so calls from either interface share
 * the same engine, room, user and status fields.
 */
class RtcManager : RoomUiCallback, RoomSignalApi {

    private val logTag = "ThorRtcManager"
    private val detailLogTag = "ThorRtcDetail"
    /**
     * Internal codes for notifySpeakingState: speakingState becomes speakStatus 1 on the current
     * user and silentState becomes speakStatus 0.
     */
    private val speakingState = 1
    private val silentState = 2
    /**
     * The 500 ms period between speaking-state polls in pollRunnable, and the first delay used by
     * startVolumeCheck.
     */
    private val retryDelayMillis = 500L

    /**
     * Values of rtcStatus. rejectApply sets statusEntering. A JOIN-stage result then gives
     * statusReadyToPublish on success or statusJoinFailed on failure. requestToken sets
     * statusPublishing, then statusPublishSuccess or statusPublishFailed. loadApplyList and a
     * kick-off event move statusPublishSuccess back to statusReadyToPublish. fetchRoomInfo resets
     * to statusIdle.
     */
    private val statusEntering = 1
    private val statusReadyToPublish = 2
    private val statusJoinFailed = 3
    private val statusPublishing = 4
    private val statusPublishSuccess = 5
    private val statusPublishFailed = 6
    private val statusReserved = 7
    private val statusIdle = 0

    /**
     * Gates publishing in kickUser and requestToken, and gates microphone changes in
     * handleAudioFocusChange. Every debug record includes it.
     */
    private var rtcStatus = statusIdle
    /**
     * A volume strictly above 20 counts as speaking, both for the local level in
     * refreshSpeakingState and for remote levels in onPlayVolumeIndication. A volume of exactly 20
     * counts as silent.
     */
    private val volumeThreshold = 20

    /**
     * Holds the join-type codes that reportJoinChatResult compares against its type argument, and
     * the debugEnabled switch. That switch gates logcat and file output in logMessage, logError,
     * initEngine and onLogReport.
     */
    companion object {
        private var debugEnabled = false
        private var ownerJoinType = 1
        private var ownerInviteJoinType = 2
        private var userApplyJoinType = 3

        /**
         * These accessors let callers pass a type that reportJoinChatResult will match to an event
         * name.
         */
        fun getOwnerJoinType(): Int { return ownerJoinType }
        fun getOwnerInviteJoinType(): Int { return ownerInviteJoinType }
        fun getUserApplyJoinType(): Int { return userApplyJoinType }
        fun isDebugEnabled(): Boolean { return debugEnabled }
    }

    /**
     * Set by initView. It is used to build the engine and to register the IM receivers, so
     * initView has to run before rejectApply.
     */
    private var context: Context? = null
    /**
     * Set on room entry in rejectApply and cleared at the end of fetchRoomInfo. Engine callbacks
     * compare incoming room ids against its rtcRoomID.
     */
    private var room: ThorRoom? = null
    /**
     * Replaced on entry and again by every kickUser call. Callbacks match incoming users against
     * its imUKValue.
     */
    private var currentUser: ThorUser? = null
    /**
     * Set by showInviteList. It receives speaking, stream, join and seat events. Posted runnables
     * fetch it when they run, not when they are posted.
     */
    private var eventListener: RoomMemberListener? = null
    /**
     * Set by registerSignalListener. It receives invite, reject, mute, kick-off and custom IM
     * signals, all delivered on the main thread.
     */
    private var eventHandler: RoomInviteListener? = null
    /**
     * Created lazily on the main looper by postToMainThread. fetchRoomInfo clears its queue.
     */
    private var mainHandler: Handler? = null
    /**
     * The worker thread and its handler exist only for the speaking poll. startVolumeCheck creates
     * them when the thread is missing or no longer alive, and fetchRoomInfo quits the thread.
     */
    private var workerThread: HandlerThread? = null
    private var workerHandler: Handler? = null
    /**
     * initEngine replaces it on every room entry, releasing the previous engine first.
     */
    private var engine: BLMRtcEngine? = null
    /**
     * Created in initView with a focus listener attached. fetchRoomInfo removes that listener and
     * abandons focus.
     */
    private var audioFocusManager: ThorAudioFocusManager? = null
    /**
     * Opened by initEngine only when debugEnabled is set, named after the room id, and closed in
     * fetchRoomInfo.
     */
    private var debugLogger: FileLogger? = null

    /**
     * When true, audio focus is never requested and focus change events are ignored.
     */
    private var mixAudioWithOther = false
    /**
     * Set only when focus loss itself muted the mic. Regaining focus therefore unmutes only that
     * case and never overrides a mute recorded as by the user or by another member.
     */
    private var micMutedByFocus = false
    /**
     * Set by queryMicStatus and by kickUser when mikeStatus is 1. While set, focus loss and
     * kickUser do not mute again.
     */
    private var micMutedByUser = false
    /**
     * Set by a mute event for the current user and by kickUser when mikeStatus is 2. It is cleared
     * by the unmute event and by queryMicStatus. All three flags are also cleared by loadApplyList
     * and fetchRoomInfo.
     */
    private var micMutedByOther = false
    /**
     * Set by showLoading and cleared by dismissDialog. A focus-gain event is applied only while
     * this is true. Focus loss is applied in both states.
     */
    private var inForeground = false

    /**
     * Set by initView. Until then fetchRoomInfo returns at once without calling its callback.
     */
    private var initialized = false

    /**
     * Reports the local input level, then reposts itself after 500 ms on the worker handler. The
     * chain continues until stopVolumeCheck removes it or fetchRoomInfo clears the worker queue.
     */
    private val pollRunnable: Runnable = object : Runnable {
        override fun run() {
            refreshSpeakingState()
            getWorkerHandler()?.postDelayed(this, retryDelayMillis)
        }
    }

    /**
     * Handles batches of IM messages. Messages older than ten minutes are dropped, and the rest
     * are keyed by content_type, so among duplicates the later one in the array wins. For example,
     * two items with the same content_type at positions 0 and 3 leave only position 3. Each kept
     * type except RoomSignalApi.getSkipType() reaches the invite listener on the main thread as a
     * JSONObject.
     */
    private var imMessageListener: ILiveMsgReceiveListener = object : ILiveMsgReceiveListener {
        override fun onReceiveMessage(type: Int, messages: JSONArray) {
            val msgMap = HashMap<String, String>()
            if (messages.length() > 0) {
                logInfo(logTag, "receiveb2cmsg:$type,$messages")
                val count = messages.length()
                for (index in 0 until count) {
                    val item = messages.optJSONObject(index) ?: continue
                    // send_time is in seconds; multiplying by 1000 puts it on the same scale as
                    // System.currentTimeMillis. A missing send_time reads as 0 and so is always
                    // older than ten minutes.
                    val sendTime = item.optLong("send_time") * 1000
                    // 10 * 60 * 1000 is ten minutes in milliseconds. A send time in the future
                    // gives a negative age and is kept.
                    if (System.currentTimeMillis() - sendTime > 10 * 60 * 1000) {
                        continue
                    }
                    val contentType = item.optString("content_type")
                    // Items without a content_type cannot be keyed and are skipped.
                    if (!TextUtils.isEmpty(contentType)) {
                        msgMap[contentType] = item.toString()
                    }
                }
            }

            val iterator = msgMap.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key
                logInfo(logTag, "receiveB2CMsg,key:$key,value:${entry.value}")
                // TextUtils.equals treats two nulls as equal. Since every key here is non-empty, a
                // null skip type excludes nothing.
                if (!TextUtils.equals(RoomSignalApi.getSkipType(), key)) {
                    postToMainThread(Runnable {
                        // entry.value is the item's own toString, so parsing it here rebuilds the
                        // original message object for the listener.
                        getEventHandler()?.onCustomSignal(JSONObject(entry.value))
                    })
                }
            }

            msgMap.clear()
        }
    }

    /**
     * Only logs IM connection changes: a result of 0 is logged as online and any other value as
     * offline.
     */
    private var imConnectListener: IConnectListener = object : IConnectListener {
        override fun onResult(result: Int) {
            if (result == 0) {
                logInfo(logTag, "IM onLine")
            } else {
                logInfo(logTag, "IM offLine")
            }
        }
    }

    fun getEngine(): BLMRtcEngine? {
        return engine
    }

    fun getRoom(): ThorRoom? {
        return room
    }

    fun getCurrentUser(): ThorUser? {
        return currentUser
    }

    fun getEventListener(): RoomMemberListener? {
        return eventListener
    }

    fun getEventHandler(): RoomInviteListener? {
        return eventHandler
    }

    /**
     * Stays null until startVolumeCheck first runs.
     */
    fun getWorkerHandler(): Handler? {
        return workerHandler
    }

    /**
     * Invites the user into the RTC room through engine.inviteUsers. The extension carries the
     * current user's name, uk and avatar plus the type string. When engine is null nothing is sent
     * and the callback is never called. On failure the message shown depends on whether type
     * equals RoomSignalApi.invite.
     */
    override fun sendAcceptSignal(
        user: ThorUser,
        room: ThorRoom?,
        type: String,
        extra: JSONObject?,
        callback: ResultCallback<String>,
    ) {
        // With a null room the room id is null and is passed to the engine as is.
        val roomId = room?.rtcRoomID
        val blmUser = toBlmUser(user)
        val users = ArrayList<BLMUser>()
        users.add(blmUser)

        val ext = JSONObject()
        try {
            // These keys (invite_name, invite_uk, avatar, type) are the same ones
            // onRoomReceivedInvite reads from an incoming invite.
            ext.put("invite_name", currentUser?.nickName)
            ext.put("invite_uk", currentUser?.bdUK)
            ext.put("avatar", currentUser?.avatar)
            ext.put("type", type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        logInfo(logTag, "invite roomid:$roomId user:$blmUser ext:$ext")
        engine?.inviteUsers(roomId, users, ext, object : BLMStatusListener {
            override fun onResult(error: Int, code: Int, message: String?) {
                // Only code decides success; error is only logged.
                if (code == 0) {
                    callback.onSuccess("success")
                } else {
                    logInfo(logTag, "invite error type:$error status:$code msg:$message")
                    if (TextUtils.equals(type, RoomSignalApi.invite)) {
                        callback.onFailed(code.toLong(), "邀请失败，请重试")
                    } else {
                        callback.onFailed(code.toLong(), "接受失败，请重试")
                    }
                }
            }
        })
    }

    /**
     * Rejects the room through engine.rejectRoom, passing extra unchanged. A null room becomes an
     * empty room id. A failure reports the code with an empty message. With no engine the callback
     * is not called.
     */
    override fun sendRejectSignal(
        user: ThorUser?,
        room: ThorRoom?,
        extra: JSONObject?,
        callback: ResultCallback<String>,
    ) {
        engine?.rejectRoom(room?.rtcRoomID ?: "", extra, object : BLMStatusListener {
            override fun onResult(error: Int, code: Int, message: String?) {
                if (code == 0) {
                    callback.onSuccess("success")
                } else {
                    logInfo(
                        logTag,
                        "rejectInvite error code:$error status:$code msg:$message",
                    )
                    callback.onFailed(code.toLong(), "")
                }
            }
        })
    }

    /**
     * Mutes or unmutes one user in the RTC room through engine.shutUpUsers. isMute selects the
     * direction, and the engine receives a one-element user list. Success needs code 0. A failure
     * reports the code with a fixed message.
     */
    override fun sendMuteSignal(
        user: ThorUser,
        room: ThorRoom?,
        isMute: Boolean,
        extra: JSONObject?,
        callback: ResultCallback<String>,
    ) {
        logInfo(logTag, "muteUser uid:${user.imUK} isMute:$isMute")
        val roomId = room?.rtcRoomID
        val blmUser = toBlmUser(user)
        val ext = ArrayList<BLMUser>()
        ext.add(blmUser)

        val extObject = JSONObject()
        try {
            extObject.put("user_name", user.nickName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        engine?.shutUpUsers(roomId, isMute, ext, object : BLMStatusListener {
            override fun onResult(error: Int, code: Int, message: String?) {
                if (code == 0) {
                    callback.onSuccess("success")
                    logInfo(logTag, "muteUser success uid:${user.imUK}")
                } else {
                    callback.onFailed(code.toLong(), "静音失败，请重试")
                    logInfo(
                        logTag,
                        "muteUser failed uid:${user.imUK} type:$error status:$code msg:$message",
                    )
                }
            }
        })
    }

    /**
     * Removes the given user from the RTC room through engine.kickOffUsers, with user_name in the
     * extension. Success needs code 0. A failure reports the code with a fixed message.
     */
    override fun sendInviteSignal(
        user: ThorUser,
        room: ThorRoom?,
        extra: JSONObject?,
        callback: ResultCallback<String>,
    ) {
        logInfo(logTag, "kickOffUser uid:${user.imUK} rtcRoomId:${room?.rtcRoomID}")
        val roomId = room?.rtcRoomID
        val blmUser = toBlmUser(user)
        val list = ArrayList<BLMUser>()
        list.add(blmUser)

        val ext = JSONObject()
        try {
            ext.put("user_name", user.nickName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        engine?.kickOffUsers(roomId, ext, list, object : BLMStatusListener {
            override fun onResult(error: Int, code: Int, message: String?) {
                if (code == 0) {
                    callback.onSuccess("success")
                    logInfo(logTag, "kickOffUser success uid:${user.imUK}")
                } else {
                    callback.onFailed(code.toLong(), "下麦失败，请重试")
                    logInfo(
                        logTag,
                        "kickOffUsererror uid:${user.imUK} code:$code msg:$message",
                    )
                }
            }
        })
    }

    /**
     * Sends an apply request for room.roomID through ThorClient, with phone_order fixed to "0".
     * When request is present, its JSON text is added as app_extension. The response body is only
     * turned into text, and success reports an empty string.
     */
    override fun sendCustomSignal(
        room: ThorRoom,
        request: JSONObject?,
        callback: ResultCallback<String>,
    ) {
        logInfo(logTag, "applyChat roomid:${room.roomID}")
        val params = HashMap<String, String>()
        params["room_id"] = room.roomID
        params["phone_order"] = "0"
        if (request != null) {
            params["app_extension"] = request.toString()
        }

        ThorClient.sendRequest(
            "https://api.example/connector/link/v2/apply",
            params,
            object : JsonParseCallback<String> {
                override fun parse(json: JSONObject?): String = json.toString()

                override fun onParsed(result: String) {
                    callback.onSuccess("")
                    logInfo(logTag, "applyChat roomid:${room.roomID} success")
                }

                override fun onError(errorCode: String, errorMsg: String, userMessage: String) {
                    callback.onFailed(errorCode.toLong(), userMessage)
                    logInfo(
                        logTag,
                        "applyChat roomid:${room.roomID} failed code:$errorCode msg:$userMessage",
                    )
                }
            },
        )
    }

    /**
     * Cancels the room's pending apply request through ThorClient. Parameters and callbacks work
     * as in sendCustomSignal, without phone_order.
     */
    override fun sendKickSignal(
        room: ThorRoom,
        request: JSONObject?,
        callback: ResultCallback<String>,
    ) {
        logInfo(logTag, "cancelApplyChat roomid:${room.roomID}")
        val params = HashMap<String, String>()
        params["room_id"] = room.roomID
        if (request != null) {
            params["app_extension"] = request.toString()
        }

        ThorClient.sendRequest(
            "https://api.example/connector/link/v2/apply-cancel",
            params,
            object : JsonParseCallback<String> {
                override fun parse(json: JSONObject?): String = json.toString()

                override fun onParsed(result: String) {
                    callback.onSuccess("")
                    logInfo(logTag, "cancelApplyChat roomid:${room.roomID} success")
                }

                override fun onError(errorCode: String, errorMsg: String, userMessage: String) {
                    callback.onFailed(errorCode.toLong(), userMessage)
                    logInfo(
                        logTag,
                        "cancelApplyChat roomid:${room.roomID} failed code:$errorCode msg:$userMessage",
                    )
                }
            },
        )
    }

    /**
     * Fetches the apply list for room.roomID as one page of at most 1000 entries from offset 0,
     * and delivers it as ThorUser objects.
     */
    override fun queryRoomMembers(
        room: ThorRoom,
        request: JSONObject?,
        callback: ResultCallback<List<ThorUser>>,
    ) {
        logInfo(logTag, "getApplyList roomid:${room.roomID}")
        val params = HashMap<String, String>()
        params["room_id"] = room.roomID
        params["page_size"] = "1000"
        params["offset"] = "0"
        if (request != null) {
            params["app_extension"] = request.toString()
        }

        ThorClient.sendRequest(
            "https://api.example/connector/link/v2/apply-list",
            params,
            object : JsonParseCallback<List<ThorUser>> {
                // A null body gives an empty list. Each object entry takes bdUK from uk and the
                // other fields from its extension object; non-object entries are skipped. Missing
                // text fields become empty strings and a missing im_uk becomes 0.
                override fun parse(data: JSONObject?): List<ThorUser> {
                    val users = ArrayList<ThorUser>()
                    if (data != null) {
                        val list = data.optJSONArray("apply_list")
                        for (index in 0 until list.length()) {
                            val item = list.optJSONObject(index) ?: continue
                            val uk = item.optString("uk")
                            val ext = item.optJSONObject("extension")
                            val imAppId = ext.optString("im_app_id")
                            val nickName = ext.optString("nickname")
                            val avatar = ext.optString("avatar")
                            val clientVersion = ext.optString("client_version")
                            val cuid = ext.optString("cuid")
                            val imUK = ext.optLong("im_uk")
                            users.add(
                                ThorUser(
                                    bdUK = uk,
                                    nickName = nickName,
                                    avatar = avatar,
                                    imAppID = imAppId,
                                    clientVersion = clientVersion,
                                    cuid = cuid,
                                    imUK = imUK,
                                ),
                            )
                        }
                    }
                    return users
                }

                override fun onParsed(result: List<ThorUser>) {
                    callback.onSuccess(result)
                    logInfo(logTag, "getApplyList roomid:${room.roomID} success")
                }

                override fun onError(errorCode: String, errorMsg: String, userMessage: String) {
                    callback.onFailed(errorCode.toLong(), userMessage)
                    logInfo(
                        logTag,
                        "getApplyList roomid:${room.roomID} failed code:$errorCode msg:$userMessage",
                    )
                }
            },
        )
    }

    /**
     * Every invite, reject, mute, kick-off and custom-signal callback reads this listener when its
     * runnable runs.
     */
    override fun registerSignalListener(listener: RoomInviteListener) {
        eventHandler = listener
    }

    override fun initSignal(context: Context) {
        return
    }

    override fun sendInvite(
        room: ThorRoom,
        user: ThorUser,
        callback: ResultCallback<String>?,
    ) {
        return
    }

    override fun queryApplyList(callback: ResultCallback<String>?) {
        return
    }

    /**
     * Marks the app as in the background. The only effect is that later focus-gain events are no
     * longer applied.
     */
    override fun dismissDialog() {
        logInfo(logTag, "onAppBackground")
        inForeground = false
    }

    /**
     * Marks the app as in the foreground. If the engine reports an invalid RTC app id, it releases
     * the engine and re-enters the current room through rejectApply, which builds a new engine. On
     * success it replays the current user through kickUser, so a user whose isOnLink is not 0
     * publishes again. Then, unless mixing with other audio, it requests focus.
     */
    override fun showLoading() {
        logInfo(logTag, "onAppForeground mIsMixAudioWithOther:$mixAudioWithOther")
        inForeground = true
        if (engine != null && !engine!!.isRtcAppIdValid()) {
            logInfo(logTag, "onAppForeground it.isRtcAppIdValid:$engine.isRtcAppIdValid")
            engine!!.onRelease()
            val currentRoom = getRoom()
            val currentUser = getCurrentUser()
            // Without both a current room and a current user, no re-entry happens.
            if (currentRoom != null && currentUser != null) {
                rejectApply(currentRoom, currentUser, object : ResultCallback<String> {
                    override fun onSuccess(result: String) {
                        logInfo(logTag, "onAppForeground RtcAppIdInValidenterRoomSuccess")
                        val user = getCurrentUser()
                        if (user != null) {
                            logInfo(logTag, "onAppForeground RtcAppIdInValidenterRoomSuccess updateLoginUserInfo")
                            kickUser(user)
                        }
                    }

                    override fun onFailed(errorCode: Long, errorMsg: String) {
                        logInfo(
                            logTag,
                            "onAppForeground RtcAppIdInValidenterRoomFailed code:$errorCode errorMsg:$errorMsg",
                        )
                    }
                })
            }
        }

        if (audioFocusManager != null && !mixAudioWithOther) {
            val result = audioFocusManager!!.requestFocus()
            // A result of 1 is applied through handleAudioFocusChange as a gain; any other result
            // is only logged.
            if (result == 1) {
                handleAudioFocusChange(true)
            }
            logInfo(logTag, "onAppForeground requestFocus result:$result")
        }
    }

    /**
     * Subscribes to the room's streams through engine.subscribeRoom. The listener is null, so no
     * result comes back.
     */
    override fun sendApplyRequest(room: ThorRoom, user: ThorUser?) {
        logInfo(logTag, "subscribeRoom ${room.rtcRoomID}")
        engine?.subscribeRoom(room.rtcRoomID, null)
    }

    /**
     * Stops subscribing to the room's streams started by sendApplyRequest, again with no listener.
     */
    override fun acceptApply(room: ThorRoom, user: ThorUser?) {
        logInfo(logTag, "stopSubscribeRoom ${room.rtcRoomID}")
        engine?.stopSubscribeRoom(room.rtcRoomID, null)
    }

    /**
     * Enters the room: stores room and user, re-registers the IM listeners, rebuilds the engine
     * and joins the RTC room as a visitor with auto-publish off. Publishing is a separate step
     * through requestToken. The callback runs on the main thread only for the JOIN stage: onFailed
     * for a nonzero error, onSuccess otherwise. Both outcomes are also reported as a flow event.
     */
    override fun rejectApply(room: ThorRoom, user: ThorUser, callback: ResultCallback<String>) {
        logInfo(
            logTag,
            "enterRoom roomid:${room.roomID} rtcroomid:${room.rtcRoomID} user:${user.imUK}",
        )
        // Set before the join result arrives, so status-gated calls made in between treat the room
        // as still entering.
        rtcStatus = statusEntering
        this.room = room
        this.currentUser = user
        // Each IM listener is removed before being added. This pairs every add with a remove,
        // including on repeated entries such as the re-entry from showLoading.
        BIMManager.unregisterStudioUsePaReceiveMsg(context, imMessageListener)
        BIMManager.registerStudioUsePaReceiveMsg(context, imMessageListener)
        BIMManager.unregisterConnectListenerFromList(imConnectListener)
        BIMManager.registerConnectListenerToList(imConnectListener)

        // initEngine releases any previous engine and builds a new, fully configured one, so no
        // engine is reused across entries.
        initEngine()
        if (engine != null) {
            val paramSetting = HashMap<String, Any?>()
            // The join uses a fresh BLMUser that carries only VISITER permission and none of the
            // current user's ids.
            val blmUser = BLMUser().apply {
                permission = UserPermission.VISITER
            }
            // Auto-publish is turned off on top of the settings from initEngine, so joining never
            // starts the microphone stream.
            paramSetting["is_auto_publish"] = false
            engine?.updateParamSetting(paramSetting)
            engine?.joinRoom(getRoom()?.rtcRoomID, blmUser, object : BLMJoinRoomListener {
                override fun onResult(error: Int, stage: BLMJoinRoomStage, message: BLMError?) {
                    // Stages other than JOIN are ignored and never reach the callback.
                    if (stage == BLMJoinRoomStage.JOIN) {
                        if (error != 0) {
                            rtcStatus = statusJoinFailed
                            logInfo(
                                logTag,
                                "enterRoomfailed,status:$error stage:$stage err:${message?.msg}",
                            )
                            val emitResult = object : Runnable {
                                override fun run() {
                                    callback.onFailed(error.toLong(), "加入房间失败，请退出后重试")
                                }
                            }
                            postToMainThread(emitResult)

                            // After a failed join the room is also left; the outcome of leaving is
                            // only logged.
                            val rtcEngine = getEngine()
                            if (rtcEngine != null) {
                                rtcEngine.leaveRoom(getRoom()?.rtcRoomID, null, object : BLMStatusListener {
                                    override fun onResult(p0: Int, p1: Int, p2: String?) {
                                        if (p1 == 0) {
                                            logInfo(logTag, "enterRoomleaveRoomSuccess")
                                        } else {
                                            logError(logTag, "enterRoomleaveRoomerror:$p1$p2")
                                        }
                                    }
                                })
                            }

                            // Success and failure report the same flow event id and are told apart
                            // by error_code and error_msg. Only the success record adds
                            // current_stage 1.
                            val result = JSONObject()
                            try {
                                result.put("res_id", getRoom()?.roomID)
                                result.put("sdk_version", ThorChatRoomManager.version)
                                result.put("error_code", error)
                                result.put("error_msg", "加入房间失败:${message?.msg}")
                            } catch (e: Exception) {
                                logError(logTag, e.toString())
                            }

                            val flowItem = FlowItem("2418", "audiolivertc", "audio_live_room", "login_rtc_result")
                            FlowTracker.reportEvent(flowItem.setExtras(result))
                            // Returning here keeps the success steps below from running after a
                            // failure.
                            return
                        }

                        // kickUser waits for this status before it publishes.
                        rtcStatus = statusReadyToPublish
                        if (stage == BLMJoinRoomStage.JOIN) {
                            val emitResult = object : Runnable {
                                override fun run() {
                                    callback.onSuccess("joinroomsuccess")
                                }
                            }
                            postToMainThread(emitResult)

                            val result = JSONObject()
                            try {
                                result.put("res_id", getRoom()?.roomID)
                                result.put("sdk_version", ThorChatRoomManager.version)
                                result.put("current_stage", 1)
                                result.put("error_code", error)
                                result.put("error_msg", "加入房间成功")
                            } catch (e: Exception) {
                                logError(logTag, e.toString())
                            }

                            val flowItem = FlowItem("2418", "audiolivertc", "audio_live_room", "login_rtc_result")
                            FlowTracker.reportEvent(flowItem.setExtras(result))
                            logInfo(logTag, "enterRoomSuccess")
                        }
                    }
                }
            })
        }

        // Focus is requested right after the join call is made, whatever its later outcome. Unlike
        // in showLoading, the result is only logged.
        if (audioFocusManager != null && !mixAudioWithOther) {
            val focusResult = audioFocusManager!!.requestFocus()
            logInfo(logTag, "enterRoom requestFocus result:$focusResult")
        }
    }

    /**
     * Stores the new user info and brings publishing and mute in line with it. When isOnLink is
     * null or nonzero, it publishes through requestToken, but only in statusReadyToPublish. When
     * isOnLink is 0, it stops through loadApplyList, but only after a successful publish. For
     * example, isOnLink 1 right after a successful join publishes, while isOnLink 0 during
     * statusPublishing does nothing.
     */
    override fun kickUser(userInfo: ThorUser) {
        logInfo(
            detailLogTag,
            "updateLoginUserInfo:userInfo.isOnLink:${userInfo.isOnLink} " +
                "mikeStatus:${userInfo.mikeStatus} mIsMuteByUser:$micMutedByUser mIsMuteByOther:$micMutedByOther",
        )
        currentUser = userInfo
        if (userInfo.isOnLink == null || userInfo.isOnLink != 0L) {
            if (rtcStatus == statusReadyToPublish) {
                // publishUrl may be null, in which case no live server streaming is started.
                // Passing true makes requestToken join through joinInRoom instead of acceptRoom.
                requestToken(userInfo.publishUrl, true, "updateLoginUserInfo", object : ResultCallback<String> {
                    override fun onSuccess(result: String) {
                        logInfo(logTag, "updateLoginUserInfo:publishStreamsuccess")
                    }

                    override fun onFailed(errorCode: Long, errorMsg: String) {
                        logInfo(logTag, "updateLoginUserInfo:publishStreamfailed")
                    }
                })
            }
        } else if (rtcStatus == statusPublishSuccess) {
            loadApplyList(object : ResultCallback<String> {
                override fun onSuccess(result: String) {
                    logInfo(logTag, "updateLoginUserInfo:stopPublishStreamsuccess")
                }

                override fun onFailed(errorCode: Long, errorMsg: String) {
                    logInfo(logTag, "updateLoginUserInfo:stopPublishStreamfailed")
                }
            })
        }

        // A nonzero mikeStatus mutes the mic, but only when neither micMutedByUser nor
        // micMutedByOther is already set. A value of 1 records the mute in micMutedByUser and 2 in
        // micMutedByOther. Any other nonzero value mutes without setting either flag. A null or 0
        // mikeStatus leaves the mic as it is; this method never unmutes.
        val mikeStatus = userInfo.mikeStatus
        if (mikeStatus != null && mikeStatus != 0) {
            logInfo(
                logTag,
                "updateLoginUserInfo:muteMicrophone:${userInfo.isOnLink} " +
                    "mikeStatus:${userInfo.mikeStatus} mIsMuteByUser:$micMutedByUser mIsMuteByOther:$micMutedByOther",
            )
            if (!micMutedByUser && !micMutedByOther) {
                if (mikeStatus == 1) {
                    micMutedByUser = true
                } else if (mikeStatus == 2) {
                    micMutedByOther = true
                }
                engine?.muteMicrophone(true)
                logInfo(logTag, "updateLoginUserInfo:muteMicrophone true")
            }
        }
    }

    /**
     * Leaves the room and tears down the session. It clears the mute flags and status, drops audio
     * focus, leaves and releases the engine, removes the IM listeners, empties both handler queues
     * and quits the worker thread. The callback succeeds at once, before room and currentUser are
     * cleared. The engine's onRoomClosed event also calls this.
     */
    override fun fetchRoomInfo(callback: ResultCallback<String>) {
        if (!initialized) {
            return
        }
        logInfo(logTag, "leaveRoom")
        micMutedByFocus = false
        micMutedByOther = false
        micMutedByUser = false
        rtcStatus = statusIdle
        // The focus listener is installed only in initView, so after this no focus change is
        // handled until initView runs again.
        audioFocusManager?.setFocusListener(null)
        audioFocusManager?.abandonFocus()

        val roomId = getRoom()?.rtcRoomID
        // The leave result is only logged. onRelease is called right after the leave request is
        // made, not after its result.
        engine?.leaveRoom(roomId, null, object : BLMStatusListener {
            override fun onResult(error: Int, code: Int, message: String?) {
                if (code == 0) {
                    logInfo(logTag, "leaveSignalRoom success")
                } else {
                    logInfo(logTag, "leaveSignalRoom error type:$error code:$code msg:$message")
                }
            }
        })

        engine?.onRelease()
        if (context != null) {
            BIMManager.unregisterStudioUsePaReceiveMsg(context, imMessageListener)
            BIMManager.unregisterConnectListenerFromList(imConnectListener)
        }

        // Removing all callbacks and messages stops pollRunnable and drops any listener runnables
        // still queued, so events pending at leave time are never delivered.
        workerHandler?.removeCallbacksAndMessages(null)
        mainHandler?.removeCallbacksAndMessages(null)
        // Once this thread has ended, startVolumeCheck sees it as not alive and creates a new one
        // on the next publish.
        workerThread?.quit()

        if (debugEnabled && debugLogger != null) {
            debugLogger!!.close()
        }

        callback.onSuccess("success")
        room = null
        currentUser = null
    }

    /**
     * Sets the playback volume of one remote user's audio through the engine's internal media
     * device, keyed by imUK as decimal text. target.imUK must not be null.
     */
    override fun updateSeat(target: ThorUser, volume: Int) {
        logInfo(logTag, "setRemoteAudioStreamVolume uid:${target.imUK},volume:$volume")
        val volumeInfo = BLMVolumeInfo()
        volumeInfo.id = target.imUK!!.toString()
        volumeInfo.volume = volume
        engine?.getInternalMediaDevice()?.setRemoteAudioStreamVolume(volumeInfo)
    }

    /**
     * Returns the engine's display view for the target user, or null when there is no engine or no
     * external media device. target.imUK must not be null.
     */
    override fun createItemView(target: ThorUser): View? {
        logInfo(logTag, "getRemoteVideoView uid:${target.imUK}")
        val externalMediaDevice = engine?.getExternalMediaDevice()
        return externalMediaDevice?.getRemoteDisplayViewForUser(target.imUK!!)
    }

    /**
     * Every speaking, stream, join and seat event reads this listener when its runnable runs.
     */
    override fun showInviteList(listener: RoomMemberListener) {
        eventListener = listener
    }

    /**
     * Publishes the local audio stream. It returns at once if publishing already succeeded;
     * otherwise it sets statusPublishing. It then joins the signal room as initiator through
     * joinInRoom, or accepts through acceptRoom, and calls publishStream right away without
     * waiting for that result. A successful publish starts the speaking poll. With a non-null
     * publishUrl, anchor-mode live streaming to that URL is configured and started after either
     * outcome.
     */
    override fun requestToken(
        publishUrl: String?,
        isInitiator: Boolean,
        params: String,
        callback: ResultCallback<String>,
    ) {
        logInfo(logTag, "pulishStream，url：$publishUrl active:$isInitiator source:$params")
        // Reaching publish-success returns here without publishing again.
        if (rtcStatus == statusPublishSuccess) {
            callback.onSuccess("mRtcStatus==RTC_STATUS_PUBLISH_SUCCESS")
            return
        }

        rtcStatus = statusPublishing
        // The join or accept result is only logged; publishing does not wait for it or depend on
        // it.
        if (isInitiator) {
            engine?.joinInRoom(getRoom()?.rtcRoomID, object : BLMStatusListener {
                override fun onResult(error: Int, code: Int, message: String?) {
                    if (code != 0) {
                        logInfo(
                            logTag,
                            "pulishStream joinSignalRoom msg:$message code:$code type:$error",
                        )
                    } else {
                        logInfo(logTag, "pulishStream joinSignalRoom success:$code")
                    }
                }
            })
        } else {
            engine?.acceptRoom(getRoom()?.rtcRoomID, null, object : BLMJoinRoomListener {
                override fun onResult(error: Int, stage: BLMJoinRoomStage, message: BLMError?) {
                    if (error != 0) {
                        logError(logTag, "pulishStream acceptRoom msg:${message?.msg} code:$error stage:$stage")
                    } else {
                        logInfo(logTag, "pulishStream acceptRoom success:$error")
                    }
                }
            })
        }

        engine?.publishStream(object : BLMStatusListener {
            override fun onResult(error: Int, code: Int, message: String?) {
                if (code == 0) {
                    // This status makes later requestToken calls return early, and lets
                    // loadApplyList, kick-off events and focus handling act.
                    rtcStatus = statusPublishSuccess
                    startVolumeCheck()
                    callback.onSuccess("pulishStream success")
                    logInfo(logTag, "publishStream success")
                } else {
                    rtcStatus = statusPublishFailed
                    callback.onFailed(code.toLong(), "上麦失败，请重试")
                    logInfo(logTag, "publishStream error type:$error status:$code msg:$message")
                }

                // Runs after both a successful and a failed publish, as long as publishUrl is set.
                // Mixing is off and the pure_audio template is used.
                if (publishUrl != null) {
                    val liveConfig = BLMLiveConfig().apply {
                        transferMode = BLMLiveTransferMode.BLM_LIVE_TRANSFER_MODE_ANCHOR
                    }
                    val transConfig = BLMLiveConfig.BLMTransConfig().apply {
                        enableMix = false
                        liveUrl = publishUrl
                        mixTemplate = "pure_audio"
                    }
                    liveConfig.mAnchorTransConfig = transConfig
                    engine?.configLiveStream(liveConfig)
                    engine?.startLiveServerStreaming(BLMLiveTransferMode.BLM_LIVE_TRANSFER_MODE_ANCHOR)
                }
            }
        })
    }

    /**
     * Stops publishing. It clears all mute flags, moves statusPublishSuccess back to
     * statusReadyToPublish, leaves the signal room, stops the stream and anchor live streaming,
     * and stops the speaking poll. The callback succeeds at once without waiting for the leave
     * result. Any other status, such as statusPublishFailed, stays unchanged.
     */
    override fun loadApplyList(callback: ResultCallback<String>) {
        micMutedByFocus = false
        micMutedByOther = false
        micMutedByUser = false
        if (rtcStatus == statusPublishSuccess) {
            rtcStatus = statusReadyToPublish
        }

        engine?.leaveRoom(getRoom()?.rtcRoomID, null, object : BLMStatusListener {
            override fun onResult(error: Int, code: Int, message: String?) {
                if (code != 0) {
                    logError(
                        logTag,
                        "stopPublishStream leave signal room error type:$error code:$code msg:$message",
                    )
                } else {
                    logInfo(logTag, "stopPublishStream leave signal success")
                }
            }
        })

        engine?.stopPublishStream()
        engine?.stopLiveServerStreaming(BLMLiveTransferMode.BLM_LIVE_TRANSFER_MODE_ANCHOR)
        callback.onSuccess("success")
        stopVolumeCheck()
    }

    /**
     * Applies the user's own mute choice. It records the choice in micMutedByUser and clears
     * micMutedByOther, so the user can unmute after being muted by another member. micMutedByFocus
     * is left as it is. The callback always succeeds.
     */
    override fun queryMicStatus(isMute: Boolean, callback: ResultCallback<String>) {
        logInfo(logTag, "muteMic $isMute")
        micMutedByUser = isMute
        micMutedByOther = false
        engine?.muteMicrophone(isMute)
        callback.onSuccess("success")
    }

    /**
     * Applies audio focus to the mic and speaker. The mic changes only after a successful publish.
     * Focus loss mutes it only when no user or other mute is recorded, and marks it as a focus
     * mute. Focus gain unmutes only a focus mute. The speaker follows focus in every status. For
     * example, a user who muted manually, then loses and regains focus, stays muted, because
     * micMutedByFocus was never set.
     */
    fun handleAudioFocusChange(hasFocus: Boolean) {
        if (rtcStatus == statusPublishSuccess) {
            if (!hasFocus && !micMutedByUser && !micMutedByOther) {
                micMutedByFocus = true
                logInfo(
                    logTag,
                    "onAudioFocusChanged muteMicrophone true mIsMuteByUser:$micMutedByUser mIsMuteByOther:$micMutedByOther",
                )
                engine?.muteMicrophone(true)
            } else if (hasFocus && micMutedByFocus) {
                logInfo(logTag, "onAudioFocusChanged muteMicrophone false")
                engine?.muteMicrophone(false)
                micMutedByFocus = false
            }
        }
        logInfo(logTag, "onAudioFocusChanged muteSpeaker:$hasFocus mRtcStatus:$rtcStatus")
        engine?.muteSpeaker(!hasFocus)
    }

    /**
     * Always records the message as a debug flow event. Output to logcat and the file still
     * depends on debugEnabled.
     */
    fun logInfo(tag: String, message: String) {
        logMessage(tag, message, true)
    }

    /**
     * Works like logMessage with recording on, but prints at error level and tags the record's
     * operation type as loge.
     */
    fun logError(tag: String, message: String) {
        if (debugEnabled) {
            val logLine = "$message currentStatus:$rtcStatus"
            debugLogger?.write(logLine)
            Log.e(tag, logLine)
        }

        val info = JSONObject()
        try {
            info.put("imRtcRoomId", getRoom()?.rtcRoomID)
            info.put("roomID", getRoom()?.roomID)
            info.put("userName", getCurrentUser()?.nickName)
            info.put("rtcStatus", rtcStatus)
            info.put("msg", message)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        buildAndSendDebugRecord("audio_room_debug", info.toString(), "loge")
    }

    /**
     * Passing record false keeps frequent lines, such as speaking updates, out of the flow events;
     * they are then only printed when debugEnabled is set.
     */
    fun logMessage(tag: String, message: String, record: Boolean) {
        if (debugEnabled) {
            val logLine = "$message currentStatus:$rtcStatus"
            debugLogger?.write(logLine)
            Log.i(tag, logLine)
        }

        if (record) {
            val info = JSONObject()
            try {
                info.put("imRtcRoomId", getRoom()?.rtcRoomID)
                info.put("roomID", getRoom()?.roomID)
                info.put("userName", getCurrentUser()?.nickName)
                info.put("rtcStatus", rtcStatus)
                info.put("msg", message)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            buildAndSendDebugRecord("audio_room_debug", info.toString(), "logi")
        }
    }

    /**
     * Reports a join-chat outcome as a flow event, where errorCode 0 means success. type selects
     * the event name from the companion join types. For example, type 3 gives
     * user_apply_join_chat_result, and an unknown type gives an empty name.
     */
    fun reportJoinChatResult(errorCode: Long, errorMsg: String, type: Int) {
        val result = JSONObject()
        try {
            result.put("res_id", getRoom()?.roomID)
            result.put("sdk_version", "1.0")
            result.put("current_stage", 1)
            result.put("error_code", errorCode)
            if (errorCode == 0L) {
                result.put("error_msg", "上麦成功")
            } else {
                result.put("error_msg", "上麦失败code:$errorCode msg:$errorMsg")
            }
        } catch (e: Exception) {
            logError(logTag, e.toString())
        }

        var reportName = ""
        if (type == ownerInviteJoinType) {
            reportName = "owner_invite_join_chat_result"
        } else if (type == userApplyJoinType) {
            reportName = "user_apply_join_chat_result"
        } else if (type == ownerJoinType) {
            reportName = "owner_join_chat_result"
        }

        val flowItem = FlowItem("2356", "audiolivechat", "audio_live_room", reportName)
        FlowTracker.reportEvent(flowItem.setExtras(result))
    }

    /**
     * Starts or restarts the speaking poll. It ensures a live worker thread, reports the current
     * level at once on the calling thread, then schedules pollRunnable after 500 ms. Removing any
     * pending pollRunnable first keeps repeated publishes from running two poll chains.
     */
    private fun startVolumeCheck() {
        if (workerThread == null || !workerThread!!.isAlive) {
            workerThread = HandlerThread("ThorRtcManager_Thread")
            workerThread!!.start()
            workerHandler = Handler(workerThread!!.looper)
        }
        refreshSpeakingState()
        workerHandler?.removeCallbacks(pollRunnable)
        workerHandler?.postDelayed(pollRunnable, retryDelayMillis)
    }

    private fun stopVolumeCheck() {
        workerHandler?.removeCallbacks(pollRunnable)
    }

    /**
     * Reads the local input level from the engine; with no engine or no level nothing is reported.
     * For example, a volume of 35 reports speaking and 20 reports silent.
     */
    private fun refreshSpeakingState() {
        val info = engine?.getInternalMediaDevice()?.volumeLevel
        if (info != null) {
            if (info.volume > volumeThreshold) {
                notifySpeakingState(raw = speakingState)
            } else {
                notifySpeakingState(raw = silentState)
            }
        }
    }

    /**
     * Sets speakStatus on the current user object itself, then passes a one-element list to
     * onMembersUpdated on the main thread. With no current user it returns without posting
     * anything.
     */
    private fun notifySpeakingState(raw: Int) {
        val user = getCurrentUser() ?: return
        val speakers = ArrayList<ThorUser>()
        if (raw == speakingState) {
            user.speakStatus = 1
        } else {
            user.speakStatus = 0
        }
        speakers.add(user)

        val emitResult = object : Runnable {
            override fun run() {
                if (speakers.size > 0) {
                    logMessage(
                        detailLogTag,
                        "selfspeakers:${speakers[0].speakStatus} imuk:${speakers[0].imUK}",
                        false,
                    )
                }
                getEventListener()?.onMembersUpdated(speakers)
            }
        }
        postToMainThread(emitResult)
    }

    /**
     * The handler is created on first use, so posting works before any other setup. After
     * fetchRoomInfo the same handler keeps being used.
     */
    private fun postToMainThread(runnable: Runnable) {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler!!.post(runnable)
    }

    /**
     * Wraps a log line into a flow event. message must be JSON object text, which becomes
     * debug_info with user, room, status, thread and time added. Text that is not valid JSON makes
     * the JSONException be swallowed, and the event goes out without debug_info.
     */
    private fun buildAndSendDebugRecord(
        resType: String,
        message: String?,
        operationType: String?,
    ) {
        val result = JSONObject()
        try {
            result.put("res_id", getRoom()?.roomID)
            result.put("res_type", resType)
            result.put("sdk_version", 1.0)

            // A null or empty message starts from an empty debug object.
            val debugInfo = if (TextUtils.isEmpty(message)) {
                JSONObject()
            } else {
                JSONObject(message)
            }

            debugInfo.put("imuk", getCurrentUser()?.imUKValue)
            debugInfo.put("rtcroomid", getRoom()?.rtcRoomID)
            debugInfo.put("rtcStatus", rtcStatus)
            debugInfo.put("net_status", 1)
            debugInfo.put("opertaionType", operationType)
            debugInfo.put("thread", Thread.currentThread().name)
            debugInfo.put("time", System.currentTimeMillis())
            result.put("debug_info", debugInfo)
        } catch (error: JSONException) {
        }

        val flowItem = FlowItem("2359", "audiolivechat", "audio_live_room", "audio_live_debug")
        FlowTracker.reportEvent(flowItem.setExtras(result))
    }

    /**
     * Forwards an engine log event. It adds from, source and the debug info under ext to message,
     * changing that object in place, and reports it under eventId. A missing eventId or message
     * drops the event.
     */
    private fun buildAndSendLogRecord(
        eventId: String?,
        message: JSONObject?,
        debugInfo: JSONObject?,
    ) {
        if (TextUtils.isEmpty(eventId) || message == null) {
            return
        }

        try {
            message.put("from", "live")
            message.put("source", "suiyin")
            message.put("ext", debugInfo)
        } catch (e: JSONException) {
        }

        FlowTracker.reportEvent(eventId!!, message)
    }

    /**
     * Builds a fresh engine for a room entry. Any existing engine is released first. The new one
     * is configured as a 1-to-N audio room with auto-subscribe, then given a token service, a
     * media handler and an event listener. buildRtc is called only after all of these are set.
     * With debug on, a FileLogger is opened under the room id, which is the text null when there
     * is no room.
     */
    private fun initEngine() {
        if (debugEnabled) {
            debugLogger = FileLogger(getRoom()?.roomID.toString())
        }
        BLMRtcEngine.setVerboseEnable(debugEnabled)
        if (engine != null) {
            engine!!.onRelease()
        }
        engine = BLMRtcEngine(context)
        val paramSetting = HashMap<String, Any?>()
        paramSetting["room_mode"] = BLMRoomMode.BLMROOMMODE_1VN
        paramSetting["rtc_room_source_key"] = "liveshow_room"
        paramSetting["rtc_business_source_key"] = "audio_room_live"
        paramSetting["has_audio"] = true
        paramSetting["decode_has_video"] = true
        paramSetting["has_video"] = false
        paramSetting["is_auto_subscribe"] = true
        paramSetting["media_type"] = BLMMediaType.BLMMEDIATYPE_AUDIO
        paramSetting["signal_channel_mode"] = BLMSignalChannelMode.LOWLATENCY
        val preIntervals = ArrayList<Int>().apply {
            add(10)
            add(15)
        }
        paramSetting["blm_rtc_stream_leaved_listen_seconds_key"] = preIntervals
        paramSetting["rtc_force_type_key"] = BLMRtcType.YYRTC

        val yyRtcPrivateParams = HashMap<String, Any?>()
        yyRtcPrivateParams["yy_rtc_app_id_key"] = ThorChatRoomManager.yyRtcAppId
        yyRtcPrivateParams["yy_rtc_room_mode_key"] = ThorChatRoomManager.roomMode
        yyRtcPrivateParams["yy_rtc_media_mode_key"] = 1
        yyRtcPrivateParams["yy_rtc_audio_config_key"] = ThorChatRoomManager.audioConfig
        yyRtcPrivateParams["yy_rtc_commu_mode_key"] = ThorChatRoomManager.commutMode
        yyRtcPrivateParams["yy_rtc_scenario_mode_key"] = 2
        // A soundEffect of -1 leaves the sound effect key out of the private params entirely.
        if (ThorChatRoomManager.soundEffect != -1) {
            yyRtcPrivateParams["yy_rtc_sound_effect_type_key"] =
                ThorChatRoomManager.soundEffect
        }
        paramSetting["yy_rtc_private_params_key"] = yyRtcPrivateParams

        engine!!.configParamSetting(paramSetting)
        // When the engine asks for a token, it is fetched over ThorClient for the given appid and
        // uk. The token is pushed into the engine with updateYYRtcToken and also returned through
        // the engine's callback. A request error returns an empty token with a message that joins
        // all three error parts.
        engine!!.setYYRtcGenTokenService(object : IYYRtcGenTokenService {
            override fun genToken(appid: String, imuk: String, callback: GenTokenCallback?) {
                val params = HashMap<String, String>()
                params["appid"] = appid
                params["uk"] = imuk
                ThorClient.sendRequest(
                    "https://token.example/liveconnect/rtc/genToken",
                    params,
                    object : JsonParseCallback<JSONObject> {
                        // A null response body is treated as an empty object, so the token comes
                        // out as an empty string.
                        override fun parse(json: JSONObject?): JSONObject =
                            json ?: JSONObject()

                        override fun onParsed(result: JSONObject) {
                            val token = result.optString("token")
                            getEngine()?.updateYYRtcToken(token)
                            callback?.onGenTokenResult(token, "success")
                        }

                        override fun onError(errorCode: String, errorMsg: String, userMessage: String) {
                            callback?.onGenTokenResult(
                                "",
                                "genToken error code:$errorCode emsg:$errorMsg umsg:$userMessage",
                            )
                        }
                    },
                )
            }
        })

        engine!!.setMediaHandler(object : BLMEngineMediaHandler {
            // Announces a remote user as joined once a stream has rendered, using the stream's
            // room id and imUk as text. A null stream is ignored.
            override fun onStreamVideoRendered(stream: BLMStream?) {
                val emitResult = object : Runnable {
                    override fun run() {
                        if (stream != null) {
                            logInfo(logTag, "onStreamVideoRendered stream:${stream.toString()}")
                            val listener = getEventListener()
                            if (listener != null) {
                                listener.onUserJoined(
                                    stream.roomId,
                                    stream.imUk.toString(),
                                )
                            }
                        }
                    }
                }
                postToMainThread(emitResult)
            }

            // Each batch of remote volumes becomes a new list of ThorUsers carrying only imUK and
            // speakStatus, with bdUK set to -1. An empty batch is not forwarded. For example,
            // volumes of 45 and 12 give speakStatus 1 and 0.
            override fun onPlayVolumeIndication(volumes: List<BLMVolumeInfo>, totalVolume: Int) {
                if (volumes.size > 0) {
                    val speakers = ArrayList<ThorUser>()
                    var speakerLog = StringBuilder()
                    var stopperLog = StringBuilder()
                    for (volume in volumes) {
                        if (volume != null) {
                            val user = ThorUser(bdUK = "-1", imUK = volume.id.toLong())
                            if (volume.volume > volumeThreshold) {
                                user.speakStatus = 1
                                speakerLog.append("${user.imUK}" + ",")
                            } else {
                                user.speakStatus = 0
                                stopperLog.append("${user.imUK}" + ",")
                            }

                            speakers.add(user)
                        }
                    }

                    logMessage(detailLogTag, "speakers:$speakerLog,unspeakers:$stopperLog", false)
                    val emitResult = object : Runnable {
                        override fun run() {
                            val listener = getEventListener()
                            listener?.onMembersUpdated(speakers)
                        }
                    }
                    postToMainThread(emitResult)
                }
            }
        })

        engine!!.setEventListener(object : BLMEngineEventListener {
            override fun getLogResId(): String = ""

            override fun onReceiveRtcMsgInfo(info: BLMMessageInfo?) {
                return
            }

            // Handled on the main thread, and only when the event's room id matches the current
            // room and its user matches the current user. It moves publish success back to ready,
            // stops the local stream and reports onInviteAccepted with a placeholder user named
            // master.
            override fun onRoomUserKickoffed(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                val emitResult = object : Runnable {
                    override fun run() {
                        val currentRoom = getRoom()
                        if (!TextUtils.equals(roomId, currentRoom?.rtcRoomID)) {
                            return
                        }
                        val currentUser = getCurrentUser()
                        if (currentUser?.imUKValue == user?.imUk) {
                            logInfo(logTag, "onRoomUserKickoffed user:$user roomid:$roomId")
                            if (rtcStatus == statusPublishSuccess) {
                                rtcStatus = statusReadyToPublish
                            }
                            getEngine()?.stopPublishStream()
                            val emptyUser = ThorUser(bdUK = "", nickName = "master")
                            val listener = getEventHandler()
                            listener?.onInviteAccepted(getRoom(), emptyUser, null)
                        }
                    }
                }
                postToMainThread(emitResult)
            }

            override fun onRoomUserShutuped(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                // The flag is set on the main thread only after the room and user checks pass.
                val emitResult = object : Runnable {
                    override fun run() {
                        val currentRoom = getRoom()
                        if (!TextUtils.equals(roomId, currentRoom?.rtcRoomID)) {
                            return
                        }
                        val currentUser = getCurrentUser()
                        if (currentUser?.imUKValue == user?.imUk) {
                            micMutedByOther = true
                            logInfo(logTag, "onRoomUserShutuped user:$user roomid:$roomId")
                            val emptyUser = ThorUser(bdUK = "", nickName = "master")
                            val listener = getEventHandler()
                            // Only the flag is recorded and the listener notified; the engine
                            // microphone is not changed here.
                            listener?.onMuteChanged(getRoom(), emptyUser, true, null)
                        }
                    }
                }
                postToMainThread(emitResult)
            }

            override fun onRoomUserDisshutuped(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                // As with the mute event, the flag is cleared only after the room and user checks pass.
                val emitResult = object : Runnable {
                    override fun run() {
                        val currentRoom = getRoom()
                        if (!TextUtils.equals(roomId, currentRoom?.rtcRoomID)) {
                            return
                        }
                        val currentUser = getCurrentUser()
                        if (currentUser?.imUKValue == user?.imUk) {
                            // With this flag cleared, a later focus loss or a kickUser call with
                            // nonzero mikeStatus can mute the mic again.
                            micMutedByOther = false
                            logInfo(logTag, "onRoomUserDisshutuped user:$user roomid:$roomId")
                            val emptyUser = ThorUser(bdUK = "", nickName = "master")
                            val listener = getEventHandler()
                            listener?.onMuteChanged(getRoom(), emptyUser, false, null)
                        }
                    }
                }
                postToMainThread(emitResult)
            }

            // A closed room runs the full leave in fetchRoomInfo directly on the callback's
            // thread, not posted to the main thread.
            override fun onRoomClosed(roomId: String?) {
                logInfo(logTag, "onSignlaRoomClosed info:$roomId")
                fetchRoomInfo(object : ResultCallback<String> {
                    override fun onSuccess(result: String) {
                        logInfo(logTag, "onSignlaRoomClosed success")
                    }

                    override fun onFailed(errorCode: Long, errorMsg: String) {
                        logInfo(logTag, "onSignlaRoomClosed onFailed")
                    }
                })
            }

            override fun onRoomUserJoined(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                return
            }

            // Reads the same keys sendAcceptSignal writes and reports the sender, the type and the
            // raw extension to the invite listener. Events for another room, or without an
            // extension, are dropped.
            override fun onRoomReceivedInvite(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                val emitResult = object : Runnable {
                    override fun run() {
                        val currentRoom = getRoom()
                        if (!TextUtils.equals(roomId, currentRoom?.rtcRoomID) || ext == null) {
                            return
                        }
                        logInfo(
                            logTag,
                            "onRoomReceivedInvite user:$user roomid:$roomId ext:${ext.toString()}",
                        )
                        val senderName = ext.optString("invite_name")
                        val senderType = ext.optString("type")
                        val senderUK = ext.optString("invite_uk")
                        val senderAvatar = ext.optString("avatar")
                        val sender = ThorUser(bdUK = senderUK, nickName = senderName, avatar = senderAvatar)
                        val listener = getEventHandler()
                        listener?.onInviteReceived(getRoom(), sender, senderType, ext)
                    }
                }
                postToMainThread(emitResult)
            }

            override fun onRoomUserLeaved(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                return
            }

            override fun onRoomReceivedInviteCancel(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                return
            }

            // This event is not filtered by room id. Without an extension nothing is reported;
            // otherwise the rejecting user is built from user_name, avatar and the event user's
            // imUk.
            override fun onRoomReceivedInviteReject(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                val emitResult = object : Runnable {
                    override fun run() {
                        logInfo(
                            logTag,
                            "onRoomReceivedInviteReject user:$user ext:$ext state:$user",
                        )
                        if (ext != null) {
                            val userName = ext.optString("user_name")
                            val avatar = ext.optString("avatar")
                            val rejectUser = ThorUser(bdUK = "", nickName = userName, avatar = avatar, imUK = user?.imUk)
                            val listener = getEventHandler()
                            listener?.onInviteRejected(getRoom(), rejectUser)
                        }
                    }
                }
                postToMainThread(emitResult)
            }

            override fun onRoomReceivedInviteAccept(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                return
            }

            override fun onRoomReceivedInviteTimeout(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                return
            }

            override fun onRoomReceivedRing(roomId: String?, user: BLMUser?, ext: JSONObject?) {
                return
            }

            // Tells the member listener whether a stream arrived: true only for
            // BLMSTREAMSTATE_ARRIVAL, false for any other or null state. A null roomId becomes an
            // empty string, and a null stream is ignored.
            override fun onStreamStateChanged(stream: BLMStream?, state: BLMStreamState?) {
                val emitResult = object : Runnable {
                    override fun run() {
                        if (stream != null) {
                            logInfo(
                                logTag,
                                "onStreamStateChanged roomid:${stream.roomId} uid:${stream.imUk} state:$state",
                            )
                            val listener = getEventListener()
                            if (listener != null) {
                                listener.onUserStreamChanged(
                                    stream.roomId ?: "",
                                    stream.imUk.toString(),
                                    state == BLMStreamState.BLMSTREAMSTATE_ARRIVAL,
                                )
                            }
                        }
                    }
                }
                postToMainThread(emitResult)
            }

            // Forwards stage unchanged to onSeatChanged; the stream is only logged.
            override fun leavedForSeconds(stream: BLMStream?, stage: Int) {
                val emitResult = object : Runnable {
                    override fun run() {
                        logInfo(logTag, "leavedForSeconds user:$stream time:$stage")
                        val listener = getEventListener()
                        listener?.onSeatChanged(stage)
                    }
                }
                postToMainThread(emitResult)
            }

            override fun onErrorEventUpdated(error: Int, message: String?) {
                logInfo(logTag, "onErrorEventUpdated code:$error msg:$message")
            }

            // Adds blm_from to the engine's error info, creating an empty object when it is
            // missing. Only the event named 1980 is forwarded, both as a debug record and as a log
            // record. With debug on, every named event's info is also written to the file.
            override fun onLogReport(eventName: String?, message: JSONObject?, err: JSONObject?) {
                if (TextUtils.isEmpty(eventName)) {
                    return
                }

                val debugInfo = err ?: JSONObject()
                try {
                    debugInfo.put("blm_from", "audio_room")
                } catch (e: JSONException) {
                }

                if (eventName == "1980") {
                    buildAndSendDebugRecord("lmsdk", debugInfo.toString(), "debug")
                    buildAndSendLogRecord(eventName, message, debugInfo)
                }

                if (isDebugEnabled()) {
                    debugLogger?.write(debugInfo.toString())
                }
            }
        })

        engine!!.buildRtc()
        engine!!.getInternalMediaDevice()?.setAudioVolumeIndication(100, 0)
    }

    /**
     * Copies the ids used by the engine's user operations from a ThorUser. imAppID, when present,
     * must be numeric text because toLong is called on it; a null imAppID leaves appId unset.
     */
    private fun toBlmUser(user: ThorUser): BLMUser {
        val result = BLMUser()
        if (user.imAppID != null) {
            result.appId = user.imAppID!!.toLong()
        }
        result.appVersion = user.clientVersion
        result.imUk = user.imUKValue
        result.cuid = user.cuid
        result.baiduUk = user.bdUK
        return result
    }

    /**
     * Has to run before rejectApply. It marks the manager initialized, reads the audio mix
     * setting, keeps the context and installs the focus listener. A focus change of 1 is treated
     * as a gain and applied only while in the foreground; any other value is treated as a loss and
     * applied in either state.
     */
    override fun initView(context: Context) {
        initialized = true
        // With audio mix 1, audio focus is never requested and focus changes are ignored.
        mixAudioWithOther = ThorChatRoomManager.audioMixWithOthers == 1
        this.context = context
        audioFocusManager = ThorAudioFocusManager(context)
        audioFocusManager?.setFocusListener(object : ThorAudioFocusManager.FocusListener {
            override fun onFocusChange(focusChange: Int) {
                logInfo(
                    logTag,
                    "onAudioFocusChange:$focusChange mIsMixAudioWithOther:$mixAudioWithOther",
                )
                if (!mixAudioWithOther) {
                    if (focusChange == 1) {
                        if (inForeground) {
                            handleAudioFocusChange(true)
                        }
                    } else {
                        handleAudioFocusChange(false)
                    }
                }
            }
        })
    }
}
