package com.baidu.live.chat.context.bim

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.android.imrtc.BIMRtcClient
import com.baidu.android.imrtc.BIMRtcInfo
import com.baidu.android.imrtc.msg.BIMRtcListener
import com.baidu.android.imrtc.notify.BIMInviteSyncRtcInfo
import com.baidu.android.imrtc.send.BIMAnswerRtcInfo
import com.baidu.android.imrtc.utils.IStatusListener
import com.baidu.android.imrtc.utils.RtcConstants
import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.account.AccountManager
import com.baidu.android.imsdk.account.IConnectListener
import com.baidu.android.imsdk.mcast.ILiveMsgReceiveListener
import com.baidu.live.chat.context.bim.model.RoomInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Drives one call's signalling through BIMStatus on the main thread. SDK results are posted to
 * handler, so every status and roomInfo change runs on one thread.
 */
class LiveBIMRtcClient(private val context: Context) {

    private var callback: RtcCallback? = null

    //bim相关
    private val rtcListener: BIMRtcListener = RtcListener() //接收远端rtc信令回调
    private val connectListener: IConnectListener = ConnectListener() //连接状态监听回调
    private val messageListener: ILiveMsgReceiveListener = MessageReceiver //用于接收广播消息
    /**
     * Null before init() and after unInitSdk(). Every handler?.post is then dropped, so late SDK
     * results cannot change state.
     */
    var handler: Handler? = null //主线程handle，用于给所有异步回调调度
        private set

    var status = BIMStatus.NONE
        private set
    /**
     * Shared by join, accept and refuse. Each path resets it to 0 on success or when it gives up,
     * so one path's failures do not count against another.
     */
    private var retryCount = 0
    private var roomInfo: RoomInfo? = null //通话信息
    private var initialized = false

    fun init() {
        initSdk()
    }

    fun release() {
        unInitSdk()
        handler?.removeCallbacksAndMessages(null)
    }

    fun onCreate(rtcCallback: RtcCallback) {
        callback = rtcCallback
        log("bim onCreate current->uk: ${AccountManager.getUK(context)} ")
    }

    private fun initSdk() {
        // The status guard makes init() idempotent, so listeners are registered only once. reset()
        // moves back to INIT_DONE without registering them again.
        if (status != BIMStatus.NONE) {
            log("bim initSdk has inited $roomInfo status:$status")
            return
        }
        // Status is set before registering so that a second call returns early.
        status = BIMStatus.INIT_DONE

        BIMRtcClient.setRtcDebugAndLogEnable(context, true, true)
        BIMManager.registerStudioUsePaReceiveMsg(context, messageListener)
        BIMRtcClient.registerRtcListener(context, rtcListener)
        BIMManager.registerConnectListenerToList(connectListener)
        handler = Handler(Looper.getMainLooper())
        log("bim initSdk register BIMManger listeners")
        initialized = true
    }

    fun onDestroy() {
        log("bim onDestroy $roomInfo status:$status")
        handler?.removeCallbacksAndMessages(null)
        quitRoom()
        unInitSdk()
    }

    private fun unInitSdk() {
        if (status == BIMStatus.NONE) {
            return
        }
        status = BIMStatus.NONE
        handler?.removeCallbacksAndMessages(null)
        handler = null
        BIMRtcClient.unRegisterRtcListener(context, rtcListener)
        BIMManager.unregisterStudioUsePaReceiveMsg(context, messageListener)
        BIMManager.unregisterConnectListenerFromList(connectListener)
        initialized = false
        log("bim unInitSdk unRegister BIMManger listeners")
    }

    fun reset() {
        status = BIMStatus.INIT_DONE
        retryCount = 0
        roomInfo = null
    }

