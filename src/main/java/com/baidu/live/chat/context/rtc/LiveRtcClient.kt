/*
 * Wraps an RTC room SDK object for one live chat client. It builds the room object from the stored
 * config, logs in and out, tracks progress in a status field, and forwards results to a
 * LiveRtcListener. SDK callbacks reach rtcRoomDelegate, which posts the codes it handles onto
 * mainHandler so that state changes run on that handler's thread. Failures go through retryLogin,
 * which uses LiveRtcClientConnect to count attempts and schedule a delayed re-login. Two
 * MAX_WAIT_MS timers watch for remote video after login and for a remote user returning after a
 * leave; call onCreate and updateConfig before loginRtcRoom.
 */
package com.baidu.live.chat.context.rtc

import android.content.Context
import android.os.Build
import android.os.Handler
import android.view.View
import com.baidu.live.chat.context.rtc.data.LiveRtcClientConfig
import com.baidu.live.chat.context.rtc.data.LiveRtcClientRemoteUser
import com.baidu.rtc.BaiduRtcRoom
import com.baidu.rtc.RTCVideoView
import com.baidu.rtc.RtcParameterSettings
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.utils.log
import org.json.JSONObject
import java.nio.ByteBuffer

class LiveRtcClient(private val context: Context) {
    private var mainHandler: Handler? = null
    private var rtcRoomApi: BaiduRtcRoom? = null
    /**
     * Maps SDK event, connection-state and error codes to handlers. Each handled code is posted to
     * mainHandler instead of running inline, so the handlers share status, remoteUser and the
     * timers on the handler's thread. Codes not listed here are only logged.
     */
    private val rtcRoomDelegate = object : BaiduRtcRoom.BaiduRtcRoomDelegate {
        override fun onRoomEventUpdate(roomEvents: Int, data: Long, extInfo: String?) {
            val msg = RtcRoomConst(roomEvents)
            logMessage("rtc onRoomEventUpdate status:$status roomEvents:$roomEvents data:$data extInfo:$extInfo msg:" + msg.toString())
            if (roomEvents == 106) { // remote video rendered
                if (mainHandler != null) {
                    mainHandler!!.post { onRemoteVideoRender() }
                }
            } else if (roomEvents == 103) {
                logMessage("rtc onRoomEventUpdate onConnectionLost")
                if (mainHandler != null) {
                    // The log names this code connection lost. It goes through retryLogin, which
                    // gives up with RTC_CONNECT_ERROR once the connect helper allows no more
                    // attempts.
                    mainHandler!!.post { retryLogin() }
                }
            } else if (roomEvents == 300) {
                logMessage("rtc onRoomEventUpdate onUserJoin")
                if (mainHandler != null) {
                    // The data argument carries the remote uid. onRemoteUserJoin ignores a join
                    // whose uid does not match the user recorded by the last leave.
                    mainHandler!!.post { onRemoteUserJoin(roomEvents, data, extInfo) }
                }
            } else if (roomEvents == 301) {
                logMessage("rtc onRoomEventUpdate onUserLeaving")
                if (mainHandler != null) {
                    // A leave is not forwarded at once; it starts a MAX_WAIT_MS wait for the same
                    // uid to rejoin.
                    mainHandler!!.post { onRemoteUserLeave(roomEvents, data, extInfo) }
                }
            } else if (roomEvents == 100) { // login success
                if (mainHandler != null) {
                    mainHandler!!.post { onLoginSucc(roomEvents) }
                }
            } else if (roomEvents == 101) { // login failed
                if (mainHandler != null) {
                    mainHandler!!.post { onLoginFailed(roomEvents) }
                }
            } else if (roomEvents == 102) { // login failed
                if (mainHandler != null) {
                    // Codes 101 and 102 take the same failure path.
                    mainHandler!!.post { onLoginFailed(roomEvents) }
                }
            } else if (roomEvents == 115) { // kicked off
                if (mainHandler != null) {
                    mainHandler!!.post { onKickOffUser(roomEvents, data, extInfo) }
                }
            } else if (roomEvents == 500) {
                // This code is only logged, so size changes never reach the listener.
                logMessage("rtc onRoomEventUpdate->VIDEO_SIZE_CHANGE $roomEvents data:$data extInfo:$extInfo")
            }
        }

        override fun onPeerConnectStateUpdate(connectState: Int) {
            val rrc = RtcRoomConst(connectState)
            logMessage("rtc onPeerConnectStateUpdate connectState: $connectState msg:" + rrc.toString() + " ")
            if (connectState == 10000) {
                logMessage("rtc onPeerConnectStateUpdate peer connection error")
                if (mainHandler != null) {
                    // A peer-connection error retries the login the same way a lost connection
                    // does.
                    mainHandler!!.post { retryLogin() }
                }
            } else if (connectState == 2000) {
                logMessage("rtc onPeerConnectStateUpdate stream up")
            } else if (connectState == 2001) {
                if (mainHandler != null) {
                    // Reapplies the stored mute choice once media sending works, because
                    // muteRtcRoom only calls the SDK while status is STATUS_IN_ROOM. With no
                    // config, muteMicphone receives false.
                    mainHandler!!.post {
                        if (rtcRoomApi != null) {
                            rtcRoomApi?.muteMicphone(config != null && config!!.isMute)
                        }
                    }
                }
                logMessage("rtc onPeerConnectStateUpdate send media ok")
            } else if (connectState == 2002) {
                logMessage("rtc onPeerConnectStateUpdate send media failed")
            } else if (connectState == 2003) {
                logMessage("rtc onPeerConnectStateUpdate stream down")
            }
        }

        override fun onErrorInfoUpdate(errorInfo: Int) {
            val msg = RtcRoomConst(errorInfo)
            logMessage("rtc onErrorInfoUpdate errorInfo:$errorInfo msg:" + msg.toString())
            if (mainHandler != null) {
                // Every error code goes to onErrorInfo, which reports it and then either retries
                // (for 436) or logs out.
                mainHandler!!.post { onErrorInfo(errorInfo) }
            }
        }

        override fun onRoomDataMessage(message: ByteBuffer?) {
            logMessage("rtc onRoomDataMessage message:$message")
        }

        override fun onEngineStatisticsInfo(statistics: Int) {
            logMessage("rtc onEngineStatisticsInfo statistics:$statistics")
        }

        override fun onStreamInfoUpdate(streamInfo: Array<String>?) {
            logMessage("rtc onStreamInfoUpdate streamInfo:$streamInfo")
        }
    }
    /**
     * Set only by updateConfig with a valid config. muteRtcRoom writes isMute into this same
     * object.
     */
    private var config: LiveRtcClientConfig? = null

