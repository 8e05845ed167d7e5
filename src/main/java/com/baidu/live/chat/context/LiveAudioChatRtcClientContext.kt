/*
 * Runs one client-side audio co-host session. It keeps an apply/invite state in status, passes RTC
 * engine events from RtcEngineManager on to a ChatListener, and reports link events through
 * MediaReportManager2. The usual path is: onCreate builds the heartbeat; onChatQueueJoined starts
 * it, marks APPLYING and starts the engine; an invite from rtcEventListener moves to RECV_INVITE;
 * clickAccept joins the room. joinRoomListener and the stream-state callbacks then set
 * publishSuccess and remoteStreamArrived, and success is reported once both hold; hangUp or
 * remote-side events return to NONE. Engine callbacks post to MainHandler before touching the
 * shared state.
 */
package com.baidu.live.chat.context

import android.text.TextUtils
import android.view.View
import com.baidu.android.imrtc.notify.BIMInviteSyncRtcInfo
import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.account.AccountManager
import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener
import com.baidu.live.blmsdk.BLMConstant
import com.baidu.live.blmsdk.config.enums.BLMRtcType
import com.baidu.live.blmsdk.listener.BLMJoinRoomListener
import com.baidu.live.blmsdk.listener.BLMStatusListener
import com.baidu.live.blmsdk.listener.rtc.GenTokenCallback
import com.baidu.live.blmsdk.module.BLMUser
import com.baidu.live.blmsdk.module.common.BLMError
import com.baidu.live.blmsdk.module.rtc.BLMJoinRoomStage
import com.baidu.live.blmsdk.module.rtc.BLMMessageInfo
import com.baidu.live.blmsdk.module.rtc.BLMStream
import com.baidu.live.blmsdk.module.rtc.BLMStreamState
import com.baidu.live.chat.ChatLog
import com.baidu.live.chat.action.ChatListCallback
import com.baidu.live.chat.action.HeartBeatManager
import com.baidu.live.chat.context.rtc.RtcEngineManager
import com.baidu.live.chat.context.rtc.RtcEventListener
import com.baidu.live.chat.context.rtc.TokenListener
import com.baidu.live.chat.status.ApplyStatusManager
import com.baidu.live.chat.mediareport.MediaReportManager2
import com.baidu.live.chat.mediareport.bean.MediaReportAction
import com.baidu.live.chat.mediareport.bean.StreamStateEvent
import com.baidu.live.chat.model.HeartBeatInfo
import com.baidu.live.chat.model.LiveRtcUserData
import com.baidu.live.utils.MainHandler
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.utils.CuidUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps all per-session flags as plain vars with no locking, so every engine listener below posts
 * to MainHandler before reading or changing them.
 */
class LiveAudioChatRtcClientContext() {
    /**
     * Taken from the inviting user in handleRoomReceivedInvite; onRoomUserLeaved matches its imUk,
     * and getRemoteVideoView passes it to pick the remote display view.
     */
    private var remoteUser: BLMUser? = null
    /**
     * Each method here that sets status to APPLYING also calls
     * ApplyStatusManager.setApplyStatus(1), and each that sets NONE calls setApplyStatus(0);
     * RECV_INVITE and the BIM_ states leave that value as it was.
     */
    private var status: AudioChatStatus = AudioChatStatus.NONE
    /**
     * Rebuilt for each invite that passes the room check; its rtcRoomId is the room handed to
     * acceptRoom, rejectRoom and leaveRoom, so those calls get a null room until the first such
     * invite.
     */
    private var inviteInfo: BIMInviteSyncRtcInfo? = null

    private var uiCallback: ChatListener? = null

    /**
     * Comes from setOrderId or from an invite's ext "order_id"; it is put into the accept, reject
     * and leave params only when non-empty.
     */
    private var orderId: String? = null
    /**
     * startRtc runs once both switchOpen and firstDisplay are true; whichever of onGetSwitchState
     * or onFirstDisplay arrives second triggers it.
     */
    private var switchOpen = false
    private var firstDisplay = false

    /* Chat Status Begin*/
    private var acceptSent = false  // 是否已回调连麦成功

    /**
     * Set true when our own publish succeeds and false when our own stream drops for 5 to 14
     * seconds; a remote drop in that window shows the toast only while it is true.
     */
    private var reconnecting = false
    private var publishSuccess = false   // rtc 有没有 push 成功
    /**
     * Set together with remoteStreamArrived on arrival, but cleared when the remote stream drops
     * for 5 to 14 seconds; our own drop in that window shows the toast only while it is true.
     */
    private var remoteStreamReady = false // rtc 是否有 remote stream ready
    private var remoteStreamArrived = false    // rtc 有没有收到对方的 stream
    /**
     * Tells the delayed tasks to do nothing after hangUp or onDestroy; clickAccept sets it back to
     * false for a new session.
     */
    private var destroyed = false // context 是否被销毁 (多次 hangUp 需要判断用)
    /* Chat Status End*/

    private var genTokenCallback: GenTokenCallback? = null