    private fun onJoinResult(responseCode: Int, errorMessage: String?) {
        val roomId = roomInfo?.rtcRoomId ?: ""
        log("bim BIMRtcClient.join status:$status roomId:$roomId responseCode:$responseCode errorMessage:$errorMessage")

        // A result for a join that is no longer current, for example after quitRoom or reset, is
        // logged and ignored.
        if (status != BIMStatus.JOIN_ROOM) {
            log("bim BIMRtcClient.join status:$status error ")
            return
        }

        if (responseCode != 0) {
            val errorCode = ErrorCode(responseCode)
            log("bim BIMRtcClient.join failed retry $retryCount, $errorCode responseCode:$responseCode errorMessage:$errorMessage")
            retryCount++
            if (errorCode.isRetryable() && retryCount < 5) {
                joinRoom()
            } else {
                showToast("BIMRtcClient.joinBimRoom failed $roomId")
                retryCount = 0
                // After the last failure, status returns to JOIN_ROOM_ACK so that canJoinRoom()
                // and canQuit() accept this room again.
                status = BIMStatus.JOIN_ROOM_ACK
            }
            return
        } else {
            log("bim BIMRtcClient.join roomid:$roomId success")
            retryCount = 0
            status = BIMStatus.JOIN_ROOM_ACK
        }
    }

    private fun canJoinRoom(): Boolean {
        val roomId = roomInfo?.rtcRoomId ?: ""
        return (status == BIMStatus.ACCEPT_ACK
                || status == BIMStatus.JOIN_ROOM_ACK)
                && roomId.isNotEmpty()
    }

    private fun joinRoom(): Boolean {
        if (canJoinRoom()) {
            // Set before the SDK call so that onJoinResult can tell its own result from a stale
            // one.
            status = BIMStatus.JOIN_ROOM
            val roomId = roomInfo?.rtcRoomId ?: ""
            BIMRtcClient.join(context, roomId, object : IStatusListener {
                override fun onResult(responseCode: Int, errorMessage: String?) {
                    handler?.post {
                        onJoinResult(responseCode, errorMessage)
                    }
                }
            })
            return true
        } else {
            log("bim joinRoom Fail , status:$status roomid:${roomInfo?.rtcRoomId}")
            return false
        }
    }

    private fun sendHangout(type: Int, responseCode: Int, errorMessage: String?) {
        val json = JSONObject().apply {
            put("status", status.type)
            put("err_code", responseCode)
            put("rtc_roomid", if (roomInfo != null) roomInfo?.rtcRoomId else "")
            put("rtc_uid", if (roomInfo != null) roomInfo?.uid else "")
            put("bim_log", if (BIMRtcClient.report(context)
                            .isNullOrEmpty()
            ) "" else BIMRtcClient.report(context))
        }
        callback?.trackEvent("hangout_result", json, "1867")

        val rtcRoomId = roomInfo?.rtcRoomId ?: ""
        if (responseCode != 0) {
            val errorCode = ErrorCode(responseCode)
            log("bim hangout failed $retryCount, $errorCode,responseCode:$responseCode errorMessage:$errorMessage")
            callback?.quitResult(type, responseCode, errorMessage ?: "quit room fail")
        } else {
            log("bim BIMRtcClient.quit roomId:$rtcRoomId success")
            callback?.quitResult(type, 0, "quit room succ")
        }
    }

    private fun canQuit(): Boolean {
        val roomId = roomInfo?.rtcRoomId ?: ""
        // ACCEPT and JOIN_ROOM are included, so a call can be hung up while an answer or join is
        // still in flight.
        return roomId.isNotEmpty()
                && (status == BIMStatus.ACCEPT_ACK
                || status == BIMStatus.ACCEPT
                || status == BIMStatus.JOIN_ROOM
                || status == BIMStatus.JOIN_ROOM_ACK)
    }