    /**
     * Fires MAX_WAIT_MS after a remote leave. If the user is still USER_WAIT, no matching join
     * arrived, so it marks the user USER_LEAVE and only now sends onRemoteUserLeave. A rejoin sets
     * USER_JOIN and removes this task, and the USER_JOIN branch only logs.
     */
    private val remoteUserLoginTimeoutRunable: Runnable = object : Runnable {
        override fun run() {
            log(
                "LiveAudioChat",
                " rtc delayRemoteUserTask data:" + remoteUser?.uid + " extInfo:" + remoteUser?.extInfo + " userStatus:" + remoteUser?.status + " " + "isQuit:" + isQuit
            )
            if (isQuit) {
                return
            }
            if (remoteUser?.status == LiveRtcClientRemoteUser.UserStatus.USER_JOIN) {
                log(
                    "LiveAudioChat",
                    " rtc delayRemoteUserTask data:" + remoteUser?.uid + " extInfo:" + remoteUser?.extInfo + " userStatus:" + remoteUser?.status + " " + "" + "onRemoteUserJoin"
                )
            } else if (remoteUser?.status == LiveRtcClientRemoteUser.UserStatus.USER_WAIT) {
                remoteUser?.status = LiveRtcClientRemoteUser.UserStatus.USER_LEAVE
                extDelegate?.onRemoteUserLeave(
                    remoteUser?.uid ?: 0, remoteUser?.extInfo
                )
                log(
                    "LiveAudioChat",
                    " rtc delayRemoteUserTask data:" + remoteUser?.uid + " extInfo:" + remoteUser?.extInfo + " userStatus:" + remoteUser?.status + " " + "" + "onRemoteUserLeave"
                )
            } else if (remoteUser?.status == LiveRtcClientRemoteUser.UserStatus.USER_LEAVE) {
                // user already left, nothing to do
            }
        }
    }
    /**
     * Null until onCreate. Every listener call uses ?., so events that arrive before onCreate are
     * dropped.
     */
    private var extDelegate: LiveRtcListener? = null
    /**
     * Counts retry attempts and runs the delayed re-login. Its pending login is cancelled on
     * logout, in removeMessage, and before each new schedule in retryLogin.
     */
    private var rtcConnect: LiveRtcClientConnect? = null
    /**
     * Created by the first createRtcRoomApi call that passes the config checks, then kept across
     * room objects. initSettings hands it to each new room object as the remote display.
     */
    private var remoteRtcView: RTCVideoView? = null
    private var rtcRoomApiSettings: RtcParameterSettings? = null
    /**
     * NONE before init and after unInitSdk; INIT_DONE after init or after a room object is
     * destroyed; STATUS_IN_ROOM after an accepted login; STATUS_OUT_ROOM after logout or failure;
     * STATUS_WAIT_LOGIN while a delayed re-login is pending.
     */
    private var status = LiveRtcStatus.NONE
    /**
     * True after logoutRtcRoom or onDestroy, and false again on loginRtcRoom. Posted tasks, timers
     * and the re-login callback check it and stop when it is set.
     */
    private var isQuit = false
    /**
     * Replaced on each remote leave. It holds the only uid whose join is forwarded to the
     * listener.
     */
    private var remoteUser: LiveRtcClientRemoteUser? = null
    /**
     * Posted MAX_WAIT_MS after login success and removed by the first remote video render. If it
     * fires, no video appeared within 15000 ms, so the client logs out and reports
     * RTC_NO_VIDEO_RENDER_ERROR.
     */
    private val remoteVideoRenderTimeoutRunnable: Runnable = object : Runnable {
        override fun run() {
            logMessage("rtc remoteVideoRenderTimeoutRunnable isQuit:$isQuit status:$status")
            if (isQuit) {
                return
            }
            logMessage("remoteVideoRenderTimeoutRunnable -> no remote video")
            doLogoutRtcRoom()
            val json = JSONObject()
            json.put("err_code", RTC_NO_VIDEO_RENDER_ERROR)
            extDelegate?.onUBCEvens("rtc_error", json, "1867")
            extDelegate?.onError(RTC_NO_VIDEO_RENDER_ERROR, "no video")
        }
    }