    /**
     * Built fresh in onCreate, so startHeartBeat and stopHeartBeat do nothing before it runs.
     */
    private var heartBeatManager: HeartBeatManager? = null

    /**
     * Its liveRoomId filters invites and live messages and is the room key for media reports;
     * while it is unset every invite and message is dropped.
     */
    private var roomInfo: LiveRtcUserData? = null  // rtc room info

    /**
     * Long.MAX_VALUE means no network loss is known; buildReportAction then gets a negative
     * elapsed time, which never reaches NET_LOST_MS.
     */
    private var reportManager: MediaReportManager2? = MediaReportManager2.instance
    private var netLostTime = Long.MAX_VALUE

    /**
     * The type numbers are not read anywhere here; only the enum constants are compared.
     */
    enum class AudioChatStatus(val type: Int) {
        NONE(0), APPLYING(1), RECV_INVITE(2), BIM_ACCEPT(3), BIM_ACCEPT_DONE(4), BIM_ACCEPT_FAIL(5),
        BIM_REJECT(6), BIM_REJECT_DONE(7), BIM_REJECT_FAIL(8)
    }

    /**
     * The engine asks for a token through here; the request goes to the UI via onAudioChatOrder,
     * and the callback waits until setToken is called.
     */
    private val rtcTokenListener = object : TokenListener {
        override fun genToken(appid: String, imuk: String, callback: GenTokenCallback) {
            uiCallback?.onAudioChatOrder(appid, imuk)
            genTokenCallback = callback
        }
    }

    /**
     * Reports results from acceptRoom; JOIN and PUBLISH successes are handled on MainHandler.
     */
    private val joinRoomListener = object : BLMJoinRoomListener {
        override fun onResult(status: Int, stage: BLMJoinRoomStage?, error: BLMError?) {
            ChatLog.logWarn("BLMJoinRoomListener status:$status, stage:$stage, error:${error?.msg}")
            // Successful results with a stage are acted on. A failed join is reported through
            // handleJoinRoomResult. Every other result is only logged.
            if (status == 0 && stage != null) {
                when (stage) {
                    BLMJoinRoomStage.JOIN -> {
                        // handleJoinRoomResult runs with status 0 here, so it takes its success
                        // branch and arms the two timers.
                        MainHandler.getHandler().post {
                            handleJoinRoomResult(status);
                        }
                    }
                    BLMJoinRoomStage.PUBLISH -> {
                        MainHandler.getHandler().post {
                            // Marks the push done, then checks whether the remote stream has
                            // already arrived so success can be reported now rather than waiting
                            // for arrival.
                            publishSuccess = true
                            reconnecting = true
                            handleBlmStreamState() // check accept
                            MediaReportManager2.instance?.reportBuildLink(roomInfo?.liveRoomId, MediaReportAction.PUSH_SUCCESS)
                        }
                    }
                    else -> {

                    }
                }
            } else if (status != 0 && stage != BLMJoinRoomStage.PUBLISH) {
                MainHandler.getHandler().post {
                    handleJoinRoomResult(status)
                }
            }
        }
    }

    private val statusListener = object : BLMStatusListener {
        override fun onResult(type: Int, status: Int, msg: String?) {
            ChatLog.logWarn("onResult type:$type, status:$status, msg:$msg")
            // Only type 5 results are handled; their status goes to handleInviteReject, where 0
            // counts as success.
            if (type == 5) {
                MainHandler.getHandler().post {
                    handleInviteReject(status)
                }
            }
        }
    }

    /**
     * Posted MAX_WAIT_MS after a successful join and cancelled when the remote stream arrives or
     * on the next clickAccept. If it fires before destroyed is set, it hangs up with type 6 and no
     * report action, then sends the error event and onChatError.
     */
    private val remoteRenderTimeoutTask = Runnable {
        ChatLog.logWarn("rtc remoteVideoRenderTimeoutRunnable isQuit:$destroyed" + " status:$status")
        if (destroyed) { // 已经hangUp，不会发送以下信令
            return@Runnable
        }
        ChatLog.logWarn("remoteVideoRenderTimeoutRunnable -> no remote video")
        hangUp(6, null) // 自动挂断
        val params = JSONObject()
        params.put("err_code", RTC_NO_VIDEO_RENDER_ERROR)
        uiCallback?.onCustomEvent("rtc_error", params, "1867")
        uiCallback?.onChatError(RTC_NO_VIDEO_RENDER_ERROR, "no video")
    }

    /**
     * Posted LEAVE_FOR_SECOND_TOAST_MS after a successful join; the remote arrival does not cancel
     * it, so it only shows the toast if, at that moment, either the remote stream has not arrived
     * or our push has not succeeded.
     */
    private val joinErrorTask = Runnable {
        ChatLog.logWarn("rtc checkJoinErrorRunnable status:$status")
        if (destroyed) {
            return@Runnable
        }
        if (!remoteStreamArrived || !publishSuccess) {
            LiveUIUtils.showToast(LIANMAI_ERROR_TOAST)
        }
    }

