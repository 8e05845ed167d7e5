/*
 * Turns IM-related actions from the live-room state store into statistics events sent through
 * UbcStatisticManager. The plugin subscribes to the store in onCreate, and each event goes through
 * imUbcLog. imUbcLog builds an "im" object from the caller's extension data plus the public
 * parameters added by imUbcLogAndPublicParams, and can attach an "error" object. After a room is
 * entered, a self-rescheduling watchdog runnable on a WeakHandler runs every IM_CONN_TIMEOUT
 * milliseconds. It compares the current time with the last message arrival and logs a state event
 * only when the exception flag changes. Counters and the timestamp are reset on EnterLive and
 * after the leave event, and the watchdog is removed on leave, Detach and onDestroy.
 */
package com.baidu.searchbox.live.component

import android.os.Message
import android.util.Log

import com.baidu.android.imsdk.BIMManager
import com.baidu.android.imsdk.account.LoginManager
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.StateSubscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.AccountManagerService
import com.baidu.searchbox.live.ubc.UbcStatisticItem
import com.baidu.searchbox.live.ubc.UbcStatisticManager
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.pyramid.runtime.service.ServiceManager

import org.json.JSONException
import org.json.JSONObject

class IMUbcLogPlugin : AbsPlugin(), StateSubscriber<LiveState>, WeakHandler.IWeakHandleMsg {

    companion object {
        const val TAG = "IMUbcLogPlugin"

        /**
         * Used both as the watchdog period and as the silence threshold: 18000 ms without a push
         * or received message counts as an exception.
         */
        private const val IM_CONN_TIMEOUT = 18000L
    }

    /**
     * Summed from IMUbcLogChatMsg.chatNum and reported in the leave event; reliableImCount is
     * summed the same way from IMUbcLogGiftMsg.giftNum.
     */
    private var chatImCount: Int = 0

    private var reliableImCount: Int = 0

    /**
     * Epoch milliseconds of the last push or received message. It is 0 right after EnterLive, so
     * if nothing arrives, the first check sees a gap equal to the whole current time and reports
     * an exception.
     */
    private var receiveChatMsgTime: Long = 0L

    private val weakHandler = WeakHandler(this)

    /**
     * Holds the last reported state, so an "exc" event is logged only on a transition and not on
     * every check.
     */
    private var imException = false

    /**
     * Looked up once; if the service is missing, both encrypted ids fall back to empty strings.
     */
    private val accountService by lazy {
        ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?
    }