    /**
     * Call this before logging in so results and errors reach the listener. SDK verbose logging
     * follows the runtime debug flag.
     */
    fun onCreate(delegate: LiveRtcListener) {
        BaiduRtcRoom.setVerbose(LiveSdkRuntime.isDebug())
        extDelegate = delegate
    }

    /**
     * A null or invalid config returns false and keeps the previous one. Config is read on every
     * login and re-login, so a change applies from the next attempt.
     */
    fun updateConfig(config: LiveRtcClientConfig?): Boolean {
        logMessage("rtc updateConfig config:" + config?.toJson() + " isValid:" + config?.isValid)
        if (config == null || !config.isValid) {
            return false
        }
        this.config = config
        return true
    }

    /**
     * Sets isQuit first so any task that still runs sees the quit. After unInitSdk the status is
     * NONE, so loginRtcRoom returns -1 from then on.
     */
    fun onDestroy() {
        isQuit = true
        removeMessage()
        destroyRtcRoomApi()
        unInitSdk()
        logMessage("rtc onDestroy status:$status isQuit:$isQuit")
    }

    /**
     * Drops every pending task on the handler, including both timeouts and any posted SDK events,
     * and cancels a delayed re-login, without changing status.
     */
    fun removeMessage() {
        mainHandler?.removeCallbacksAndMessages(null)
        rtcConnect?.cancelDelayLogin()
        logMessage("rtc removeMessage status:$status isQuit:$isQuit")
    }