    fun quitRoom(type: Int = 0): Boolean {
        log("quitRoom type:$type status:$status")
        val roomId = roomInfo?.rtcRoomId ?: ""
        if (canQuit()) {
            // Moving to INIT_DONE before hangout makes a second quitRoom() return false.
            // sendHangout has no status check, so its result is still reported. roomInfo is kept
            // and later overwritten by the next invite.
            status = BIMStatus.INIT_DONE
            val rtcInfo = BIMRtcInfo().apply {
                rtcRoomId = roomId
            }
            val rtcExt = JSONObject().apply {
                // type is sent as a string inside rtcExt and also handed back unchanged to
                // quitResult.
                put("type", type.toString())
            }
            rtcInfo.rtcExt = rtcExt.toString()
            log("bim answerReject status:$status, rtcRoomId $roomId ")
            BIMRtcClient.hangout(context, rtcInfo, object : IStatusListener {
                override fun onResult(responseCode: Int, errorMessage: String?) {
                    handler?.post {
                        sendHangout(type, responseCode, errorMessage)
                    }
                }
            })
            return true
        } else {
            log("bim quitRoom Fail, status:$status roomid:${roomInfo?.rtcRoomId}")
            return false
        }
    }

    private fun hasPendingInvite(): Boolean {
        // Only an invite received while idle and not yet answered counts. roomInfo.rtcInfo must
        // also be set for accept() to send.
        return status == BIMStatus.RECV_INVITE
                && (roomInfo?.rtcRoomId ?: "").isNotEmpty()
    }

    fun accept(): Boolean {
        log("bim accept status:$status,${hasPendingInvite()}, roomInfo:$roomInfo")
        if (hasPendingInvite()) {
            val rtcInfo = roomInfo?.rtcInfo
            if (null != rtcInfo) {
                sendAccept(rtcInfo)
                return true
            }
        }
        return false
    }

    private fun canReject(): Boolean {
        val roomId = roomInfo?.rtcRoomId ?: ""
        return (status == BIMStatus.RECV_INVITE
                && roomId.isNotEmpty())
    }

    fun reject(): Boolean {
        log("bim reject status:$status roomInfo:$roomInfo ${canReject()}")
        if (canReject()) {
            val rtcInfo = roomInfo?.rtcInfo
            if (null != rtcInfo) {
                sendRefuse(rtcInfo)
                return true
            }
        }
        return false
    }

    private fun onAnswerAcceptResult(rtcInfo: BIMRtcInfo, responseCode: Int, errorMessage: String?) {
        log("bim onAnswerAcceptResult->onResult responseCode:$responseCode errorMessage:$errorMessage status:$status")
        // The event is tracked before the status check, so stale results are recorded too.
        val json = JSONObject().apply {
            put("status", status.type)
            put("err_code", responseCode)
            put("rtc_roomid", if (roomInfo != null) roomInfo?.rtcRoomId else "")
            put("rtc_uid", if (roomInfo != null) roomInfo?.uid else "")
            put("bim_log", if (BIMRtcClient.report(context)
                            .isNullOrEmpty()
            ) "" else BIMRtcClient.report(context))
        }
        callback?.trackEvent("accept_result", json, "1867")


        // Only the answer sent by the latest sendAccept is handled. Once accept has succeeded or
        // given up, results that arrive later are ignored.
        if (status != BIMStatus.ACCEPT) {
            log("bim BIMRtcClient.answer status:$status error")
            return
        }

        if (responseCode != 0) {
            val errorCode = ErrorCode(responseCode)
            log("bim BIMRtcClient.answer failed retry $retryCount $errorCode,responseCode:$responseCode errorMessage:$errorMessage")
            // retryCount is incremented before the check. A retryable error therefore leads to at
            // most 5 answer calls: 1 original and 4 retries, giving up when the count reaches 5.
            retryCount++
            if (errorCode.isRetryable() && retryCount < 5) {
                sendAccept(rtcInfo)
            } else {
                callback?.trackSignal("sig_accept_fail", null)
                callback?.acceptResult(responseCode, errorMessage ?: "sendAnswerInvitedBimFail")
                // On final failure roomInfo is kept but status returns to INIT_DONE, so a new
                // invite can replace it.
                status = BIMStatus.INIT_DONE
                retryCount = 0
            }
            return
        } else {
            retryCount = 0
            // ACCEPT_ACK is a precondition for joinRoom() and for a rejoin from ConnectListener.
            status = BIMStatus.ACCEPT_ACK
            log("bim BIMRtcClient.answer accept")
            callback?.trackSignal("sig_accept_succ", null)
            callback?.acceptResult(0, "")
        }
    }