    /**
     * Added by registerLiveMsgReceiver and removed in onDestroy; each batch goes to
     * onLiveMsgReceived.
     */
    private var liveMsgListener: ILiveMsgReceiveListener = object : ILiveMsgReceiveListener {
        override fun onReceiveMessage(errorCode: Int, array: JSONArray?) {
            ChatLog.logWarn("bim registerStudioUsePaReceiveMsg -> onReceiveMessage error:$errorCode ${array?.toString()}")
            onLiveMsgReceived(array)
        }
    }

    /**
     * Passes each heartbeat result and the returned interval straight to the UI.
     */
    private val heartBeatListener = ChatListCallback { heartBeatInfo, interval ->
        uiCallback?.onOrderResult(heartBeatInfo, interval)
    }

    /**
     * Installed on the engine by registBLMListener; most room and user events are only logged,
     * while leave, kick, close, stream and invite events change the session.
     */
    private val rtcEventListener: RtcEventListener = object: RtcEventListener {

        override fun onErrorEventUpdated(code: Int, msg: String?) {}
        override fun onRoomUserLeaved(roomId: String?, user: BLMUser?) {
            ChatLog.logWarn("onRoomUserLeaved roomID:$roomId")
            // Matches the leaving user against remoteUser by imUk; if both sides are null the
            // values are equal as well, so hangUp also runs then.
            if (remoteUser?.imUk == user?.imUk) {
                MainHandler.getHandler().post {
                    hangUp(3, MediaReportAction.ENDS_NORMALLY_BY_REMOTE)
                }
            }
        }

        override fun onReceiveRtcMsgInfo(msgInfo: BLMMessageInfo?) {    // 音连麦不处理RTC消息
            ChatLog.logWarn("onReceiveRtcMsgInfo msgInfo:$msgInfo")
        }

        override fun onStreamStateChanged(stream: BLMStream?, streamState: BLMStreamState?) {
            ChatLog.logWarn("onStreamStateChanged streamState:$streamState")
            MainHandler.getHandler().post {
                // A null stream or a zero imUk is never counted as our own, so those states go to
                // handleRemoteStreamState.
                when (isMyselfStream(stream)) {
                    true -> handleCurrentStreamState(stream, streamState)
                    false -> handleRemoteStreamState(stream, streamState)
                }
            }
        }

        override fun onRoomUserKickoffed(roomId: String?, user: BLMUser?) {
            ChatLog.logWarn("onRoomUserKickoffed roomID:$roomId")
            // Only a kick of the current account, matched by AccountManager's uk, ends the
            // session.
            if (user?.imUk == fetchUk()) {
                MainHandler.getHandler().post {
                    hangUp(2, MediaReportAction.ENDS_NORMALLY_BY_REMOTE)
                }
            }
        }

        override fun onLeavedForSeconds(stream: BLMStream?, leavedForSeconds: Int) {
            ChatLog.logWarn("leavedForSeconds")
            MainHandler.getHandler().post {
                when {
                    // For example, at 7 seconds our own stream toasts if the remote was ready and
                    // clears reconnecting, while a remote stream toasts if we were publishing and
                    // clears remoteStreamReady; under 5 seconds nothing happens.
                    leavedForSeconds >= 5 && leavedForSeconds < 15 -> {
                        if (isMyselfStream(stream)) {
                            if (remoteStreamReady) LiveUIUtils.showToast(LIANMAI_ERROR_TOAST)
                            reconnecting = false
                        } else {
                            if (reconnecting) LiveUIUtils.showToast(LIANMAI_ERROR_TOAST)
                            remoteStreamReady = false
                        }
                    }
                    // At 15 seconds or more, hangUp runs no matter whose stream it is;
                    // buildReportAction decides which side the end is blamed on.
                    leavedForSeconds >= 15 -> { // 超过15s需要自动挂断
                        hangUp(3, buildReportAction(stream))
                    }
                    else -> { }
                }
            }
        }

        override fun onRoomUserShutuped(roomId: String?, user: BLMUser?) {
            ChatLog.logWarn("onRoomUserShutuped roomID:$roomId")
        }

        override fun onRoomUserJoined(roomId: String?, user: BLMUser?) {
            ChatLog.logWarn("onRoomUserJoined roomID:$roomId")
        }

        override fun getLogResId(): String {
            ChatLog.logWarn("getLogResId")
            // Returns an empty log resource id.
            return ""
        }

        override fun onLogReport(roomId: String?, value: JSONObject?, ext: JSONObject?) {
            val valueText = value?.optString("value")
            val typeText = value?.optString("type")
            // A null roomId picks the four-argument onUBCEvent; otherwise the room is passed as
            // the fourth argument.
            if (roomId == null) {
                uiCallback?.onUBCEvent(valueText, typeText, ext)
            } else {
                uiCallback?.onUBCEvent(valueText, typeText, ext, roomId)
            }
        }

        override fun onRoomClosed(roomId: String?) {
            ChatLog.logWarn("onRoomClosed roomID:$roomId")
            MainHandler.getHandler().post {
                hangUp(4, MediaReportAction.ENDS_NORMALLY_BY_REMOTE)
            }
        }

        override fun onRoomUserDisshutuped(roomId: String?, user: BLMUser?) {
            ChatLog.logWarn("onRoomUserDisshutuped roomID:")
        }

        override fun onRoomReceivedInviteAccept(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            ChatLog.logWarn("onRoomReceivedInviteAccept roomID:$roomId, user:$user, ext:$ext")
        }

        override fun onRoomReceivedInviteReject(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            ChatLog.logWarn("onRoomReceivedInviteReject roomID:$roomId")
        }

        override fun onRoomReceivedRing(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            ChatLog.logWarn("onRoomReceivedRing roomID:")
        }

        override fun onRoomReceivedInvite(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            ChatLog.logWarn("onRoomReceivedInvite roomID:$roomId, user:$user, ext:$ext")
            MainHandler.getHandler().post {
                handleRoomReceivedInvite(roomId, user, ext)
            }
        }

        override fun onRoomReceivedInviteCancel(roomId: String?, user: BLMUser?, ext: JSONObject?) {
            ChatLog.logWarn("context onRoomReceivedInviteCancel 2,status $status")
            MainHandler.getHandler().post {
                // handleReceiveInviteCanceled sets APPLYING whatever the current status is,
                // including after an accept.
                handleReceiveInviteCanceled(roomId, user, ext)
            }
        }

        override fun onRoomReceivedInviteTimeout(roomId: String?, user: BLMUser?) {
            ChatLog.logWarn("onRoomReceivedInviteTimeout roomID:$roomId")
            MainHandler.getHandler().post {
                handleInviteTimeout()
            }
        }
    }

