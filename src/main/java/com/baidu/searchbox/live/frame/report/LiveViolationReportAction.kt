package com.baidu.searchbox.live.frame.report

import com.baidu.searchbox.live.frame.LiveAction

/**
 * The answers of the violation-report requests, dispatched by LiveViolationReportMiddleware. The
 * nested classes extend LiveAction directly; a failure carries whether it was a business error
 * (worth a toast) and its code.
 */
sealed class LiveViolationReportAction : LiveAction() {

    data class FetchViolationReportTypeListSuccess(val data: List<LiveViolationReportReason>) : LiveAction()

    data class FetchViolationReportTypeListFailure(val shouldToast: Boolean, val code: Int) : LiveAction()

    data class RequestReportUserViolationSuccess(
        val origin: LiveAction.ViolationReportAction.RequestReportUserViolation
    ) : LiveAction()

    data class RequestReportUserViolationFailure(val shouldToast: Boolean, val code: Int) : LiveAction()

    class RequestReportRoomViolationSuccess : LiveAction()

    data class RequestReportRoomViolationFailure(val shouldToast: Boolean, val code: Int) : LiveAction()
}