    fun getRenderView(): View? {
        return remoteRtcView
    }

    init {
        status = LiveRtcStatus.NONE
        // Handler() binds to the looper of the thread that builds the client, so construct the
        // client on a looper thread; every posted SDK event runs there.
        mainHandler = Handler()
        rtcConnect = LiveRtcClientConnect()
        status = LiveRtcStatus.INIT_DONE
    }

    private fun unInitSdk() {
        // With status NONE, later login, logout and room creation all refuse at their first check.
        status = LiveRtcStatus.NONE
        rtcConnect?.onRelease()
        mainHandler?.removeCallbacksAndMessages(null)
        rtcRoomApi?.setBaiduRtcRoomDelegate(null)
        rtcRoomApi?.destroy()
    }

    /**
     * Returns 0 when the SDK accepted the login call. Otherwise it returns doLoginRtcRoom's code:
     * -1 not initialised, -2 status STATUS_LOGIN_ROOM or INIT_LOADING, -3 room object not created,
     * -4 login call rejected, -5 any other status. Any non-zero code is also reported as
     * rtc_login_error.
     */
    fun loginRtcRoom(): Int {
        isQuit = false
        rtcConnect?.reset()
        val ret = doLoginRtcRoom()
        if (ret != 0) {
            val json = JSONObject()
            json.put("err_code", ret)
            extDelegate?.onUBCEvens("rtc_login_error", json, "1867")
        }
        logMessage("rtc LoginRtcRoom ret:$ret")
        return ret
    }

    fun logoutRtcRoom(): Boolean {
        // Marks quit before logging out so posted events and the re-login callback stop. The
        // video-render timer stays queued but returns on isQuit.
        isQuit = true
        val ret = doLogoutRtcRoom()
        logMessage("rtc logoutRtcRoom ret:$ret")
        mainHandler?.removeCallbacks(remoteUserLoginTimeoutRunable)
        rtcConnect?.cancelDelayLogin()
        return ret
    }

    private fun doLoginRtcRoom(isRelogin: Boolean = false): Int {
        logMessage("rtc doLoginRtcRoom " + status + " " + config?.toJson())
        if (status == LiveRtcStatus.NONE) {
            logMessage("rtc doLoginRtcRoom " + status + " sdk not inited")
            return -1
        }
        if (status == LiveRtcStatus.STATUS_LOGIN_ROOM
            || status == LiveRtcStatus.INIT_LOADING
        ) {
            return -2
        }
        // Every attempt uses a fresh room object. Example: after doLogoutRtcRoom the status is
        // STATUS_OUT_ROOM and the old object is kept. This call does not log out, destroys the
        // object and sets INIT_DONE, so the check below passes and a new login starts.
        destroyRtcRoomApi()
        if (!createRtcRoomApi()) {
            logMessage("rtc doLoginRtcRoom createRtcApi failed")
            return -3
        }
        if (status == LiveRtcStatus.STATUS_OUT_ROOM
            || status == LiveRtcStatus.INIT_DONE
            || status == LiveRtcStatus.STATUS_WAIT_LOGIN
        ) {
            // Settings go onto the new object right before the login call, so each attempt uses
            // the current config. isRelogin is true only for the delayed re-login from retryLogin.
            initSettings()
            val isSucc = rtcRoomApi?.loginRtcRoomWithRoomName(
                config?.roomId,
                config?.userId ?: 0,
                config?.userName,
                isRelogin
            )
            logMessage(
                "rtc loginRtcRoomWithRoomName isSucc:" + isSucc + " isRelogin:" + isRelogin + " config:" + config?.toJson()
            )
            // A rejected call leaves STATUS_OUT_ROOM, so a later login is not blocked with -2.
            if (isSucc == true) {
                // STATUS_IN_ROOM is set as soon as the call is accepted, before event 100 confirms
                // it in onLoginSucc.
                status = LiveRtcStatus.STATUS_IN_ROOM
                return 0
            }
            status = LiveRtcStatus.STATUS_OUT_ROOM
            return -4
        } else {
            logMessage("rtc loginRtcRoom " + status + " has in room")
            return -5
        }
    }