    /**
     * Created lazily once, so removeCallbacks and postDelayed always refer to the same instance;
     * removal matches by that instance.
     */
    private val imExceptionCheckRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                val current = System.currentTimeMillis()
                log("imExceptionCheckRunnable: ${current - receiveChatMsgTime}")
                // Example: the last message came at 100000 and the check runs at 118000, so 18000
                // >= 18000 and the state flips to exception; at 117999 it would stay normal.
                if (current - receiveChatMsgTime >= IM_CONN_TIMEOUT) {
                    if (!imException) {
                        imException = true
                        imStatusUbcLog()
                    }
                } else {
                    if (imException) {
                        imException = false
                        imStatusUbcLog()
                    }
                }
                // Reposts itself, so checks repeat until one of the removeCallbacks calls stops
                // them.
                resetImExcTimer()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // If the store is absent, the plugin receives no actions and logs nothing.
        manager.getStore<LiveState>()?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.IMAction.EnterLive -> {
                // Join events are sent for whichever cast ids are present, before the counters and
                // watchdog are reset for the new room.
                state.liveBean?.liveImBean?.mCastIds?.chatMCastId?.let { imJoinUbcLog(it) }
                state.liveBean?.liveImBean?.mCastIds?.reliableMCastId?.let { imJoinUbcLog(it) }
                chatImCount = 0
                reliableImCount = 0
                receiveChatMsgTime = 0
                imException = false
                // Starts the watchdog; the first check runs IM_CONN_TIMEOUT after entering.
                resetImExcTimer()
            }
            is LiveAction.IMAction.JoinRoomStatus -> {
                // A failure is logged only when resCode is nonzero and castId matches the chat or
                // reliable id; results for any other cast id are ignored.
                if ((state.action as LiveAction.IMAction.JoinRoomStatus).castId == state.liveBean?.liveImBean?.mCastIds?.chatMCastId) {
                    if ((state.action as LiveAction.IMAction.JoinRoomStatus).resCode != 0) {
                        imJoinFailUbcLog((state.action as LiveAction.IMAction.JoinRoomStatus).castId, (state.action as LiveAction.IMAction.JoinRoomStatus).resCode)
                    }
                } else if ((state.action as LiveAction.IMAction.JoinRoomStatus).castId == state.liveBean?.liveImBean?.mCastIds?.reliableMCastId) {
                    if ((state.action as LiveAction.IMAction.JoinRoomStatus).resCode != 0) {
                        imJoinFailUbcLog((state.action as LiveAction.IMAction.JoinRoomStatus).castId, (state.action as LiveAction.IMAction.JoinRoomStatus).resCode)
                    }
                }

            }
            is LiveAction.IMAction.IMPushServer -> {
                // Server pushes and state pushes count as activity for the watchdog, just like
                // received messages.
                receiveChatMsgTime = System.currentTimeMillis()
            }
            is LiveAction.IMAction.IMPushStateMessage -> {
                receiveChatMsgTime = System.currentTimeMillis()
            }
            is LiveAction.IMAction.SendMessageResult -> {
                // Results without a message are skipped, since the event needs its msgId.
                if ((state.action as LiveAction.IMAction.SendMessageResult).message != null) {
                    imSendResultUbcLog((state.action as LiveAction.IMAction.SendMessageResult).castId, (state.action as LiveAction.IMAction.SendMessageResult).resCode, (state.action as LiveAction.IMAction.SendMessageResult).message!!)
                }
            }
            is LiveAction.IMAction.Result -> {
                // A received batch refreshes the activity time, while a sent batch logs each
                // item's content against the SendMessage action's castId.
                if ((state.action as LiveAction.IMAction.Result).actionType is LiveAction.IMAction.ReceiveMessage) {
                    receiveChatMsgTime = System.currentTimeMillis()
                } else if ((state.action as LiveAction.IMAction.Result).actionType is LiveAction.IMAction.SendMessage) {
                    (state.action as LiveAction.IMAction.Result).data.forEach {
                        imSendActionUbcLog(it.content, ((state.action as LiveAction.IMAction.Result).actionType as LiveAction.IMAction.SendMessage).castId.toString())
                    }
                }
                // A missing id falls back to 0L, so an item whose castId is 0 counts as matching.
                val chatMCastId = state.liveBean?.liveImBean?.mCastIds?.chatMCastId ?: 0L
                val ensureMCastId = state.liveBean?.liveImBean?.mCastIds?.reliableMCastId ?: 0L
                (state.action as LiveAction.IMAction.Result).data.filter {
                    (it as LiveMessageBean).data != null && it.castId != chatMCastId && it.castId != ensureMCastId
                }.forEach {
                    // This filter runs for every Result, whatever its actionType, and each stray
                    // item is logged separately with im_wrong_msgs 1, so three stray messages give
                    // three events.
                    imCastIdExcUbcLog((it as LiveMessageBean).castId.toString(), chatMCastId.toString(), ensureMCastId.toString())
                }
            }
            is LiveAction.IMAction.IMUbcLogChatMsg -> {
                // The counts only grow here; they are cleared on EnterLive and after the leave
                // event.
                chatImCount += (state.action as LiveAction.IMAction.IMUbcLogChatMsg).chatNum
            }
            is LiveAction.IMAction.IMUbcLogGiftMsg -> {
                reliableImCount += (state.action as LiveAction.IMAction.IMUbcLogGiftMsg).giftNum
            }
            is LiveAction.IMAction.IMUbcLogChatLeave -> {
                // The watchdog stops first so no state event follows the leave. The leave event
                // must be sent before the counters are zeroed, because it reports them.
                weakHandler.removeCallbacks(imExceptionCheckRunnable)
                imLeaveUbcLog(state)
                receiveChatMsgTime = 0
                reliableImCount = 0
                chatImCount = 0
            }
            is LiveAction.CoreAction.Detach -> {
                log("Detach")
                // Detach only stops the watchdog; the counters and timestamp stay until the next
                // EnterLive.
                weakHandler.removeCallbacks(imExceptionCheckRunnable)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
        weakHandler.removeCallbacks(imExceptionCheckRunnable)
    }

    /**
     * Required by WeakHandler.IWeakHandleMsg; the handler here only runs posted runnables.
     */
    override fun handleMsg(msg: Message?) {
        // ignore, use runnable instead
    }

    private fun imJoinUbcLog(mCastId: Long) {
        // No extension or error data; the cast id is passed as the event value.
        imUbcLog(null, null, "1529", "join", mCastId.toString())
    }

