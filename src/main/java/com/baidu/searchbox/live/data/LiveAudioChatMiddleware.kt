/*
 * Intercepts store actions that carry audio-chat, chat-token or media-report parameters, starts
 * the matching call on a lazily built LiveAudioChatRepository, and swallows the request by
 * returning IgnoredAction. Results come back through OnDataLoaded callbacks, which turn
 * Result.Success or Result.Error into AudioChatAction or ChatAction2 values dispatched on the same
 * store. Join, accelerate-pay and pay requests first try to load the YY RTC engine. When YY RTC is
 * configured but fails to load, they dispatch the same reset action their network-error path uses,
 * and no request is sent. Any action or parameter type not matched here passes unchanged to the
 * next middleware.
 */
package com.baidu.searchbox.live.data

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.chat.ChatAction2
import com.baidu.live.chat.ChatLog
import com.baidu.live.chat.RtcConfigHelper
import com.baidu.live.chat.action.AudioChatAction
import com.baidu.live.chat.model.AudioChatConfig
import com.baidu.live.chat.model.AudioChatParams
import com.baidu.live.chat.model.AudioChatRoomState
import com.baidu.live.chat.model.ChatInfo2
import com.baidu.live.chat.model.ChatOptions
import com.baidu.live.chat.model.ChatSettings
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUtils

/**
 * Keeps no per-request fields; each request's context lives in the callback closure, which
 * captures its params and the store.
 */
class LiveAudioChatMiddleware: Middleware<LiveState> {
    /**
     * Built on the first handled request and reused by every later one.
     */
    private val audioChatApi by lazy {
        LiveAudioChatRepository()
    }

    override fun apply(
        store: Store<LiveState>,
        action: Action,
        next: Next<LiveState>
    ): Action {
        // Only RequestAction is inspected; every other action skips this block and reaches next at
        // the bottom.
        if (action is LiveAction.RequestAction) {
            val params = action.params
            // Each matched branch evaluates to IgnoredAction, either directly or from a helper, so
            // a handled request never reaches later middleware; only the else branch forwards.
            return when(params) {
                is AudioChatParams.FetchAudioChatListInfo -> {
                    ChatLog.logWarn("loadYYRtc false")
                    // The load result is discarded, so the list fetch goes ahead whatever state
                    // the engine is in.
                    LiveUtils.loadYYRtc(false)
                    fetchAudioChatListInfoMsg(params, store)
                }

                is AudioChatParams.FetchJoinAudioChatQueue -> {
                    // Stop here when the YY RTC engine is required but could not be loaded
                    if (!LiveUtils.loadYYRtc(RtcConfigHelper.isYyRtc()) && RtcConfigHelper.isYyRtc()) {
                        ChatLog.logWarn("bd-or-yy-loaded LiveAudioChatJoinQueueFail")
                        // AudioChatLoading is also what a failed join request dispatches, so an
                        // engine failure and a network failure reach reducers as the same action.
                        store.dispatch(AudioChatAction.AudioChatLoading)
                        return IgnoredAction
                    }
                    ChatLog.logWarn("bd-or-yy-loaded fetchJoinAudioChatListMsg")
                    fetchJoinAudioChatListMsg(params, store)
                }
                is AudioChatParams.FetchAudioChatPay -> {
                    // loadYYRtc runs first and is called even when isYyRtc() is false. In that
                    // case the second operand is false and the request proceeds; it stops only
                    // when YY RTC is configured and loading returns false.
                    if (!LiveUtils.loadYYRtc(RtcConfigHelper.isYyRtc()) && RtcConfigHelper.isYyRtc()) {
                        ChatLog.logWarn("bd-or-yy-loaded LiveAccelerateAudioChatPayFail")
                        // Same action as the error path of fetchPayAccelerateAudioChat, so
                        // reducers cannot tell the two failures apart.
                        store.dispatch(AudioChatAction.AccelerateAudioChatIdle)
                        return IgnoredAction
                    }
                    ChatLog.logWarn("bd-or-yy-loaded fetchPayAccelerateAudioChat")
                    fetchPayAccelerateAudioChat(params, store)
                }
                is AudioChatParams.FetchAccelerateAudioChatApplyRefund -> {
                    // Refund requests skip the engine check because they involve no RTC session.
                    fetchPayAccelerateAudioChatApplyRefund(params, store)
                }

                is AudioChatParams.AudioChatPay -> {
                    if (!LiveUtils.loadYYRtc(RtcConfigHelper.isYyRtc()) && RtcConfigHelper.isYyRtc()) {
                        ChatLog.logWarn("bd-or-yy-loaded AudioChatPayFail")
                        // Same action a failed payAudioChat dispatches.
                        store.dispatch(AudioChatAction.AudioChatPayIdle)
                        return IgnoredAction
                    }
                    ChatLog.logWarn("bd-or-yy-loaded payAudioChat")
                    // The payment fields are read from params here and handed to the helper as
                    // separate arguments, which forwards them after the callback.
                    payAudioChat(params, store, params.payModel, params.payEnter, params.isConsult, params.coupon_id)
                }

                is AudioChatParams.AudioChatRefund -> {
                    payAudioChatRefund(params, store)
                }

                is AudioChatParams.FetchQuitAudioChatQueue -> {
                    // Quitting the queue needs no engine check either; the quit flags travel
                    // through to the result actions.
                    fetchQuitAudioChatListMsg(params, store)
                }
                is AudioChatParams.AudioChatMute -> {
                    // Mute is fire-and-forget; nothing is dispatched for its outcome.
                    audioChatMute(params)
                }

                is LiveChatRequestTokenParams -> {
                    // Token and media-report requests share this middleware but answer with
                    // ChatAction2 instead of AudioChatAction.
                    fetchRequestToken(params, store)
                }

                is LiveChatMediaReportParams -> {
                    fetchLianmaiMediaReport(params, store)
                }
                else -> {
                    // The result of the rest of the chain is returned, so unmatched params behave
                    // as if this middleware were absent.
                    next.handle(store, action)
                }
            }
        }

        return next.handle(store, action)
    }