    /**
     * When in room, it sets STATUS_OUT_ROOM before calling the SDK and keeps the room object for
     * the next doLoginRtcRoom to destroy. When out of room, it destroys the object and returns
     * true, so a repeated logout reports success.
     */
    private fun doLogoutRtcRoom(): Boolean {
        var isSucc: Boolean? = null
        logMessage("rtc logoutRtcRoom " + config?.toJson())
        if (status == LiveRtcStatus.NONE) {
            logMessage("rtc RtcSdk is not inited")
            return false
        }
        if (status == LiveRtcStatus.STATUS_IN_ROOM
            || status == LiveRtcStatus.STATUS_LOGIN_ROOM
        ) {
            status = LiveRtcStatus.STATUS_OUT_ROOM
            isSucc = rtcRoomApi?.logoutRtcRoom()
            logMessage("rtc doLogoutRtcRoom-> logoutRtcRoom, isSucc:$isSucc")
            return isSucc == true
        } else {
            logMessage("rtc loginRtcRoom " + status + " has out of room")
            destroyRtcRoomApi()
            return true
        }
    }

    /**
     * The choice is stored in config even when out of room, and peer state 2001 reapplies it once
     * media starts. With no config, the choice only takes effect if the client is in room at this
     * moment.
     */
    fun muteRtcRoom(isMute: Boolean) {
        logMessage("rtc muteRtcRoom isMute: $isMute")
        config?.isMute = isMute
        if (status == LiveRtcStatus.STATUS_IN_ROOM) {
            rtcRoomApi?.muteMicphone(isMute)
        }
    }

    /**
     * Returns false when there is no object. Otherwise it logs out if in room, destroys the object
     * and leaves INIT_DONE, which doLoginRtcRoom accepts.
     */
    private fun destroyRtcRoomApi(): Boolean {
        if (rtcRoomApi == null) {
            return false
        }
        if (status == LiveRtcStatus.STATUS_IN_ROOM
            || status == LiveRtcStatus.STATUS_LOGIN_ROOM
        ) {
            rtcRoomApi?.logoutRtcRoom()
            status = LiveRtcStatus.STATUS_OUT_ROOM
            logMessage("rtc destroyRtcRoomApi->logoutRtcRoom status:$status ")
        }
        rtcRoomApi?.destroy()
        rtcRoomApi = null
        status = LiveRtcStatus.INIT_DONE
        logMessage("rtc destroyRtcRoomApi status:$status ")
        return true
    }

    /**
     * Fails on status NONE or a missing config. An empty appId, token or roomId also fails, but a
     * null one passes on to initWithAppID. LiveSdkRuntime.isMobileBaidu() chooses the overload
     * that takes the CPU architecture and dynamic library loading flags. Success means only that a
     * non-null object came back.
     */
    private fun createRtcRoomApi(): Boolean {
        if (status == LiveRtcStatus.NONE) {
            logMessage("rtc createRtcRoomApi status == none ")
            return false
        }
        val appId: String? = config?.appId
        val token: String? = config?.token
        val roomName: String? = config?.roomId
        if (config == null || (appId != null && appId.length == 0) || (token != null && token.length == 0) || (roomName != null && roomName.length == 0)) {
            logMessage("rtc createRtcRoomApi config invalid " + config?.toJson())
            return false
        }
        if (LiveSdkRuntime.isMobileBaidu()) {
            rtcRoomApi = BaiduRtcRoom.initWithAppID(
                context,
                config?.appId,
                config?.token,
                CPU_ARCH_TYPE,
                DYNAMIC_LOAD_SO
            )
            logMessage("rtc createRtcRoomApi api is $rtcRoomApi")
        } else {
            rtcRoomApi = BaiduRtcRoom.initWithAppID(context, config?.appId, config?.token)
            logMessage("rtc createRtcRoomApi api is $rtcRoomApi")
        }
        rtcRoomApi?.setBaiduRtcRoomDelegate(rtcRoomDelegate)
        val isSucc = rtcRoomApi != null
        // The token appears in the log only as *** or null.
        logMessage("rtc loginRtcRoom initWithAppID: isSucc:" + isSucc + " appid:" + config?.appId + " token:" + (if (config?.token != null) "***" else null))
        if (remoteRtcView == null) {
            remoteRtcView = RTCVideoView(context)
            logMessage("rtc RTCVideoView $remoteRtcView")
        }
        return isSucc
    }

