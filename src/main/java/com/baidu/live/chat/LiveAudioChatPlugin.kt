/*
 * Watches the live-room store and reacts to audio-chat queue and connection actions with toasts,
 * locally built chat messages and follow-up actions. onCreate subscribes to the store, and each
 * new state then flows through subscribe into handleState, which branches on the state's action.
 * The chat and player services are looked up only when their ready actions arrive, so checks that
 * need them do nothing until then. Apart from toasts, every effect is dispatched back into the
 * same store: quit-queue requests, queue joined or left actions, IM pushes of local messages, and
 * analytics results that carry a paid-chat flag.
 */
package com.baidu.live.chat

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.chat.ubc.AudioChatEvent
import com.baidu.live.component.base.res.LiveResources
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.utils.LiveUIUtils

/**
 * Gets lifecycle calls as a plugin and state updates as a subscriber of the room store.
 */
class LiveAudioChatPlugin : AbsPlugin(), Subscriber<LiveState> {

    companion object {

    }


    //liveRoom data
    private var store: Store<LiveState>? = null

    //player
    private var playerService: LivePlayerService? = null

    //audio chat
    private var audioChatService: LiveAudioChatService? = null

    //是否正在等待连麦状态
    private var waitingAudioChat: Boolean = false

    /**
     * Store callback; each new state is handled right away in handleState.
     */
    override fun subscribe(state: LiveState) {
        handleState(state)
    }

    override fun onCreate() {
        store = manager.getStore()
        // Subscribing after the assignment means handleState always has a store to dispatch into.
        store?.subscribe(this)
    }

    fun handleState(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Until this action arrives the service is null, so the Detach, ExitLive and
                // quit-by-room branches skip leaving the queue.
                audioChatService = manager.getService(LiveAudioChatService::class.java)
            }
            is LiveAction.PlayerAction.Created -> {
                // Before the player exists, the floating-mode check sees a null player and does
                // not return early.
                playerService = manager.getService(LivePlayerService::class.java)
            }
            is LiveAction.CoreAction.Attach -> {
                waitingAudioChat = false
            }
            //等待连麦状态下离开直播间默认离开队列
            is LiveAction.CoreAction.Detach -> {
                // Only acts when the user is waiting in the chat queue.
                if (audioChatService != null && audioChatService!!.isWaitAudioChat()) {
                    // 小窗播放时不退出队列
                    if (playerService?.getPlayer() != null && playerService?.getPlayer()?.isFloatingMode == true) {
                        // The return leaves the queue membership in place and waitingAudioChat
                        // unchanged.
                        return
                    }
                    waitingAudioChat = true
                    //离开直播间默认离开队列
                    store?.let {
                        // The room id is read from the store's current state, not from the state
                        // passed in.
                        val roomId = it.state?.liveBean?.roomId ?: ""
                        it.dispatch(LiveAction.RequestAction(AudioChatParams.FetchQuitAudioChatQueue(roomId,
                            isQuitRoom = true)))
                    }
                }
            }
            is LiveAction.IMAction.ExitLive -> {
                if (audioChatService != null && audioChatService!!.isWaitAudioChat()) {
                    //离开直播间默认离开队列
                    store?.let {
                        val roomId = it.state?.liveBean?.roomId ?: ""
                        // Unlike Detach, this sends the quit request without the isQuitRoom flag
                        // and without the floating-mode check.
                        it.dispatch(LiveAction.RequestAction(AudioChatParams.FetchQuitAudioChatQueue(roomId)))
                    }
                }
            }
            is LiveAction.VoiceAction.LiveAudioChatQuitQueueByQuitRoom -> {
                if (audioChatService != null && audioChatService!!.isWaitAudioChat()) {
                    // With paid chat, leaving is handed to a separate consult action instead of
                    // sending the quit request here.
                    if (isPayChatEnabled()) {
                        store?.dispatch(LiveAction.VoiceAction.LiveConsultAudioChatQuitLiveRoomQuitQueue)
                    } else {
                        //离开直播间默认离开队列
                        store?.let {
                            val roomId = it.state?.liveBean?.roomId ?: ""
                            it.dispatch(
                                LiveAction.RequestAction(
                                    AudioChatParams.FetchQuitAudioChatQueue(
                                        roomId,
                                        isQuitRoom = true
                                    )
                                )
                            )
                        }
                    }
                }
            }