    private fun fetchAudioChatListInfoMsg(
        params: AudioChatParams.FetchAudioChatListInfo,
        store: Store<LiveState>
    ): Action {
        // IgnoredAction is returned without waiting for the callback; the outcome reaches state
        // only through dispatch. Success carries the room state, and any error resets to
        // AudioChatIdle.
        audioChatApi.fetchChatWaitListMsg(params.pn, params.sessionInfo, params.roomId,
        object : OnDataLoaded<Result<AudioChatRoomState>> {

            override fun onDataLoaded(data: Result<AudioChatRoomState>) {
                when (data) {
                    is Result.Success -> {
                        store.dispatch(AudioChatAction.AudioChatListSuccess(data.data))
                    }
                    is Result.Error -> {
                        store.dispatch(AudioChatAction.AudioChatIdle)
                    }
                }
            }
        })
        return IgnoredAction
    }

    private fun fetchJoinAudioChatListMsg(
        params: AudioChatParams.FetchJoinAudioChatQueue,
        store: Store<LiveState>
    ): Action {
        // Success dispatches the ChatSettings from the response. Error dispatches
        // AudioChatLoading, which the engine-failure branch above also uses.
        audioChatApi.fetchJoinChatWaitQueueMsg(params.roomId, params.authorId, params.anonymityStatus, params.rtcType,
            object : OnDataLoaded<Result<ChatSettings>> {

                override fun onDataLoaded(data: Result<ChatSettings>) {
                    when (data) {
                        is Result.Success -> {
                            store.dispatch(AudioChatAction.AudioChatJoinQueueSuccess(data.data))
                        }
                        is Result.Error -> {
                            store.dispatch(AudioChatAction.AudioChatLoading)
                        }
                    }
                }
            })
        return IgnoredAction
    }

    private fun fetchPayAccelerateAudioChat(
        params: AudioChatParams.FetchAudioChatPay,
        store: Store<LiveState>
    ): Action {
        // Success carries the AudioChatConfig; on error the accelerate flow returns to idle.
        audioChatApi.fetchPayAccelerateAudioChat(params.roomId, params.authorId, params.anonymityStatus, params.rtcType,
            object : OnDataLoaded<Result<AudioChatConfig>> {

                override fun onDataLoaded(data: Result<AudioChatConfig>) {
                    when (data) {
                        is Result.Success -> {
                            store.dispatch(AudioChatAction.AccelerateAudioChatPaySuccess(data.data))
                        }
                        is Result.Error -> {
                            store.dispatch(AudioChatAction.AccelerateAudioChatIdle)
                        }
                    }
                }
            })
        return IgnoredAction
    }

    private fun payAudioChat(
        params: AudioChatParams.AudioChatPay,
        store: Store<LiveState>,
        payModel: String?,
        payEnter: String?,
        isConsult: String,
        couponId: String?
    ): Action {
        // The callback object comes before the four payment arguments in this repository call,
        // unlike the other calls, where it comes last.
        audioChatApi.payAudioChat(params.roomId, params.authorId, params.anonymityStatus, params.rtcType,
            object : OnDataLoaded<Result<ChatSettings>> {

                override fun onDataLoaded(data: Result<ChatSettings>) {
                    when (data) {
                        is Result.Success -> {
                            // A paid join counts as a queue join too. Both actions get the same
                            // ChatSettings, and the join action is dispatched first, so reducers
                            // see the queue update before the pay result.
                            store.dispatch(AudioChatAction.AudioChatJoinQueueSuccess(data.data))
                            store.dispatch(AudioChatAction.AudioChatPaySuccess(data.data))
                        }
                        is Result.Error -> {
                            store.dispatch(AudioChatAction.AudioChatPayIdle)
                        }
                    }
                }
            }, payModel, payEnter, isConsult, couponId)
        return IgnoredAction
    }