    private fun sendAccept(rtcInfo: BIMRtcInfo) {
        val answer = BIMAnswerRtcInfo().apply {
            rtcRoomId = rtcInfo.rtcRoomId
            answerType = 1
            // The media type and device info are copied only from sync invite infos. Other infos
            // leave these fields at their defaults.
            if (rtcInfo is BIMInviteSyncRtcInfo) {
                answerMediaType = rtcInfo.mediaType
                answerDeviceInfo = rtcInfo.rtcRoomDes
            }
        }
        callback?.trackSignal("sig_accept", null)
        // Set before answer() so that onAnswerAcceptResult can drop results from an earlier state.
        status = BIMStatus.ACCEPT
        log("bim accept status:$status, rtcRoomId ${rtcInfo.rtcRoomId} ")
        BIMRtcClient.answer(context, answer, object : IStatusListener {
            override fun onResult(responseCode: Int, errorMessage: String?) {
                handler?.post {
                    onAnswerAcceptResult(rtcInfo, responseCode, errorMessage)
                }
            }
        })
    }

    private fun onRefuseResult(rtcInfo: BIMRtcInfo, responseCode: Int, errorMessage: String?) {
        log("bim onAnswerRejectResult->onResult responseCode:$responseCode errorMessage:$errorMessage status:$status")
        val json = JSONObject().apply {
            put("status", status.type)
            put("err_code", responseCode)
            put("rtc_roomid", if (roomInfo != null) roomInfo?.rtcRoomId else "")
            put("rtc_uid", if (roomInfo != null) roomInfo?.uid else "")
            put("bim_log", if (BIMRtcClient.report(context)
                            .isNullOrEmpty()
            ) "" else BIMRtcClient.report(context))
        }
        callback?.trackEvent("refuse_result", json, "1867")
        if (status != BIMStatus.REJECT) {
            log("bim BIMRtcClient.answer status:$status error")
            return
        }

        if (responseCode != 0) {
            val errorCode = ErrorCode(responseCode)
            log("bim BIMRtcClient.answer failed retry $retryCount, $errorCode,responseCode:$responseCode errorMessage:$errorMessage")
            retryCount++
            if (errorCode.isRetryable() && retryCount < 5) {
                sendRefuse(rtcInfo)
                return
            } else {
                // roomInfo is cleared before refuseResult, on both final failure and success, so
                // the callback no longer has the room.
                roomInfo = null
                callback?.trackSignal("sig_refuse_fail", null)
                callback?.refuseResult(responseCode, errorMessage ?: "sendAnswerInvitedBimFail")
                retryCount = 0
                status = BIMStatus.INIT_DONE
            }
            return
        } else {
            retryCount = 0
            roomInfo = null
            // REJECT_ACK is overwritten with INIT_DONE in the same main-thread run, so other code
            // only sees INIT_DONE afterwards.
            status = BIMStatus.REJECT_ACK
            log("bim BIMRtcClient.answer reject")
            callback?.refuseResult(0, "")
            callback?.trackSignal("sig_refuse_succ", null)
            status = BIMStatus.INIT_DONE
        }
    }

    private fun sendRefuse(rtcInfo: BIMRtcInfo) {
        val answer = BIMAnswerRtcInfo().apply {
            rtcRoomId = rtcInfo.rtcRoomId
            // The same answer structure as sendAccept, with answerType 2 instead of 1.
            answerType = 2
            if (rtcInfo is BIMInviteSyncRtcInfo) {
                answerMediaType = rtcInfo.mediaType
                answerDeviceInfo = rtcInfo.rtcRoomDes
            }
        }
        callback?.trackSignal("sig_refuse", null)
        status = BIMStatus.REJECT
        log("bim answerReject status:$status, rtcRoomId ${rtcInfo.rtcRoomId} ")
        BIMRtcClient.answer(context, answer, object : IStatusListener {
            override fun onResult(responseCode: Int, errorMessage: String?) {
                handler?.post {
                    onRefuseResult(rtcInfo, responseCode, errorMessage)
                }
            }
        })
    }