    /**
     * Resets status to NONE and replaces heartBeatManager with a new one wired to
     * heartBeatListener.
     */
    fun onCreate() {
        ChatLog.logWarn("onCreate status $status, this:$this")
        status = AudioChatStatus.NONE
        ApplyStatusManager.setApplyStatus(0)
        heartBeatManager = HeartBeatManager()
        heartBeatManager?.setListener(heartBeatListener)
    }

    fun startRtc(){
        RtcEngineManager.initEngine()
    }

    /**
     * Releases the engine only while the shared nativeInitialized flag is false.
     */
    fun releaseRtcEngine() {
        if(!nativeInitialized) {
            RtcEngineManager.releaseEngine()
        }
    }

    fun setUiCallback(callback: ChatListener?) {
        uiCallback = callback
        reportManager?.setListener(callback)
    }

    /**
     * The engine may start here if both display and switch flags are already set; the proxy
     * listeners are then installed even if it was not started.
     */
    fun registBLMListener(){
        ChatLog.logWarn("registBLMListener mIsFirstDisplay=$firstDisplay  mIsSwitchOpen =$switchOpen")
        if (firstDisplay && switchOpen){
            startRtc()
        }
        RtcEngineManager.setProxyListener(rtcEventListener, rtcTokenListener)
    }

    fun onFirstDisplay() {
        firstDisplay = true
        ChatLog.logWarn("onFirstDisplay  mIsSwitchOpen=$switchOpen")
        if (switchOpen){
            startRtc()
        }
    }

    fun onGetSwitchState(isSwitchOpen : Boolean){
        switchOpen = isSwitchOpen
        ChatLog.logWarn("onGetSwitchState  mIsSwitchOpen=$switchOpen  mIsFirstDisplay=$firstDisplay")
        if (switchOpen && firstDisplay){
            startRtc()
        }
    }

    fun registerLiveMsgReceiver() {
        BIMManager.registerStudioUsePaReceiveMsg(LiveSdkRuntime.getAppContext(), liveMsgListener)
    }

    fun unregisterLiveMsgReceiver() {
        BIMManager.unregisterStudioUsePaReceiveMsg(LiveSdkRuntime.getAppContext(), liveMsgListener)
    }

    /**
     * nativeInitialized lives in the companion object, so this value is shared by every instance
     * of this class.
     */
    fun setNativeInitialized(initialized: Boolean) {
        nativeInitialized = initialized
    }

    companion object {
        const val SIGNAL_COMMON = "signal_common"
        // rtc error code
        const val RTC_NO_VIDEO_RENDER_ERROR = 10003
        /**
         * Delay before remoteRenderTimeoutTask hangs up; LEAVE_FOR_SECOND_TOAST_MS is the
         * joinErrorTask delay, and NET_LOST_MS is how long the network must have been lost for a
         * drop to be blamed on our side.
         */
        const val MAX_WAIT_MS = 15000L
        const val LEAVE_FOR_SECOND_TOAST_MS = 10000L
        const val LIANMAI_ERROR_TOAST = "连麦异常，系统正在重试连接中"
        private var nativeInitialized = false
        const val NET_LOST_MS = 7000L
    }

    /**
     * Returns null when the engine has no external media device.
     */
    fun getRemoteVideoView(): View? = RtcEngineManager.getExternalMediaDevice()?.getRemoteDisplayViewForUser(remoteUser)

    /**
     * Counts a pending invite as still applying, since the user has not yet accepted or rejected
     * it.
     */
    fun isApplying(): Boolean = status == AudioChatStatus.APPLYING || status == AudioChatStatus.RECV_INVITE