    private fun payAudioChatRefund(
        params: AudioChatParams.AudioChatRefund,
        store: Store<LiveState>
    ): Action {
        // Uses the same repository refund call as the accelerate refund below, but reports through
        // PayAudioChatRefundSuccess and AudioChatRefundIdle. Consult-list handling does not apply
        // here.
        audioChatApi.fetchPayAccelerateAudioChatApplyRefund(params.roomId,
            params.payOrderId,
            object : OnDataLoaded<Result<AudioChatConfig>> {

                override fun onDataLoaded(data: Result<AudioChatConfig>) {
                    when (data) {
                        is Result.Success -> {
                            store.dispatch(AudioChatAction.PayAudioChatRefundSuccess(data.data))
                        }
                        is Result.Error -> {
                            store.dispatch(AudioChatAction.AudioChatRefundIdle)
                        }
                    }
                }
            })
        return IgnoredAction
    }

    private fun fetchPayAccelerateAudioChatApplyRefund(
        params: AudioChatParams.FetchAccelerateAudioChatApplyRefund,
        store: Store<LiveState>
    ): Action {
        audioChatApi.fetchPayAccelerateAudioChatApplyRefund(params.roomId,
            params.payOrderId,
            object : OnDataLoaded<Result<AudioChatConfig>> {

                override fun onDataLoaded(data: Result<AudioChatConfig>) {
                    when (data) {
                        is Result.Success -> {
                            // Consult-list refunds are decided by the response status. For
                            // example, status 0 dispatches ConsultListRefundSuccess(payOrderId)
                            // and status 1 dispatches ConsultListRefundFail(payOrderId). If the
                            // response body is null, nothing is dispatched at all.
                            if (params.isFromConsultList) {
                                data.data?.let {
                                    if (it.status == 0) {
                                        store.dispatch(AudioChatAction.ConsultListRefundSuccess(params.payOrderId))
                                    } else {
                                        store.dispatch(AudioChatAction.ConsultListRefundFail(params.payOrderId))
                                    }
                                }
                            } else {
                                // Outside the consult list, the body is forwarded as-is without
                                // any status check.
                                store.dispatch(AudioChatAction.AccelerateApplyRefundSuccess(data.data))
                            }
                        }
                        is Result.Error -> {
                            // Network errors dispatch AudioChatQueueIdle even for consult-list
                            // requests, so ConsultListRefundFail is sent only when the server
                            // answers with a non-zero status.
                            store.dispatch(AudioChatAction.AudioChatQueueIdle)
                        }
                    }
                }
            })
        return IgnoredAction
    }

    private fun fetchQuitAudioChatListMsg(
        params: AudioChatParams.FetchQuitAudioChatQueue,
        store: Store<LiveState>
    ): Action {
        audioChatApi.fetchQuitChatWaitQueueMsg(params.roomId,
            object : OnDataLoaded<Result<ChatSettings>> {

                override fun onDataLoaded(data: Result<ChatSettings>) {
                    when (data) {
                        is Result.Success -> {
                            // The `== true` comparisons turn the nullable flags into plain
                            // booleans, with null read as false. Both outcomes carry the same two
                            // flags from the request.
                            store.dispatch(AudioChatAction.QuitQueueSuccess(data.data, params.isQuitByUser == true, params.isQuitRoom == true))
                        }
                        is Result.Error -> {
                            store.dispatch(AudioChatAction.QuitQueueFail(params.isQuitByUser == true, params.isQuitRoom == true))
                        }
                    }
                }
            })
        return IgnoredAction
    }

    private fun fetchRequestToken(params: LiveChatRequestTokenParams, store: Store<LiveState>): Action {
        audioChatApi.fetchRequestToken(params.appid, params.imuk,
            object : OnDataLoaded<Result<ChatInfo2>> {
                override fun onDataLoaded(data: Result<ChatInfo2>) {
                    // Failures are dropped, so no action is dispatched when token generation
                    // fails.
                    when (data) {
                        is Result.Success-> {
                            store.dispatch(ChatAction2.GenTokenSuccessAction(data.data))
                        }
                        else -> {}
                    }
                }
            }
        )
        return IgnoredAction
    }

    private fun fetchLianmaiMediaReport(
        params: LiveChatMediaReportParams,
        store: Store<LiveState>
    ): Action {
        audioChatApi.fetchMediaReport(
            params.liveRoomId,
            params.orderId,
            params.action,
            params.streamErrorRate,
            params.source,
            object : OnDataLoaded<Result<ChatOptions>> {
                override fun onDataLoaded(data: Result<ChatOptions>) {
                    when (data) {
                        is Result.Success -> {
                            // Both result actions echo orderId and action from the request; the
                            // ChatOptions body of the response is not used.
                            store.dispatch(
                                ChatAction2.MediaReportSuccessAction(
                                    params.orderId,
                                    params.action
                                )
                            )
                        }

                        is Result.Error -> {
                            store.dispatch(
                                ChatAction2.MediaReportFailAction(
                                    params.orderId,
                                    params.action
                                )
                            )
                        }
                    }
                }
            }
        )
        return IgnoredAction
    }

    /**
     * No callback is passed, so the caller gets IgnoredAction immediately and nothing reports
     * whether the mute took effect.
     */
    private fun audioChatMute(params: AudioChatParams.AudioChatMute): Action {
        audioChatApi.audioChatMute(
            params.roomId,
            params.isMute
        )
        return IgnoredAction
    }
}