    @Suppress("SpellCheckingInspection")
    private fun initSettings() {
        rtcRoomApiSettings = RtcParameterSettings()
        rtcRoomApiSettings?.AutoPublish = true;
        rtcRoomApiSettings?.AutoSubScribe = true;
        rtcRoomApiSettings?.HasVideo = (config != null && !config!!.audioOnly);
        rtcRoomApiSettings?.HasAudio = true;
        rtcRoomApiSettings?.HasData = true;

        rtcRoomApi?.setRemoteDisplay(remoteRtcView)

        rtcRoomApiSettings?.ConnectionTimeoutMs = config?.connectTimeoutMS ?: CONNECT_TIMEOUT // 连接超时
        rtcRoomApiSettings?.ReadTimeoutMs = config?.readTimeoutMS ?: READ_TIMEOUT // 接收数据超时

        // special audio settings for Ainemo / NV devices
        if (Build.MANUFACTURER.contains("Ainemo") || Build.MODEL.contains("NV6001") ||
            Build.MODEL.contains("NV6101") || Build.MODEL.contains("NV2001") || Build.MODEL.contains("NV5001")
        ) {
            rtcRoomApiSettings?.AudioFrequency = 16000
            rtcRoomApiSettings?.AudioChannel = 2
            rtcRoomApiSettings?.AudioContentType = 2
        }
        // All fields are applied in one call, after the remote display is set.
        rtcRoomApi?.setParamSettings(
            rtcRoomApiSettings,
            RtcParameterSettings.RtcParamSettingType.RTC_PARAM_SETTINGS_ALL
        )
        //直播转码转推
        if (config != null && config!!.enableTransfer) {
            // Example: transferMode null or 0 keeps anchor mode; 1 or more switches to room mode.
            var mode: BaiduRtcRoom.RtcLiveTransferMode = BaiduRtcRoom.RtcLiveTransferMode.RTC_LIVE_TRANSFER_MODE_ANCHOR_TRASNSMISSION
            if ((config?.transferMode ?: 0) > 0) {
                mode = BaiduRtcRoom.RtcLiveTransferMode.RTC_LIVE_TRANSFER_MODE_ROOM_TRANSMISSION
            }
            rtcRoomApi?.configLiveServerWithUrl(
                config?.rtmpUrl,
                config?.enableMix ?: true,
                false,
                config?.mixTemplate,
                mode
            )
            logMessage("rtc enable transfer configLiveServerWithUrl " + config?.toJson())
        }
    }