    private fun checkAnswerTimeout(errCode: Int, rtcInfo: BIMRtcInfo?) {
        log("bim checkAnswerTimeout status:$status")
        // A timeout ends the invite only while it is still unanswered. Once accept or refuse has
        // started, the status is no longer RECV_INVITE and the timeout is ignored.
        if (status != BIMStatus.RECV_INVITE) {
            log("bim checkAnswerTimeout status error")
            return
        }
        if (errCode == 84) {
            if (rtcInfo is BIMAnswerRtcInfo) {
                // Only an answer with answerType 3 clears the invite. Other answers arriving under
                // action 84 leave the state unchanged.
                if (rtcInfo.answerType == 3) {
                    val json = JSONObject().apply {
                        put("status", status.type)
                        put("err_code", 0)
                        put("rtc_roomid", if (roomInfo != null) roomInfo?.rtcRoomId else "")
                        put("rtc_uid", if (roomInfo != null) roomInfo?.uid else "")
                        put(
                            "bim_log", if (BIMRtcClient.report(context)
                                            .isNullOrEmpty()
                            ) "" else BIMRtcClient.report(context)
                        )
                    }
                    callback?.trackEvent("anser_timeout", json, "1867")
                    log("bim checkAnswerTimeout has timeout status:$status")
                    callback?.answerTimeout(roomInfo)
                    status = BIMStatus.INIT_DONE
                    roomInfo = null
                    showToast("你是被叫方，应答已经超时")
                }
            }
        }
    }

    private fun handleRtcResult(action: Int, rtcInfo: BIMRtcInfo?) {
        // 84 检查应答超时，89 通知房间关闭，其余只记录日志
        log("bim handleRtcResult action:$action rtcInfo$rtcInfo")
        when (action) {
            81 -> {
                log("bim handleRtc = 81 被叫方收到邀请")
            }
            83 -> {
                log("bim handleRtc = 83 ring notify")
            }
            84 -> {
                log("bim handleRtc = 84 rtc answer")
                checkAnswerTimeout(action, rtcInfo)
            }
            85 -> {
                log("bim handleRtc = 85 对方应答，接收或拒绝")
            }
            86 -> {
                log("bim handleRtc = 86 退出")
            }
            87 -> {
                log("bim handleRtc = 87 退出房间")
            }
            89 -> {
                log("bim handleRtc = 89 关闭房间")
                onRoomClosed(rtcInfo)
            }
            90 -> {
                log("bim handleRtc = 90 拉取房间内所有人的状态")
            }
            91 -> {
                log("bim handleRtc = 91 拉取房间信令")
            }
            93 -> {
                log("bim handleRtc = 93 加入房间sync")
            }
            95 -> {
                log("bim handleRtc = 95 主叫方取消呼叫 sync")
            }
        }
    }