            is AudioChatAction.AudioChatJoinQueueSuccess -> {
                val audioChatAction =
                    state.action as AudioChatAction.AudioChatJoinQueueSuccess
                // Code 0 shows the success toast, code 999999 shows no toast, and any other code
                // shows the server message or the default failure text when that message is empty.
                if (audioChatAction.result.code == 0) {
                    LiveUIUtils.showToast(LiveResources.StringResources.liveshow_audio_chat_join_queue_success_text)
                    // The server interval falls back to 2 when it is null.
                    store?.dispatch(ChatAction2.ChatQueueJoinedAction(audioChatAction.result.interval
                        ?: 2))
                    val messageBean = LiveMessageBean()
                    // Builds a chat line marked localMsg and typed 110011 that announces the
                    // application in this room.
                    messageBean.type = 110011.toString()
                    messageBean.localMsg = true
                    messageBean.roomId = state.liveBean?.roomId
                    messageBean.uid = state.liveBean?.loginUserInfo?.uid

                    // Anonymous users get the server-returned nickname plus a suffix; others get
                    // their login nickname.
                    if (audioChatAction.result.isAnonymous) {
                        messageBean.name = audioChatAction.result.nickname + context
                            .getString(LiveResources.StringResources.liveshow_audio_chat_anonymity_suffix)
                    } else {
                        messageBean.name = state.liveBean?.loginUserInfo?.nickname
                    }
                    messageBean.content = context.getString(LiveResources.StringResources.liveshow_audio_chat_apply_im)
                    // The join action is sent along with the message list.
                    store?.dispatch(
                        LiveAction.IMAction.IMPushServer(
                            listOf(messageBean),
                            audioChatAction
                        )
                    )
                } else if (audioChatAction.result.code != 999999) {
                    val msg = audioChatAction.result.message
                    LiveUIUtils.showToast(
                        if (TextUtils.isEmpty(msg))
                            context.getString(LiveResources.StringResources.liveshow_audio_chat_join_queue_fail_text)
                        else
                            msg
                    )
                }

                // Worked example: code 220002 skips the success toast and shows a failure toast,
                // yet is reported as "success"; code 999999 shows no toast and is reported as
                // "fail".
                val joinResult = when (audioChatAction.result.code) {
                    0, 220001, 220002, 220003, 210009, 110000 -> "success"
                    else -> "fail"
                }

                // Sent for every join result, whatever the code; the last argument is 1 when paid
                // chat applies and 0 otherwise.
                store?.dispatch(
                    AudioChatEvent.AudioChatApplyResult(
                        joinResult,
                        audioChatAction.result.logId,
                        if (isPayChatEnabled()) 1 else 0
                    )
                )
            }

            is AudioChatAction.AudioChatLoading -> {
                //失败
                LiveUIUtils.showToast(LiveResources.StringResources.liveshow_audio_chat_join_queue_net_fail_text)
                // Handled as a network failure: a toast, then a "fail" event with an empty log id.
                if (isPayChatEnabled()) {
                    store?.dispatch(AudioChatEvent.AudioChatApplyResult("fail", "", 1))
                } else {
                    store?.dispatch(AudioChatEvent.AudioChatApplyResult("fail", "", 0))
                }
            }

            is AudioChatAction.QuitQueueSuccess -> {
                // 恢复直播间列表滑动
                store?.dispatch(LiveAction.ChangeLiveListScrollable(true))
                // List scrolling is turned back on before any branch, so it happens for every quit
                // result.
                val audioChatAction = state.action as AudioChatAction.QuitQueueSuccess
                //取消连麦是否需要弹出toast
                if (audioChatAction.isQuitByUser) {
                    // For a user-initiated quit, only code 0 sends the left action; other codes
                    // just show the server message or the default failure text.
                    if (audioChatAction.result.code == 0) {
                        LiveUIUtils.showToast(LiveResources.StringResources.liveshow_audio_chat_quit_queue_success_text)
                        store?.dispatch(ChatAction2.ChatQueueLeftAction)
                    } else {
                        val msg = audioChatAction.result.message
                        LiveUIUtils.showToast(
                            if (TextUtils.isEmpty(msg))
                                context.getString(LiveResources.StringResources.liveshow_audio_chat_quit_queue_fail_text)
                            else
                                msg
                        )
                    }
                } else if (audioChatAction.isQuitRoom) {
                    //主动离开直播间，退出队列
                    LiveUIUtils.showToast(LiveResources.StringResources.liveshow_audio_chat_quit_queue_success_text)
                    // A quit caused by leaving the room sends the success toast and the left
                    // action whatever the result code.
                    store?.dispatch(ChatAction2.ChatQueueLeftAction)
                } else {
                    // Any other quit leaves the queue state without a toast.
                    store?.dispatch(ChatAction2.ChatQueueLeftAction)
                }
                // Worked example: 220004 counts as "cancel_success" here, while 220002, a
                // "success" on join, counts as "cancel_fail".
                val cancelResult = when (audioChatAction.result.code) {
                    0, 220001, 220004, 210009, 110000 -> "cancel_success"
                    else -> "cancel_fail"
                }
                // 1 marks a user-initiated quit and 2 any other cause.
                val cancelType = if (audioChatAction.isQuitByUser) 1 else 2
                store?.dispatch(
                    AudioChatEvent.AudioChatCancelResult(
                        cancelResult,
                        cancelType,
                        audioChatAction.result.logId,
                        if (isPayChatEnabled()) 1 else 0
                    )
                )
            }