    /**
     * Each call counts one attempt. Once tryMoreConnect returns false, it logs out and reports
     * RTC_CONNECT_ERROR. Otherwise it logs out, sets STATUS_WAIT_LOGIN and schedules a delayed
     * login. The callback reports RTC_CONNECT_TIMEOUT_ERROR on timeout, and logs in again only if
     * nothing has changed the status meanwhile.
     */
    private fun retryLogin() {
        logMessage("rtc retryLogin status:$status isQuit:$isQuit")
        if (isQuit) {
            logMessage("rtc retryLogin has recv isQuit")
            // After quit, any room that is still open is closed instead of retried.
            doLogoutRtcRoom()
            return
        }
        rtcConnect?.tryLogin()
        if (rtcConnect != null && !rtcConnect!!.tryMoreConnect()) {
            logMessage("retryLogin ->tryMoreConnect == false isQuit:$isQuit status:$status")
            val json = JSONObject()
            json.put("err_code", RTC_CONNECT_ERROR)
            extDelegate?.onUBCEvens("rtc_error", json, "1867")
            doLogoutRtcRoom()
            extDelegate?.onError(RTC_CONNECT_ERROR, "connect too many times")
            return
        }
        logMessage("rtc doLogoutRtcRoom status:$status isQuit:$isQuit")
        doLogoutRtcRoom()
        rtcConnect?.cancelDelayLogin()
        // Must come after doLogoutRtcRoom, which would overwrite it with STATUS_OUT_ROOM.
        // doLoginRtcRoom accepts this status.
        status = LiveRtcStatus.STATUS_WAIT_LOGIN
        rtcConnect?.startDelayLogin(object : LiveRtcClientConnect.DelayLogin {
            override fun onStartConnect(isTimeout: Boolean) {
                logMessage("rtc startDelayLogin exe isTimeout:$isTimeout isQuit:$isQuit")
                if (isQuit) {
                    return
                }
                if (isTimeout) {
                    logMessage("retryLogin ->startDelayLogin->onStartConnect isQuit:$isQuit status:$status")
                    val json = JSONObject()
                    json.put("err_code", RTC_CONNECT_TIMEOUT_ERROR)
                    extDelegate?.onUBCEvens("rtc_error", json, "1867")
                    extDelegate?.onError(RTC_CONNECT_TIMEOUT_ERROR, "connect timeout")
                    return
                }
                // A login, logout or destroy in the meantime changes status or isQuit, so a stale
                // re-login is skipped.
                if (!isQuit && status == LiveRtcStatus.STATUS_WAIT_LOGIN) {
                    logMessage("rtc startDelayLogin exe => doLoginRtcRoom")
                    doLoginRtcRoom(true)
                }
            }
        })
        logMessage("rtc doLoginRtcRoom status:$status isQuit:$isQuit")
    }

    private fun onLoginSucc(roomEvents: Int) {
        val msg = RtcRoomConst(roomEvents)
        logMessage("rtc onLoginSucc roomEvents:$roomEvents msg:" + msg.toString())
        if (roomEvents != 100) {
            logMessage("rtc onLoginSucc rooEvents error ")
            return
        }
        rtcConnect?.loginSucc()
        status = LiveRtcStatus.STATUS_IN_ROOM
        extDelegate?.loginRtcRoomSuccess()
        // Removing before posting keeps a single timer when login succeeds again after a retry.
        mainHandler?.removeCallbacks(remoteVideoRenderTimeoutRunnable)
        mainHandler?.postDelayed(remoteVideoRenderTimeoutRunnable, MAX_WAIT_MS)
    }

    /**
     * Sets STATUS_OUT_ROOM even after quit, so a later login is not refused.
     */
    private fun onLoginFailed(roomEvents: Int) {
        val msg = RtcRoomConst(roomEvents)
        logMessage("rtc onLoginFailed status:" + status + " msg:" + msg.toString() + " isQuit:" + isQuit + " connect:" + rtcConnect)
        status = LiveRtcStatus.STATUS_OUT_ROOM
        if (isQuit) {
            return
        }
        rtcConnect?.loginFail()
        // When isConnectSucc is false, the failure goes to the listener without a retry; otherwise
        // the connection is retried.
        if (rtcConnect != null && !rtcConnect!!.isConnectSucc) {
            extDelegate?.loginRtcRoomFail(roomEvents, "");
            return
        }
        retryLogin()
    }

    /**
     * Replaces any previous remote user with the leaving uid and restarts the timer, so only the
     * latest leave is tracked. The status is already USER_WAIT before the timer can run, because
     * both steps happen on this handler's thread.
     */
    private fun waitRemoteUserJoin(data: Long, extInfo: String?) {
        logMessage("rtc waitRemoteUserJoin data:$data extInfo:$extInfo userStatus:" + remoteUser?.status + " ")
        remoteUser = LiveRtcClientRemoteUser(data, extInfo)
        mainHandler?.removeCallbacks(remoteUserLoginTimeoutRunable)
        mainHandler?.postDelayed(remoteUserLoginTimeoutRunable, MAX_WAIT_MS)
        remoteUser?.status = LiveRtcClientRemoteUser.UserStatus.USER_WAIT
    }

