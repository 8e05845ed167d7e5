/*
 * Connects the live room's state store to an audio-chat RTC client context, in both directions.
 * Store actions arrive through subscribe and go to handleState, which turns each handled action
 * into calls on the context or on MediaReportManager2. A listener set on the context turns its
 * callbacks back into store dispatches such as UI actions, network requests and event reports. The
 * lifecycle callbacks start or stop the heartbeat and flip the native-initialized flag. Two
 * registered services let other code read the chat status and the remote view.
 */
package com.baidu.live.chat

import android.view.View
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.context.ChatListener
import com.baidu.live.chat.context.ChatResult
import com.baidu.live.chat.context.LiveAudioChatRtcClientContext
import com.baidu.live.chat.mediareport.MediaReportManager2
import com.baidu.live.chat.mediareport.bean.MediaReportAction
import com.baidu.live.chat.mediareport.bean.MediaReportSource
import com.baidu.live.chat.model.HeartBeatInfo
import com.baidu.live.chat.model.LiveRtcUserData
import com.baidu.live.chat.ubc.AudioChatEvent
import com.baidu.searchbox.live.data.LiveChatMediaReportParams
import com.baidu.searchbox.live.data.LiveChatRequestTokenParams
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.ILiveAudioChatRenderService
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUtils
import org.json.JSONObject

/**
 * Audio chat module
 */
class LiveChatServicePlugin : AbsPlugin(), Subscriber<LiveState> {
    /**
     * Created in onCreate. Every use goes through a safe call, so calls made before onCreate do
     * nothing and the service queries return false, an empty string or null.
     */
    private var rtcContext: LiveAudioChatRtcClientContext? = null
    /**
     * Taken from the manager in onCreate. It is both the source of every state read and the target
     * of every dispatch.
     */
    private var liveStore: Store<LiveState>? = null
    /**
     * Built by initRtcListener and cleared in onDestroy.
     */
    private var rtcListener: ChatListener? = null

    /**
     * The store calls this for each new state, and each call is forwarded to handleState.
     */
    override fun subscribe(state: LiveState) {
        handleState(state)
    }

    override fun onCreate() {
        liveStore = getManager().getStore()
        liveStore?.subscribe(this)
        rtcContext = LiveAudioChatRtcClientContext().apply {
            onCreate()
        }
        // The listener must exist before setUiCallback runs, or the context would be handed null.
        initRtcListener()
        rtcContext?.setUiCallback(rtcListener)
    }

    override fun injectService() {
        super.injectService()
        // The services are lazy, so registering them here creates the objects. Their methods read
        // rtcContext only when called.
        getManager().registerService(LiveAudioChatService::class.java, audioChatService)
        getManager().registerService(ILiveAudioChatRenderService::class.java, renderService)
    }

    private fun isPayChatAllowed(): Boolean {
        // A missing store, bean or user info counts as false, so both flags must be present and
        // true.
        val payEnable = liveStore?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
        val payChatAllow = liveStore?.state?.liveBean?.isSupportPayLiveChat ?: false
        return payEnable && payChatAllow
    }

    private val audioChatService by lazy {
        object : LiveAudioChatService() {
            override fun isWaitAudioChat(): Boolean {
                // Waiting means the context is still applying; being in chat means it is
                // accepting.
                return rtcContext?.isApplying() ?: false
            }

            override fun isInAudioChat(): Boolean {
                return rtcContext?.isBimAccepting() ?: false
            }

            override fun isPayAudioChat(): Boolean {
                return isPayChatAllowed()
            }

            override fun getRtcType(): String {
                // A null RTC type is reported as an empty string.
                return RtcConfigHelper.getRtcType() ?: ""
            }

        }
    }

    private val renderService by lazy {
        object : ILiveAudioChatRenderService {
            override fun getRenderView(): View? =
                rtcContext?.getRemoteVideoView()
        }
    }

