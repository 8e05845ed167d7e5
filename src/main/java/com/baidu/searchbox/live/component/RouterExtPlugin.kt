/*
 * Intercepts navigation actions from the live store and decides whether to navigate or to end a
 * chat instead. For router jumps and new-room clicks, an active or paid audio chat is stopped or
 * its queue left instead of navigating, and an applied or running date chat is cancelled. Only
 * when neither holds does it open the scheme or dispatch DoJumpNewLiveRoom. Web scheme actions
 * check audio chat only when asked, and pass their scheme along inside the stop or quit action.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.date.DateAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.LiveAudioChatAction
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.service.ILiveDateChatStatusService
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.ubc.MediaLivePluginLogger

class RouterExtPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null
    /**
     * Looked up once when the plugin is built; if it is null, every openScheme and invokeScheme
     * call below does nothing.
     */
    private var routerImpl: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?


    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        val action = state.action

        // Both services are looked up again on every state, so each decision uses the chat status
        // at the moment the action arrives.
        val audioChatService = manager.getService(LiveAudioChatService::class.java)
        val chatStatusService = manager.getService(ILiveDateChatStatusService::class.java)

        if (action is LiveAction.RouterAction) {
            // Audio chat is only checked when isJumpRouter is set; a non-jump action goes straight
            // to the date-chat and scheme checks.
            if (action.isJumpRouter && audioChatService != null && (audioChatService.isInAudioChat() ||
                        audioChatService.isPayAudioChat())
            ) {

                // Paid and waiting leaves the queue, otherwise being in chat stops it. A paid chat
                // that is neither waiting nor in chat enters this branch, dispatches nothing and
                // does not navigate.
                if (audioChatService.isPayAudioChat() && audioChatService.isWaitAudioChat()) {
                    store?.dispatch(
                        LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue
                    )
                } else if (audioChatService.isInAudioChat()) {
                    store?.dispatch(
                        LiveAction.VoiceAction.LiveAudioChatClickStopChat()
                    )
                }
            } else if (chatStatusService != null && chatStatusService.isAppliedOrChatting) {
                store?.dispatch(DateAction.CancelChatAction.RouterExt)
            } else {
                val scheme = action.scheme ?: return
                // Web URLs go to openScheme; any other scheme is passed to invokeScheme together
                // with this plugin's context.
                if (scheme.startsWith("http://") || scheme.startsWith("https://")) {
                    routerImpl?.openScheme(scheme)
                } else {
                    val liveBackScheme =
                        store?.state?.intent?.model?.liveBackScheme
                    // Non-web schemes are dropped when the entry intent's source is "guoyuantask"
                    // and it carries no liveBackScheme.
                    if (liveBackScheme == null && store?.state?.intent?.source == "guoyuantask") {
                        return
                    }
                    routerImpl?.invokeScheme(context, scheme)
                }
            }
        } else if (action is LiveAction.ClickJumpNewLiveRoom) {
            // Unlike RouterAction, a room click checks audio chat without any flag, so a running
            // audio chat always blocks the jump here.
            if (audioChatService != null && (audioChatService.isInAudioChat() ||
                        audioChatService.isPayAudioChat())
            ) {
                if (audioChatService.isPayAudioChat() && audioChatService.isWaitAudioChat()) {
                    store?.dispatch(
                        LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue
                    )
                } else if (audioChatService.isInAudioChat()) {
                    store?.dispatch(
                        LiveAction.VoiceAction.LiveAudioChatClickStopChat()
                    )
                }
            } else if (chatStatusService != null && chatStatusService.isAppliedOrChatting) {
                // The cancel action carries every click field of the request, the same set
                // DoJumpNewLiveRoom receives below.
                store?.dispatch(
                    DateAction.CancelChatAction.ClickJumpLiveRoom(
                        action.roomId,
                        action.cover,
                        action.scheme,
                        action.from,
                        action.clickTime,
                        action.clickFrom
                    )
                )
            } else {
                // Launch logging for this room id starts before the jump action is dispatched.
                MediaLivePluginLogger.getInstance()
                    .startLaunchInfoSigleLine(action.roomId, "router.dispatch");
                store?.dispatch(
                    LiveAction.DoJumpNewLiveRoom(
                        action.roomId,
                        action.cover,
                        action.scheme,
                        action.from,
                        action.clickTime,
                        action.clickFrom
                    )
                )
            }
        } else if (action is RouterAction.webSchemeAction) {
            val audioService = manager.getService(LiveAudioChatService::class.java)
            // checkAudioChat plays the role isJumpRouter plays above. The scheme travels inside
            // the quit or stop action, and this branch makes no date-chat check.
            if (action.checkAudioChat && audioService != null && (audioService.isInAudioChat()
                        || audioService.isPayAudioChat())
            ) {
                if (audioService.isPayAudioChat() && audioService.isWaitAudioChat()) {
                    store?.dispatch(
                        LiveAudioChatAction.LiveAudioChatQuitQueue(action.scheme)
                    )
                } else if (audioService.isInAudioChat()) {
                    store?.dispatch(
                        LiveAudioChatAction.LiveAudioChatStop(action.scheme)
                    )
                }

            } else {
                val scheme = action.scheme ?: return
                if (scheme.startsWith("http://") || scheme.startsWith("https://")) {
                    routerImpl?.openScheme(scheme)
                } else {
                    val liveBackScheme =
                        store?.state?.intent?.model?.liveBackScheme
                    if (liveBackScheme == null && store?.state?.intent?.source == "guoyuantask") {
                        return
                    }
                    routerImpl?.invokeScheme(context, scheme)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes so the destroyed plugin receives no further states.
        store?.unsubscribe(this)
    }


}