    private fun imJoinFailUbcLog(castId: Long, errorCode: Int) {
        val errorJs = JSONObject()
        try {
            errorJs.put("code", errorCode)
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        // The event is sent even if putting the code failed, and then carries an empty error
        // object.
        imUbcLog(null, errorJs, "1537", "join", castId.toString())
    }

    private fun imSendActionUbcLog(content: String, chatMCastId: String) {
        val extJs = JSONObject()
        try {
            extJs.put("im_send_content", content)
            // The call sits inside the try, so if put throws, no send event is logged.
            imUbcLog(extJs, null, "1529", "send", chatMCastId)
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
    }

    private fun imSendResultUbcLog(chatMCastId: Long, resultCode: Int, liveMessageBean: LiveMessageBean) {
        try {
            val extJs = JSONObject()
            val errorJs = JSONObject()
            // msgId is stored as a string, while the result code goes into the separate error
            // object.
            extJs.put("msg_id", liveMessageBean.msgId.toString())
            errorJs.put("code", resultCode)
            imUbcLog(extJs, errorJs, "1537", "send", chatMCastId.toString())
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
    }

    private fun imCastIdExcUbcLog(wrongCastId: String, chatMCastId: String, reliableMCastId: String) {
        val errorJs = JSONObject()
        try {
            errorJs.put("im_worng_mcastid", wrongCastId)
            errorJs.put("im_wrong_msgs", 1)
            errorJs.put("im_chat_mcast_id", chatMCastId)
            errorJs.put("im_ensure_mcast_id", reliableMCastId)
            imUbcLog(errorJs, null, "1537", "wrong_mcastid")
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
    }

    private fun imLeaveUbcLog(state: LiveState) {
        // If liveBean, liveImBean or mCastIds is null, no leave event is sent. Inside, the counts
        // are read from this plugin's fields.
        state.apply {
            liveBean?.apply {
                liveImBean?.apply {
                    mCastIds?.let {
                        val counts = JSONObject()
                        try {
                            counts.put("im_chat_mcast_id", it.chatMCastId)
                            counts.put("im_ensure_mcast_id", it.reliableMCastId)
                            counts.put("im_chat_mcast_count", chatImCount)
                            counts.put("im_ensure_mcast_count", reliableImCount)
                            imUbcLog(counts, null, "1529", "leave")
                        } catch (e: JSONException) {
                            if (LiveSdkRuntime.isDebug()) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun resetImExcTimer() {
        weakHandler.removeCallbacks(imExceptionCheckRunnable)
        // Removing first keeps at most one pending check, even when EnterLive repeats.
        weakHandler.postDelayed(imExceptionCheckRunnable, IM_CONN_TIMEOUT)
    }

    private fun imStatusUbcLog() {
        // Reads the store's current state. If any id container is null, nothing is logged, but
        // imException has already been flipped by the caller.
        manager.getStore<LiveState>()?.state?.apply {
            liveBean?.apply {
                liveImBean?.apply {
                    mCastIds?.apply {
                        val imStateJs = JSONObject()
                        val chatCastId = chatMCastId
                        val reliableCastId = reliableMCastId
                        try {
                            // 0 reports the exception state and 1 reports recovery.
                            imStateJs.put("im_state", if (imException) 0 else 1)
                            imStateJs.put("im_chat_mcast_id", chatCastId)
                            imStateJs.put("im_ensure_mcast_id", reliableCastId)
                            // This can be 0 when nothing has arrived since entering the room.
                            imStateJs.put("im_last_msg_time", receiveChatMsgTime)
                            imUbcLog(imStateJs, null, "1537", "exc")
                        } catch (e: JSONException) {
                            if (LiveSdkRuntime.isDebug()) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds {"im": ext with public params, "error": imError when non-null}. The item is sent even
     * if a put fails, with whatever was added before the failure.
     */
    private fun imUbcLog(imExt: JSONObject?, imError: JSONObject?, id: String, type: String, value: String? = null) {
        val extJs = imExt ?: JSONObject()
        val ubcJs = JSONObject()
        // The caller's object is used as-is and gets the public parameters written into it.
        val ubc = imUbcLogAndPublicParams(extJs)
        try {
            ubcJs.put("im", ubc)
            imError?.apply {
                ubcJs.put("error", this)
            }
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        val ubcItem = UbcStatisticItem(id, type, "live", value)
        ubcItem.contentExt = ubcJs
        log("ImUbcLog -->   $id   $type   $value   $ubcJs")
        UbcStatisticManager.getInstance().logSendRequest(ubcItem)
    }

    private fun imUbcLogAndPublicParams(param: JSONObject?): JSONObject {
        val extJs = param ?: JSONObject()

        // 公共参数
        val sdkVersion = BIMManager.getVersion()
        // The "connected" flag mirrors the IM login state reported by LoginManager.
        val isLogin = LoginManager.getInstance(LiveSdkRuntime.getAppContext()).isIMLogined
        val isConnected = if (isLogin) 1 else 0
        val loginType = BIMManager.getLoginType(LiveSdkRuntime.getAppContext())

        // A null cuid is encrypted as an empty string, and a null encryption result also becomes
        // empty.
        val imCuid = accountService?.let {
            val uid = BIMManager.getCuid(LiveSdkRuntime.getAppContext())
            it.getSocialEncryption(uid ?: "", "baiduuid_") ?: ""
        } ?: ""
        val imUid = accountService?.let {
            val uid = BIMManager.getLoginUser()
            it.getSocialEncryption(uid ?: "", "baiduuid_") ?: ""
        } ?: ""
        try {
            extJs.put("sdk_version", sdkVersion)
            extJs.put("connected", isConnected)
            // Any loginType other than 1 maps to 0 and reports the encrypted cuid instead of the
            // uid.
            extJs.put("login_type", if (loginType == 1) 1 else 0)
            if (loginType == 1) {
                extJs.put("im_uid", imUid)
            } else {
                extJs.put("im_cuid", imCuid)
            }
        } catch (e: JSONException) {
            if (LiveSdkRuntime.isDebug()) {
                e.printStackTrace()
            }
        }
        return extJs
    }

    /**
     * Writes to logcat only in debug builds; callers build the message string even when it is not
     * written.
     */
    fun log(log: String) {
        if (LiveSdkRuntime.isDebug()) {
            Log.d(TAG, log)
        }
    }
}