    fun handleState(state: LiveState) {
        // Actions not listed in this when are ignored.
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Missing user or room fields become empty strings before they reach the context.
                val uid = state.liveBean?.loginUserInfo?.uid ?: ""
                val name = state.liveBean?.loginUserInfo?.userName ?: ""
                val roomId = state.liveBean?.roomId ?: ""
                val userData = LiveRtcUserData(
                    userId = uid,
                    nickName = name,
                    liveRoomId = roomId
                )
                rtcContext?.setRoomInfo(userData)
                val liveSpeechSwitch =
                    state.liveBean?.funcSwitchInfo?.getLiveSwitch("speech_connect")?.isEnable
                // The switch state is forwarded only when the bean, its switch info and the
                // "speech_connect" switch all exist.
                liveSpeechSwitch?.let {
                    rtcContext?.onGetSwitchState(it)
                }
            }
            is ChatAction2.ChatQueueJoinedAction -> {
                val roomId = state.liveBean?.roomId
                val uid = state.liveBean?.loginUserInfo?.uid
                // Room id and uid may be null here, unlike in ResSuccess. The heartbeat interval
                // comes from the action.
                rtcContext?.onChatQueueJoined(roomId, uid, (state.action as ChatAction2.ChatQueueJoinedAction).interval)
            }
            is ChatAction2.ChatQueueLeftAction -> {
                rtcContext?.onChatQueueLeft()
            }
            is ChatAction2.ChatResumedAction -> {
                // List scrolling is locked before accepting. It is unlocked again when the
                // listener reports a failed connect (-1 or -2) or a successful stop.
                liveStore?.dispatch(LiveAction.VoiceAction.LiveAudioChatStartConnect)
                liveStore?.dispatch(LiveAction.ChangeLiveListScrollable(false))
                rtcContext?.clickAccept()
            }
            is ChatAction2.ChatPausedAction -> {
                rtcContext?.clickReject()
            }
            is ChatAction2.ChatEndedAction -> {
                // Both the local end and the pushed live close go through endAudioChat, with
                // action 0 and 5 respectively.
                endAudioChat(0)
            }
            is ChatAction2.MuteStatusChangedAction -> {
                // A null mute flag counts as unmuted.
                rtcContext?.setAudioMuted((state.action as ChatAction2.MuteStatusChangedAction).isMute == true)
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                endAudioChat(5)
            }
            is LiveAction.CoreAction.Detach -> {
                rtcContext?.unregisterLiveMsgReceiver()
            }
            is LiveAction.CoreAction.Attach -> {
                rtcContext?.registerLiveMsgReceiver()
            }
            is LiveAction.CoreAction.OnLiveMediaSelected -> {
                ChatLog.logWarn("OnLiveMediaSelected")
                rtcContext?.registBLMListener()
            }
            is LiveAction.PlayerAction.FirstDisplay -> {
                ChatLog.logWarn("FirstDisplay")
                rtcContext?.onFirstDisplay()
            }
            is ChatAction2.GenTokenSuccessAction -> {
                // The result's title is used as the publisher user id, and its content as the
                // token.
                val publisherUserId = (state.action as ChatAction2.GenTokenSuccessAction).result?.title
                val token = (state.action as ChatAction2.GenTokenSuccessAction).result?.content
                rtcContext?.setToken(publisherUserId, token)
            }
            is ChatAction2.AudioChatOrderIdAction -> {
                val orderId = (state.action as ChatAction2.AudioChatOrderIdAction).orderId
                // The same order id goes to the report manager and to the context.
                MediaReportManager2.instance?.setCurrentOrderId(orderId)
                rtcContext?.setOrderId(orderId)
            }
            is ChatAction2.MediaReportSuccessAction -> {
                val orderId = (state.action as ChatAction2.MediaReportSuccessAction).orderId
                val action = (state.action as ChatAction2.MediaReportSuccessAction).action
                MediaReportManager2.instance?.reportResponseSuccess(orderId, action)
            }
            is ChatAction2.MediaReportFailAction -> {
                val orderId = (state.action as ChatAction2.MediaReportFailAction).orderId
                val action = (state.action as ChatAction2.MediaReportFailAction).action
                MediaReportManager2.instance?.reportResponseFail(orderId, action)
            }
            is LiveAction.NetWorkChangeAction -> {
                // On reconnect, pending media reports are retried before the net-lost flag is
                // cleared.
                if ((state.action as LiveAction.NetWorkChangeAction).connect) {
                    MediaReportManager2.instance?.retryPending()
                    rtcContext?.setNetLost(false)
                } else {
                    rtcContext?.setNetLost(true)
                }
            }
        }
    }

    private fun endAudioChat(action: Int) {
        // The heartbeat is stopped before hanging up, and the hang-up is always marked as ended
        // normally by self.
        rtcContext?.stopHeartBeat()
        rtcContext?.hangUp(action, MediaReportAction.ENDS_NORMALLY_BY_SELF)
    }

    override fun onStart() {
        super.onStart()
        ChatLog.logWarn("onStart")
        // The heartbeat is restarted only while still applying, which pairs with the stop in
        // onStop. Here it is started with interval 0.
        if (rtcContext?.isApplying() == true) {
            val roomId = liveStore?.state?.liveBean?.roomId
            val uid = liveStore?.state?.liveBean?.loginUserInfo?.uid
            rtcContext?.startHeartBeat(roomId, uid, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        ChatLog.logWarn("onResume")
        // The context is marked native-initialized only between onResume and onPause.
        rtcContext?.setNativeInitialized(true)
    }

    override fun onPause() {
        super.onPause()
        ChatLog.logWarn("onPause")
        rtcContext?.setNativeInitialized(false)
    }

    override fun onStop() {
        super.onStop()
        ChatLog.logWarn("onStop")
        // A pending application only pauses its heartbeat. An accepted chat is ended through
        // ChatEndedAction, which handleState turns into endAudioChat(0), and a hang-out event with
        // value 3 is reported.
        if (rtcContext?.isApplying() == true) {
            rtcContext?.stopHeartBeat()
        } else if (rtcContext?.isBimAccepting() == true) {
            liveStore?.dispatch(ChatAction2.ChatEndedAction)
            liveStore?.dispatch(
                AudioChatEvent.AudioChatHangOutResult(
                    value = 3,
                    isPay = if (isPayChatAllowed()) 1 else 0,
                    payMoney = liveStore?.state?.liveBean?.liveSpeechData?.priceTdou
                )
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        ChatLog.logWarn("onDestroy")
        // Unsubscribing first keeps later actions from reaching the context after it is destroyed.
        liveStore?.unsubscribe(this)
        rtcContext?.onDestroy()
        rtcListener = null
    }

    /**
     * Each callback becomes store dispatches, so the context never talks to the UI directly.
     */
    private fun initRtcListener() {
        rtcListener = object : ChatListener {
            override fun onChatReset() {
                // ChatStartedAction is dispatched, then loadYYRtc is called with false.
                liveStore?.dispatch(ChatAction2.ChatStartedAction)
                ChatLog.logWarn("loadYYRtc false")
                LiveUtils.loadYYRtc(false)
            }

            override fun onChatEnd() {
                // The end of a chat is announced as ChatRestartedAction.
                liveStore?.dispatch(ChatAction2.ChatRestartedAction)
            }

            override fun onChatResult(result: ChatResult) {
                // Code 0 marks the chat connected and stops the queue heartbeat. Any other code
                // outside -1 and -2 dispatches no UI action.
                when (result.code) {
                    // 接受失败，重置UI
                    -2, -1 -> {
                        liveStore?.dispatch(LiveAction.ChangeLiveListScrollable(true))
                        liveStore?.dispatch(LiveAction.VoiceAction.LiveAudioChatConnectFail)
                    }
                    0 -> {
                        liveStore?.dispatch(LiveAction.VoiceAction.LiveAudioChatConnected)
                        rtcContext?.stopHeartBeat()
                    }
                }
                // An accept-result event is sent for every code, with "link_success" only for 0.
                liveStore?.dispatch(
                    AudioChatEvent.AudioChatAcceptResult(
                        if (result.code == 0) "link_success" else "link_fail",
                        if (isPayChatAllowed()) 1 else 0
                    )
                )
            }

            override fun onChatStopped(result: ChatResult) {
                // Only codes 0 and -2 stop the heartbeat and report the invite as rejected. All
                // other codes are ignored.
                if (result.code == 0 || result.code == -2) {
                    rtcContext?.stopHeartBeat()
                    liveStore?.dispatch(LiveAction.VoiceAction.LiveAudioChatInviteRejected)
                }
            }

            override fun onStopChatResult(result: ChatResult, action: Int) {
                // Only code 0 does anything: it unlocks scrolling and reports the disconnect. Code
                // -3 and every other code are dropped.
                if (result.code == -3) {
                    // ignored
                } else if (result.code == 0) {
                    liveStore?.dispatch(LiveAction.ChangeLiveListScrollable(true))
                    liveStore?.dispatch(LiveAction.VoiceAction.LiveAudioChatDisConnected)
                    liveStore?.dispatch(ChatAction2.StopChatResultAction(result, action))
                    // Action 1 is reported as hang-out value 3, and actions 2 to 5 as value 2. Any
                    // other action sends no hang-out event.
                    when (action) {
                        1 -> {
                            liveStore?.dispatch(
                                AudioChatEvent.AudioChatHangOutResult(
                                    value = 3,
                                    isPay = if (isPayChatAllowed()) 1 else 0,
                                    payMoney = liveStore?.state?.liveBean?.liveSpeechData?.priceTdou
                                )
                            )
                        }

                        2, 3, 4, 5 -> {
                            liveStore?.dispatch(
                                AudioChatEvent.AudioChatHangOutResult(
                                    value = 2,
                                    isPay = if (isPayChatAllowed()) 1 else 0,
                                    payMoney = liveStore?.state?.liveBean?.liveSpeechData?.priceTdou
                                )
                            )
                        }
                    }
                }
            }

            override fun onOrderResult(info: HeartBeatInfo, action: Int) {
                // The room id fills both roomId and castId, and the whole heartbeat info is sent
                // as JSON text in optExt.
                liveStore?.dispatch(
                    LiveAction.IMAction.CommonMessage(
                        roomId = info.roomId,
                        castId = info.roomId,
                        optCode = action,
                        optExt = info.toJson().toString()
                    )
                )
            }

            override fun onAudioChatOrder(appid: String?, imuk: String?) {
                // Null appid or imuk become empty strings in the token request.
                liveStore?.dispatch(
                    LiveAction.RequestAction(
                        LiveChatRequestTokenParams(appid = appid ?: "", imuk = imuk ?: "")
                    )
                )
            }

            // The report manager hands the live room id, the order id, the action and the error
            // rate. A null id becomes an empty string, and a null action becomes 0. A null error
            // rate is sent as the text "null".
            override fun onMediaReport(liveRoomId: String?, orderId: String?, action: Int?, errorRate: Float?) {
                // The report source is always the User source, whatever the caller passes.
                liveStore?.dispatch(
                    LiveAction.RequestAction(
                        LiveChatMediaReportParams(
                            liveRoomId = liveRoomId ?: "",
                            orderId = orderId ?: "",
                            action = action ?: 0,
                            streamErrorRate = errorRate.toString(),
                            source = MediaReportSource.User.source.toString()
                        )
                    )
                )
            }

            override fun onCustomEvent(value: String?, jsonObject: JSONObject?, id: String?) {
                // A null id becomes an empty string. The value goes in the second slot and no
                // event name is set.
                liveStore?.dispatch(
                    AudioChatEvent.AudioChatRTCStatus(id ?: "", value, null, jsonObject)
                )
            }

            override fun onChatError(code: Int, errorMsg: String?) {
                // The same toast is shown for any code and message, and neither value is used.
                LiveUIUtils.showToast("直播流异常")
            }

            override fun onUBCEvent(channelId: String?, ubcEvent: String?, eventParams: JSONObject?, id: String?) {
                // The same status event type as onCustomEvent is used, with the channel id in the
                // value slot and the UBC event name in the third slot.
                liveStore?.dispatch(
                    AudioChatEvent.AudioChatRTCStatus(id ?: "", channelId, ubcEvent, eventParams)
                )
            }
        }
    }
}