    private inner class RtcListener : BIMRtcListener {
        override fun onRtcResult(errCode: Int, rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener-> onRtcResult action:$errCode rtcInfo:$rtcInfo")
            // Only onRtcResult and the invite, cancel and answer-sync callbacks are posted. The
            // other callbacks only log or toast on the SDK's thread.
            handler?.post {
                handleRtcResult(errCode, rtcInfo)
            }
        }

        override fun roomCallerInviteTimeoutByCallee(rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->roomCallerInviteTimeoutByCallee rtcInfo:$rtcInfo")
            showToast("被叫方无应答，可关闭房间")
        }

        override fun roomCallerGetAnswerSyncByCallee(answerType: Int, rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->roomCallerGetAnswerSyncByCallee answerType:$answerType rtcInfo:$rtcInfo")
            handler?.post {
                if (answerType == 1) {
                    showToast("被叫方已接听成功")
                } else {
                    showToast("被叫方已拒绝，可关闭房间")
                }
            }
        }

        override fun roomCalleeInviteFromCaller(rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->roomCalleeInviteFromCaller $status rtcInfo:$rtcInfo")
            // A null rtcInfo is dropped here, so onInviteReceived can take a non-null value.
            if (rtcInfo != null) {
                handler?.post {
                    showToast("你是被叫方，你接收到呼叫邀请")
                    onInviteReceived(rtcInfo)
                }
            }
        }

        override fun roomCalleeInviteCancelFromCaller(rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->roomCalleeInviteCancelFromCaller $status rtcInfo:$rtcInfo")
            if (rtcInfo != null) {
                handler?.post {
                    showToast("你是被叫方，主叫方取消邀请你了")
                    onInviteCancelled(rtcInfo)
                }
            }
        }

        override fun roomCalleeAnswerTimeOutFromMyself(rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->roomCalleeAnswerTimeOutFromMyself $status rtcInfo:$rtcInfo")

            handler?.post {
                showToast("你是被叫方，你应答超时了")
            }
        }

        override fun roomCalleeAnswerByFromOtherCallee(ansewerType: Int, rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->roomCalleeAnswerByFromOtherCallee ansewerType:$ansewerType rtcInfo:$rtcInfo")
            handler?.post {
                showToast("你是被叫方，你的另一设备已接听，关闭弹窗")
            }
        }

        override fun roomEventSyncByOthers(event: RtcConstants.RoomEventType?, rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->roomEventSyncByOthers event:$event rtcInfo:$rtcInfo")
            handler?.post {
                when (event) {
                    RtcConstants.RoomEventType.JOIN_ROOM -> showToast("其他人加入房间成功")
                    RtcConstants.RoomEventType.EXIT_ROOM -> showToast("其他人退出房间成功")
                    RtcConstants.RoomEventType.CALLEE_RING -> showToast("其他人已振铃,等待接听")
                    else -> {}
                }
            }
        }

        override fun roomEventByMySelf(event: RtcConstants.RoomEventType?, rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->roomEventByMySelf event:$event rtcInfo:$rtcInfo")
            when (event) {
                RtcConstants.RoomEventType.JOIN_ROOM -> log("bim registerRtcListener->roomEventByMySelf event 我自己加入房间成功")
                RtcConstants.RoomEventType.EXIT_ROOM -> log("bim registerRtcListener->roomEventByMySelf event 我自己退出房间成功")
                RtcConstants.RoomEventType.CALLEE_RING -> log("bim registerRtcListener->roomEventByMySelf event 我自己响铃")
                else -> {}
            }
        }

        override fun fetchRoomState(isOther: Boolean, rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->fetchRoomState isOther:$isOther rtcInfo:$rtcInfo")
        }

        override fun fetchRoomSignal(isOther: Boolean, rtcInfo: BIMRtcInfo?) {
            log("bim registerRtcListener->fetchRoomSignal isOther:$isOther rtcInfo:$rtcInfo")
        }
    }

    private inner class ConnectListener : IConnectListener {
        override fun onResult(code: Int) {
            log("bim connectListener long connection $code")
            if (code == 0) {
                log("bim long connection break")
                // Rejoins only after join or accept has succeeded. joinRoom() itself still
                // requires a non-empty room id.
                if (status == BIMStatus.JOIN_ROOM_ACK || status == BIMStatus.ACCEPT_ACK) {
                    handler?.post {
                        joinRoom()
                    }
                }
            }
        }
    }

    /**
     * This is a single object, so every client instance registers and unregisters the same
     * listener reference.
     */
    private object MessageReceiver : ILiveMsgReceiveListener {
        override fun onReceiveMessage(error: Int, jsonArray: JSONArray?) {
            log("bim registerStudioUsePaReceiveMsg -> onReceiveMessage error:$error ${jsonArray?.toString()}")
        }
    }