    fun isBimAccepting(): Boolean {
        return status == AudioChatStatus.BIM_ACCEPT || status == AudioChatStatus.BIM_ACCEPT_DONE
    }

    fun setRoomInfo(info: LiveRtcUserData) {
        this.roomInfo = info
    }

    fun setOrderId(orderId: String?) {
        ChatLog.logWarn("setOrderId orderId $orderId")
        this.orderId = orderId
    }

    /**
     * Sets destroyed so posted tasks return early, stops the heartbeat and detaches the report
     * listener; it does not remove posted tasks and does not call leaveRoom.
     */
    fun onDestroy() {
        ChatLog.logWarn("onDestroy status $status, this:$this")
        destroyed = true
        heartBeatManager?.stop()
        reportManager?.setListener(null)
        unregisterLiveMsgReceiver()
        releaseRtcEngine()
    }

    fun setAudioMuted(isMuted: Boolean) {
        RtcEngineManager.muteMicrophone(isMuted)
    }

    /**
     * Accepting is allowed only from RECV_INVITE; in any other state the UI gets code -3 and
     * false. Status changes before the engine call, so a second click returns false.
     */
    fun clickAccept(): Boolean {
        ChatLog.logWarn("context click accept status $status ")
        if (status != AudioChatStatus.RECV_INVITE) {
            val result = ChatResult()
            result.code = -3
            uiCallback?.onChatResult(result)
            return false
        } else {
            status = AudioChatStatus.BIM_ACCEPT
            // Cancels timers left from an earlier session so they cannot hang up or toast during
            // this one.
            MainHandler.getHandler().removeCallbacks(remoteRenderTimeoutTask)
            MainHandler.getHandler().removeCallbacks(joinErrorTask)
            destroyed = false // 重新进入连麦逻辑，需要reset
            publishSuccess = false
            remoteStreamArrived = false
            reconnecting = false
            remoteStreamReady = false
            acceptSent = false
            // Clears media report data so loss and link reports cover only this accept.
            MediaReportManager2.instance?.reset()
            val params = JSONObject()
            if (!TextUtils.isEmpty(orderId)) {
                params.put("order_id", orderId)
                ChatLog.logWarn("context click accept orderId $orderId ")
            }
            val rtcEngine = RtcEngineManager.getRtcEngine()
            // If no engine exists, no join happens, yet true is returned and status stays
            // BIM_ACCEPT.
            rtcEngine?.acceptRoom(inviteInfo?.rtcRoomId, params, joinRoomListener)
            return true
        }
    }

    /**
     * Rejecting is allowed only from RECV_INVITE; the outcome arrives later through statusListener
     * and handleInviteReject.
     */
    fun clickReject(): Boolean {
        ChatLog.logWarn("context click reject status $status ")
        if (status != AudioChatStatus.RECV_INVITE) {
            val result = ChatResult()
            result.code = -3
            uiCallback?.onChatStopped(result)
            return false
        } else {
            status = AudioChatStatus.BIM_REJECT
            val params = JSONObject()
            if (!TextUtils.isEmpty(orderId)) {
                params.put("order_id", orderId)
                ChatLog.logWarn("context click reject orderId $orderId ")
            }
            val rtcEngine = RtcEngineManager.getRtcEngine()
            rtcEngine?.rejectRoom(inviteInfo?.rtcRoomId, params, statusListener)
        }
        return true
    }

    /**
     * Ends the session. destroyed is set first, even from NONE; from NONE the UI gets -3 and the
     * method returns before the hangout UBC event. Otherwise it leaves the room, reports stop
     * success and, only when action is non-null, sends the finish report with the current loss
     * rate.
     */
    fun hangUp(type: Int, action: MediaReportAction?) {
        ChatLog.logWarn("context hangOut 1,status $status type:$type, orderid:$orderId")
        destroyed = true
        when (status) {
            AudioChatStatus.NONE -> {
                val result = ChatResult()
                result.code = -3
                result.msg = "stopChat fail"
                uiCallback?.onStopChatResult(result, type)
                return
            }

            else -> {
                status = AudioChatStatus.NONE
                ApplyStatusManager.setApplyStatus(0)
                val params = JSONObject()
                if (!TextUtils.isEmpty(orderId)) {
                    params.put("order_id", orderId)
                    ChatLog.logWarn("context hangOut orderId $orderId ")
                }
                val rtcEngine = RtcEngineManager.getRtcEngine()
                rtcEngine?.leaveRoom(inviteInfo?.rtcRoomId, params, statusListener)
                handleStopChatResult(type)
                if (action != null) {
                    val lostRate = reportManager?.getLostRate()
                    reportManager?.reportFinish(roomInfo?.liveRoomId, action, lostRate)
                }
            }
        }
        // Logs the hangup type as the UBC value, so remote, kick, close and timeout ends can be
        // told apart.
        uiCallback?.onUBCEvent(type.toString(), "hangout", JSONObject(), BLMConstant.LOG_ID)
        ChatLog.logWarn("context hangOut 2,status $status")
    }