            is AudioChatAction.QuitQueueFail -> {
                // A failed quit shows a toast only when the user started it, and it always reports
                // "cancel_fail" with an empty log id.
                val failAction = state.action as AudioChatAction.QuitQueueFail
                // 连麦失败toast
                if (failAction.isQuitByUser) {
                    LiveUIUtils.showToast(LiveResources.StringResources.liveshow_audio_chat_list_no_network)
                }
                val cancelType = if (failAction.isQuitByUser) 1 else 2
                store?.dispatch(
                    AudioChatEvent.AudioChatCancelResult(
                        "cancel_fail",
                        cancelType,
                        "",
                        if (isPayChatEnabled()) 1 else 0
                    )
                )
            }

            is LiveAction.VoiceAction.LiveAudioChatConnectFail -> {
                LiveUIUtils.showToast(LiveResources.StringResources.liveshow_audio_chat_list_no_network)
            }

            is LiveAction.VoiceAction.LiveAudioChatConnected -> {
                LiveUIUtils.showToast(LiveResources.StringResources.liveshow_audio_chat_start_chat_success)

            }

            is LiveAction.VoiceAction.LiveAudioChatDisConnected -> {
                LiveUIUtils.showToast(LiveResources.StringResources.liveshow_audio_chat_stop_chat_success)
            }

            is LiveAction.VoiceAction.LiveAudioChatInviteRejected -> {

            }
            is ChatAction2.StopChatResultAction -> {
                // Builds a local end-of-chat message typed 110012 for the current room.
                val messageBean = LiveMessageBean()
                messageBean.type = 110012.toString()
                messageBean.localMsg = true
                messageBean.roomId = state.liveBean?.roomId

                // Roles 0 and 1 take the login user's uid; any other role takes the anchor's.
                if (isSelfRole((state.action as ChatAction2.StopChatResultAction).type)) {
                    messageBean.uid = state.liveBean?.loginUserInfo?.uid
                } else {
                    messageBean.uid = state.liveBean?.anchorUserInfo?.uid
                }

                // The same role test picks a fixed self label or the anchor's nickname.
                if (isSelfRole((state.action as ChatAction2.StopChatResultAction).type)) {
                    messageBean.name = "您"
                } else {
                    messageBean.name = state.liveBean?.anchorUserInfo?.nickname
                }

                messageBean.content = context.getString(LiveResources.StringResources.liveshow_audio_chat_end_im)
                val action = state.action
                // The stop action is sent along with the message.
                store?.dispatch(LiveAction.IMAction.IMPushServer(listOf(messageBean), action))
            }
        }
    }

    /**
     * Paid chat needs both the user's isChatPay flag and room support. Missing state counts as
     * false, so a user with isChatPay true in a room without support gets false, and events carry
     * 0.
     */
    private fun isPayChatEnabled(): Boolean {
        val ret = store?.state?.liveBean?.loginUserInfo?.isChatPay ?: false
        val support = store?.state?.liveBean?.isSupportPayLiveChat ?: false
        return ret && support
    }

    override fun onDestroy() {
        super.onDestroy()
        // The store reference is kept after unsubscribing.
        store?.unsubscribe(this)
    }

    private fun isSelfRole(role: Int) : Boolean {
        // Only 0 and 1 count as the local user's own roles.
        return role == 0 || role == 1
    }

}
