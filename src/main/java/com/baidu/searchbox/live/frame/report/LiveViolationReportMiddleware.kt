/*
 * Handles violation-report requests for the live room. It catches request actions that carry
 * violation-report parameters, starts the matching repository call, and dispatches a success or
 * failure action back to the same store when the callback fires. A handled action is flagged
 * processed and swallowed as IgnoredAction, so later middleware never sees it. Every other action
 * goes on to next unchanged. Each call reads the audio-live flag from the store state when it
 * starts, and uses false when liveBean is null.
 */
package com.baidu.searchbox.live.frame.report

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.LiveViolationReportRepository
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveViolationReportMiddleware : Middleware<LiveState> {

    /**
     * Lazy, so the repository is only built on the first report request this middleware handles.
     */
    private val violationReportApi by lazy { LiveViolationReportRepository() }

    override fun apply(
        store: Store<LiveState>, action: Action,
        next: Next<LiveState>
    ): Action {
        if (action is LiveAction.RequestAction) {
            // An action already flagged processed is swallowed, so the same request object never
            // starts a second repository call.
            if (action.processed) {
                return IgnoredAction
            }
            when (val params = action.params) {
                is LiveViolationReportParams.FetchViolationReportTypeList -> {
                    fetchViolationReportTypeList(params, store)
                    // The flag is set right after the call starts, while the result may arrive
                    // later through the callbacks.
                    action.processed = true
                    return IgnoredAction
                }
                is LiveViolationReportParams.RequestReportUserViolation -> {
                    requestReportUserViolation(params, store)
                    action.processed = true
                    return IgnoredAction
                }
                is LiveViolationReportParams.RequestReportRoomViolation -> {
                    requestReportRoomViolation(params, store)
                    action.processed = true
                    return IgnoredAction
                }
                else -> return next.handle(store, action)
            }
        }
        return next.handle(store, action)
    }

    private fun fetchViolationReportTypeList(
        params: LiveViolationReportParams.FetchViolationReportTypeList,
        store: Store<LiveState>
    ) {
        val isAudioLive = store.state.liveBean?.isAudioLive() ?: false
        violationReportApi.fetchViolationReportTypeList(params, isAudioLive, {
            // Each repository entry becomes a reason with the same type and value, in the same
            // order; empty data still dispatches a success with an empty list.
            val reasonList = it.data.map { reason ->
                LiveViolationReportReason(reason.type, reason.value)
            }
            store.dispatch(
                LiveViolationReportAction.FetchViolationReportTypeListSuccess(
                    reasonList
                )
            )
        }, { shouldToast, errorCode ->
            store.dispatch(
                LiveViolationReportAction.FetchViolationReportTypeListFailure(
                    shouldToast,
                    errorCode
                )
            )
        })
    }

    private fun requestReportUserViolation(
        params: LiveViolationReportParams.RequestReportUserViolation,
        store: Store<LiveState>
    ) {
        val isAudioLive = store.state.liveBean?.isAudioLive() ?: false
        violationReportApi.requestReportUserViolation(params, isAudioLive, {
            // The success action passes params.origin back, while the room-report success below
            // carries no data.
            store.dispatch(
                LiveViolationReportAction.RequestReportUserViolationSuccess(params.origin)
            )
        }, { shouldToast, errorCode ->
            store.dispatch(
                LiveViolationReportAction.RequestReportUserViolationFailure(
                    shouldToast,
                    errorCode
                )
            )
        })
    }

    private fun requestReportRoomViolation(
        params: LiveViolationReportParams.RequestReportRoomViolation,
        store: Store<LiveState>
    ) {
        val isAudioLive = store.state.liveBean?.isAudioLive() ?: false
        violationReportApi.requestReportRoomViolation(params, isAudioLive, {
            store.dispatch(
                LiveViolationReportAction.RequestReportRoomViolationSuccess()
            )
        }, { shouldToast, errorCode ->
            store.dispatch(
                LiveViolationReportAction.RequestReportRoomViolationFailure(
                    shouldToast,
                    errorCode
                )
            )
        })
    }
}