    /**
     * Called once the server queue has accepted the application: the heartbeat starts, status
     * becomes APPLYING and the engine starts.
     */
    fun onChatQueueJoined(roomId: String?, uid: String?, interval: Int) {
        ChatLog.logWarn("context chatQueueJoined roomId $roomId uid $uid interval $interval")
        startHeartBeat(roomId, uid, interval)
        // 相当于连麦已申请成功
        setUserApply()
        startRtc()
    }

    /**
     * Moves to APPLYING only from NONE, so a repeat queue-join cannot undo an invite or an accept
     * in progress.
     */
    private fun setUserApply() {
        ChatLog.logWarn("context setUserApply")
        if (status == AudioChatStatus.NONE) {
            status = AudioChatStatus.APPLYING
            ApplyStatusManager.setApplyStatus(1)
        }

    }

    /**
     * resetStatus only clears APPLYING, so leaving the queue during an invite or active chat keeps
     * that status.
     */
    fun onChatQueueLeft() {
        ChatLog.logWarn("context chatQueueLeaved")
        stopHeartBeat()
        resetStatus()
    }

    /**
     * 仅在申请中时将status重置为NONE
     */
    private fun resetStatus() {
        ChatLog.logWarn("context resetStatus")
        when (status) {
            AudioChatStatus.APPLYING -> {
                status = AudioChatStatus.NONE
                ApplyStatusManager.setApplyStatus(0)
            }
            else -> { }
        }
    }