    /**
     * Only a join with the same uid as the last leave is forwarded, and it cancels the pending
     * leave report. A join with no prior leave, or from another uid, is not passed to the listener
     * here.
     */
    private fun onRemoteUserJoin(roomEvents: Int, data: Long, extInfo: String?) {
        if (roomEvents != 300) {
            return
        }
        logMessage(
            "rtc onRemoteUserJoin  remoteUser.uid:" + remoteUser?.uid + " remoteUser.extInfo:" + remoteUser?.extInfo + " data:" + data + " extInfo:" + extInfo + " userStatus:" + remoteUser?.status
        )
        if (remoteUser != null) {
            if (remoteUser!!.uid == data) {
                remoteUser?.status = LiveRtcClientRemoteUser.UserStatus.USER_JOIN
                extDelegate?.onRemoteUserJoin(data, extInfo)
                mainHandler?.removeCallbacks(remoteUserLoginTimeoutRunable)
            }
        }
    }

    private fun onRemoteUserLeave(roomEvents: Int, data: Long, extInfo: String?) {
        logMessage("rtc onRemoteUserLeave isQuit:$isQuit data:$data")
        if (isQuit) {
            return
        }
        waitRemoteUserJoin(data, extInfo)
    }

    /**
     * The error is reported as rtc_error before the isQuit check, so errors after logout are still
     * recorded. Code 436 retries; any other code logs out and reaches onError.
     */
    private fun onErrorInfo(errorInfo: Int) {
        val msg = RtcRoomConst(errorInfo)
        logMessage("rtc onErrorInfo 1 errorInfo: $errorInfo msg:" + msg.toString() + " isQuit:" + isQuit)
        run {
            val json = JSONObject()
            json.put("err_code", errorInfo)
            extDelegate?.onUBCEvens("rtc_error", json, "1867")
        }
        if (isQuit) {
            return
        }
        if (errorInfo == 436) { // retry join room
            retryLogin()
            return
        }
        doLogoutRtcRoom()
        extDelegate?.onError(errorInfo, msg.toString())
        logMessage("rtc onErrorInfo 2 errorInfo: $errorInfo msg:" + msg.toString() + " isQuit:" + isQuit)
    }

    /**
     * The kick-off is recorded as rtc_kickoff even after quit; only the listener call depends on
     * isQuit. The client does not log out here.
     */
    private fun onKickOffUser(roomEvents: Int, data: Long, extInfo: String?) {
        run {
            val json = JSONObject()
            json.put("err_code", 0)
            extDelegate?.onUBCEvens("rtc_kickoff", json, "1867")
        }
        logMessage("rtc onKickOffUser status:$status isQuit:$isQuit" + "msg:" + RtcRoomConst(roomEvents).toString() + " data:$data extInfo:$extInfo")
        if (isQuit) {
            return
        }
        extDelegate?.onKickOffUser()
    }

    /**
     * Cancels the no-video timer and hands the shared render view to the listener. This runs again
     * on every later render event.
     */
    private fun onRemoteVideoRender() {
        logMessage("rtc onRemoteVideoRender view$remoteRtcView")
        mainHandler?.removeCallbacks(remoteVideoRenderTimeoutRunnable)
        extDelegate?.onRemoteVideoViewReady(getRenderView());
    }

    companion object {
        /**
         * 15000 ms, used both for the remote video wait and for the remote user rejoin wait.
         */
        const val MAX_WAIT_MS: Long = 15 * 1000
        const val RTC_NETWORK_ERROR = 10001
        const val RTC_CONNECT_ERROR = 10002
        const val RTC_NO_VIDEO_RENDER_ERROR = 10003
        const val DYNAMIC_LOAD_SO = true
        const val CONNECT_TIMEOUT = 5000
        const val READ_TIMEOUT = 5000
        const val RTC_CONNECT_TIMEOUT_ERROR = 10004
        const val CPU_ARCH_TYPE = "armeabi"
        /**
         * Every client log line goes to the LiveAudioChat tag with a leading space.
         */
        fun logMessage(message: String) {
            log("LiveAudioChat", " $message")
        }
    }
}