    private fun onInviteCancelled(rtcInfo: BIMRtcInfo?): Boolean {
        val uk = AccountManager.getUK(context)

        // Tracked before the filters below, so cancels that are ignored are recorded too.
        val json = JSONObject().apply {
            put("status", status.type)
            put("err_code", 0)
            put("rtc_roomid", if (roomInfo != null) roomInfo?.rtcRoomId else "")
            put("rtc_uid", if (roomInfo != null) roomInfo?.uid else "")
            put("bim_log", if (BIMRtcClient.report(context)
                            .isNullOrEmpty()
            ) "" else BIMRtcClient.report(context))
        }
        callback?.trackEvent("recv_cancel", json, "1867")

        log("bim inviteCancel 1,currentStatus $status, currentUk $uk")
        if (!isFromOtherUser(rtcInfo)) {
            return false
        }

        // A cancel is applied only to an invite that is still pending. Once it has been answered,
        // the call has to end through quitRoom instead.
        if (status != BIMStatus.RECV_INVITE) {
            return false
        }

        status = BIMStatus.INIT_DONE
        // The cancel's rtcInfo replaces the invite's info, so callback.cancel receives the cancel
        // data. roomInfo is then cleared.
        roomInfo?.rtcInfo = rtcInfo
        callback?.cancel(roomInfo)
        roomInfo = null
        return true
    }

    private fun onInviteReceived(rtcInfo: BIMRtcInfo): Boolean {
        val json = JSONObject().apply {
            put("status", status.type)
            put("err_code", 0)
            put("rtc_roomid", if (rtcInfo != null) rtcInfo.rtcRoomId else "")
            put("rtc_uid", if (rtcInfo != null && rtcInfo is BIMInviteSyncRtcInfo) rtcInfo.rtcUserId.toString() else "")
            put("bim_log", if (BIMRtcClient.report(context)
                            .isNullOrEmpty()
            ) "" else BIMRtcClient.report(context))
        }
        callback?.trackEvent("recv_invite", json, "1867")
        var uk = AccountManager.getUK(context)

        log("bim invite 1,currentStatus $status, currentUk $uk")
        // An invite whose initiator is the current account is ignored.
        if (!isFromOtherUser(rtcInfo)) {
            return false
        }
        // Only an idle client takes an invite. A second invite during a pending invite or a call
        // is dropped without a reply.
        if (status != BIMStatus.INIT_DONE) {
            return false
        }

        var appId = ""
        var roomToken = ""
        if (rtcInfo is BIMInviteSyncRtcInfo) {
            log("bim invite  myUk $uk, remote-uk:${rtcInfo.rtcUserId} ")
            // For sync invites, uid becomes the remote rtcUserId. For other infos it stays as the
            // current account's UK.
            uk = rtcInfo.rtcUserId
            appId = rtcInfo.rtcAppId
            roomToken = rtcInfo.rtcRoomToken
        }

        // live_room_id is read from rtcExt. An empty string or malformed JSON yields "" instead of
        // failing the invite.
        val pushRoomId = if (rtcInfo.rtcExt.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(rtcInfo.rtcExt)
                jsonObject.optString("live_room_id", "")
            } catch (e: Exception) {
                log("bim rtcInfo.rtcExt $e")
                ""
            }
        } else {
            ""
        }

        // Status is set before the callback, so accept() and reject() called from invite() see
        // RECV_INVITE.
        status = BIMStatus.RECV_INVITE
        roomInfo = RoomInfo(
            rtcInfo,
            rtcRoomId = rtcInfo.rtcRoomId,
            pushRoomId = pushRoomId,
            uid = uk.toString(),
            appId,
            roomToken
        )
        log("bim invite 2,status $status roomInfo:$roomInfo")
        callback?.invite(roomInfo!!)
        return true
    }

    private fun isFromOtherUser(rtcInfo: BIMRtcInfo?): Boolean {
        val uk = AccountManager.getUK(context)
        // Infos that are not BIMInviteSyncRtcInfo carry no initiator, so they always count as
        // coming from another user.
        return rtcInfo !is BIMInviteSyncRtcInfo
                || uk != rtcInfo.initiatorUk
    }

    private fun onRoomClosed(rtcInfo: BIMRtcInfo?) {
        callback?.roomClosed(roomInfo)
    }

    private fun showToast(msg: String) {
    }

    companion object {
        fun log(message: String) {
            com.baidu.searchbox.live.utils.log("LiveAudioChat", " $message")
        }
    }
}