    /**
     * Heartbeat info is set only when the manager has none yet, so later calls, such as
     * revertToApply passing nulls, keep the first ids. Non-numeric or null ids become 0, and an
     * interval of 0 keeps the current one.
     */
    fun startHeartBeat(roomId: String?, uid: String?, interval: Int = 0) {
        ChatLog.logWarn("context startHeartBeat")
        if (interval > 0) {
            heartBeatManager?.setIntervalSeconds(interval)
        }
        val roomIdLong = roomId?.toLongOrNull() ?: 0L
        val uidLong = uid?.toLongOrNull() ?: 0L
        val versionCode = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService).versionCode
        if (heartBeatManager?.hasHeartBeatInfo() == false) {
            val info = HeartBeatInfo(roomIdLong, uidLong, versionCode, CuidUtils.getCuid())
            heartBeatManager?.setHeartBeatInfo(info)
        }
        heartBeatManager?.start()
    }

    fun stopHeartBeat() {
        ChatLog.logWarn("context stopHeartBeat")
        heartBeatManager?.stop()
    }

    /**
     * Hands the token to the engine first, then completes the pending genTokenCallback with it.
     */
    fun setToken(token: String?, uid: String?) {
        ChatLog.logWarn("context setToken")
        RtcEngineManager.getRtcEngine()?.updateYYRtcToken(token)
        genTokenCallback?.onGenTokenResult(token, uid)
    }

    /**
     * Shows a toast for each message whose service_info room_id matches roomInfo.liveRoomId, whose
     * expire, in seconds, is still ahead and whose content_type is SIGNAL_COMMON.
     */
    fun onLiveMsgReceived(array: JSONArray?) {
        if (null == array || array.length() <= 0) {
            return
        } else if (TextUtils.isEmpty(roomInfo?.liveRoomId)) {
            return
        }

        try {
            val count = array.length()
            for (i in 0 until count) {
                val liveArray = array.getJSONObject(i)
                val serviceInfo = liveArray?.optJSONObject("service_info")
                if (null != serviceInfo) {
                    val room = serviceInfo.optLong("room_id")
                    val expire = serviceInfo.optLong("expire")
                    val content = serviceInfo.optJSONObject("content")
                    // Milliseconds divided by 1000 to match expire; for example, expire 1000 and
                    // now 999 shows the toast, while now 1000 does not.
                    val current = Calendar.getInstance().timeInMillis / 1000
                    if (null != content) {
                        val roomId = roomInfo?.liveRoomId
                        // optLong returns 0 when room_id is missing, so such a message matches
                        // only a liveRoomId of "0".
                        if (roomId == room.toString()) {
                            if (current < expire) {
                                val contentType = content.optString("content_type")
                                val value = content.optString("content")
                                when(contentType) {
                                    SIGNAL_COMMON -> LiveUIUtils.showToast(value)
                                    else -> { }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {

        }
    }

    /**
     * Our own stream dropping is blamed on us. A remote drop is also blamed on us when our network
     * was lost at least 7000 ms ago; for example, lost at t and a hangup at t+8000 gives 8000 ≥
     * 7000. Otherwise the remote side is blamed.
     */
    private fun buildReportAction(stream: BLMStream?): MediaReportAction {
        return when {
            isMyselfStream(stream) -> MediaReportAction.ENDS_ERROR_BY_SELF
            System.currentTimeMillis() - netLostTime >= NET_LOST_MS -> MediaReportAction.ENDS_ERROR_BY_SELF
            else -> MediaReportAction.ENDS_ERROR_BY_REMOTE
        }
    }

    /**
     * Sets a REJECT_DONE or REJECT_FAIL status only while onChatStopped runs, then returns to
     * NONE; the UI gets code 0 on success and -2 on failure.
     */
    private fun handleInviteReject(status: Int) {
        ChatLog.logWarn("context inviteReject 2,status $status")
        if (status != 0) {
            val result = ChatResult()
            result.code = -2
            result.msg = "sendRejectBim fail, bim status is"
            this.status = AudioChatStatus.BIM_REJECT_FAIL
            uiCallback?.onChatStopped(result)
            this.status = AudioChatStatus.NONE
            ApplyStatusManager.setApplyStatus(0)
        } else {
            val result = ChatResult()
            result.code = 0
            result.msg = "sendRejectBim success, bim status is"
            this.status = AudioChatStatus.BIM_REJECT_DONE
            uiCallback?.onChatStopped(result)
            this.status = AudioChatStatus.NONE
            ApplyStatusManager.setApplyStatus(0)
        }
    }

    /**
     * Always reports code 0; the hangup type is passed through so the UI can tell end reasons
     * apart.
     */
    private fun handleStopChatResult(type: Int) {
        ChatLog.logWarn("context handleStopChatResult 2,status ${this.status}")
        val result = ChatResult()
        result.code = 0
        uiCallback?.onStopChatResult(result, type)
    }


    /**
     * False when either id is empty; otherwise a plain string match against roomInfo.liveRoomId.
     */
    private fun checkRoomId(roomid: String?): Boolean {
        return if (TextUtils.isEmpty(roomid)) {
            false
        } else if (TextUtils.isEmpty(roomInfo?.liveRoomId)) {
            false
        } else {
            roomid == roomInfo?.liveRoomId
        }
    }

    /**
     * The room check uses ext's "live_room_id", not the roomid argument, so an invite with null
     * ext fails it and is dropped with a UBC event.
     */
    private fun handleRoomReceivedInvite(roomid: String?, user: BLMUser?, ext: JSONObject?) {
        ChatLog.logWarn("handleRoomReceivedInvite roomID:$roomid, user:$user, ext:$ext, checkRoomid:${checkRoomId(roomid)}")
        if (!checkRoomId(ext?.optString("live_room_id"))) {
            // Adds our own live room id to ext so the UBC event carries both ids.
            ext?.put("userRoomdId", roomInfo?.liveRoomId)
            ChatLog.logWarn("handleRoomReceivedInvite roomid invalid return")
            uiCallback?.onUBCEvent("roomidinvalid", "invite", ext, BLMConstant.LOG_ID)
            return
        }
        inviteInfo = BIMInviteSyncRtcInfo()
        // The RTC room id from the invite is kept for later accept, reject and leave calls.
        inviteInfo?.rtcRoomId = roomid
        // 根据邀请切换rtc类型
        if (ext != null) {
            inviteInfo?.rtcExt = ext.toString()
            val orderId = ext.optString("order_id")
            // An empty order_id keeps the orderId already set.
            if (orderId != null && orderId.isNotEmpty()) {
                this.orderId = orderId
                ChatLog.logWarn("handleRoomReceivedInvite order ${this.orderId}")
            }

            val rtcType = ext.optString("rtc_type")
            val rtcParamSetting = HashMap<String, Any>()
            // A "yy" invite whose RTC library cannot be loaded stops here; inviteInfo and orderId
            // have already been replaced, but status stays as it was.
            if ("yy" == rtcType && !LiveUtils.loadYYRtc(true)) { // yy实时音视频未下载
                ChatLog.logWarn("handleRoomReceivedInvite yy not loaded")
                return
            }
            // Forces the engine type for this invite: YYRTC for "yy" and BDRTC for any other
            // value.
            rtcParamSetting["rtc_force_type_key"] = if ("yy" == rtcType) BLMRtcType.YYRTC else BLMRtcType.BDRTC
            RtcEngineManager.getRtcEngine()?.updateParamSetting(rtcParamSetting)
        } else {
            val rtcParamSetting = HashMap<String, Any>()
            rtcParamSetting["rtc_force_type_key"] = BLMRtcType.BDRTC
            RtcEngineManager.getRtcEngine()?.updateParamSetting(rtcParamSetting)
        }
        remoteUser = user
        status = AudioChatStatus.RECV_INVITE
        // Status becomes RECV_INVITE only after the engine type has been set; onChatReset then
        // tells the UI to refresh.
        uiCallback?.onChatReset()
    }

    /**
     * The inviter withdrew, so the user goes back to applying and the UI is told the chat ended.
     */
    private fun handleReceiveInviteCanceled(roomid: String?, user: BLMUser?, ext: JSONObject?) {
        ChatLog.logWarn("handleReceiveInviteCanceled roomID:$roomid, user:$user, ext:$ext")
        status = AudioChatStatus.APPLYING
        ApplyStatusManager.setApplyStatus(1)
        uiCallback?.onChatEnd()
    }

    /**
     * Reports -1 to the UI with status briefly BIM_ACCEPT_FAIL, then goes back to APPLYING so the
     * user stays in the queue.
     */
    private fun handleInviteTimeout() {
        ChatLog.logWarn("handleRoomReceivedInviteTimeout")
        val result = ChatResult()
        result.code = -1
        result.msg = "rtc login timeout"
        status = AudioChatStatus.BIM_ACCEPT_FAIL
        uiCallback?.onChatResult(result)
        status = AudioChatStatus.APPLYING
        ApplyStatusManager.setApplyStatus(1)
    }

    /**
     * Called from both the publish and the arrival paths, so success is reported by whichever of
     * the two comes second.
     */
    private fun handleBlmStreamState() {
        ChatLog.logWarn("handleBlmStreamState")
        //推流成功并收到对方的流之后，才回调连麦成功给业务方
        if (publishSuccess && remoteStreamArrived) {
            if (!acceptSent) {
                acceptSent = true
                val result = ChatResult()
                result.code = 0
                result.msg = "sendAcceptBim Success, wait to Connect"
                uiCallback?.onChatResult(result)
            }
        }
    }

    /**
     * A nonzero status reports -1 and returns to applying. Zero marks BIM_ACCEPT_DONE, unmutes the
     * microphone and arms the render timeout and the join-error toast.
     */
    private fun handleJoinRoomResult(status: Int) {
        ChatLog.logWarn("handleJoinRoomResult status $status")
        if (status != 0) {
            val result = ChatResult()
            result.code = -1
            result.msg = "joinRtcRoom fail, errorStep"
            this.status = AudioChatStatus.BIM_ACCEPT_FAIL
            uiCallback?.onChatResult(result)
            // revert the status to APPLYING
            revertToApply()
        } else {
            this.status = AudioChatStatus.BIM_ACCEPT_DONE
            // 加入房间成功，开启麦克风
            setAudioMuted(false)
            // 15s后仍没有渲染的远端视频，自动退出rtc连麦
            MainHandler.getHandler().removeCallbacks(remoteRenderTimeoutTask)
            // Removed before re-posting so that only one render timeout is ever pending.
            MainHandler.getHandler().postDelayed(remoteRenderTimeoutTask, MAX_WAIT_MS)
            // 10s之后仍然连接失败，则主动回调，弹出toast
            MainHandler.getHandler().postDelayed(joinErrorTask, LEAVE_FOR_SECOND_TOAST_MS)
        }
    }

    /**
     * startHeartBeat gets null ids here, so it goes on with the heartbeat info already stored.
     */
    private fun revertToApply() {
        ChatLog.logWarn("revertToApply")
        status = AudioChatStatus.APPLYING
        ApplyStatusManager.setApplyStatus(1)
        startHeartBeat(null, null)
    }

    private fun fetchUk(): Long = AccountManager.getUK(LiveSdkRuntime.getAppContext())


    /**
     * Only our own stream states are recorded, with a timestamp, for media reports; the stream
     * argument is not used.
     */
    private fun handleCurrentStreamState(stream: BLMStream?, streamState: BLMStreamState?) {
        ChatLog.logWarn("onCurrentStreamStateChanged")
        if (streamState != null) {
            val streamStateEvent = StreamStateEvent()
            streamStateEvent.setTimestamp(System.currentTimeMillis())
            streamStateEvent.setState(streamState)
            MediaReportManager2.instance?.recordStreamState(streamStateEvent)
        }
    }

    /**
     * Only ARRIVAL is acted on: it sets both remote flags, may report success, cancels the render
     * timeout and reports PULL_SUCCESS.
     */
    private fun handleRemoteStreamState(stream: BLMStream?, streamState: BLMStreamState?) {
        ChatLog.logWarn("onRemoteStreamStateChanged")
        if (streamState == BLMStreamState.BLMSTREAMSTATE_ARRIVAL) {
            remoteStreamArrived = true
            remoteStreamReady = true
            handleBlmStreamState() // check accept
            MainHandler.getHandler().removeCallbacks(remoteRenderTimeoutTask) // remove timeout task
            MediaReportManager2.instance?.reportBuildLink(roomInfo?.liveRoomId, MediaReportAction.PULL_SUCCESS)
        }
    }

    /**
     * Returns false when the stream, the engine's myself() or the stream's imUk is missing or
     * zero.
     */
    private fun isMyselfStream(stream: BLMStream?): Boolean {
        ChatLog.logWarn("isMyselfStream")
        if (stream != null && myself() != null && stream.imUk != 0L) {
            val streamUk = stream.imUk
            val uk = myself()?.imUk
            if (streamUk == uk) {
                return true
            }
        }
        return false
    }

    private fun myself(): BLMUser? {
        ChatLog.logWarn("myself")
        return RtcEngineManager.getRtcEngine()?.myself()
    }

    /**
     * Keeps the time the loss began, or Long.MAX_VALUE once the network is back, for
     * buildReportAction to compare with NET_LOST_MS.
     */
    fun setNetLost(isLost: Boolean) {
        ChatLog.logWarn("setNetLost")
        netLostTime = if (isLost) {
            System.currentTimeMillis()
        } else {
            Long.MAX_VALUE
        }
    }
}
