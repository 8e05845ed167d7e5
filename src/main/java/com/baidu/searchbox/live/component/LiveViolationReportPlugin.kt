/*
 * Handles violation reports for users and for the live room by listening to the live store's state
 * stream. A report request first opens a reason-selector popup, which waits for its turn from the
 * popup exclusion manager. Once a reason is picked, the plugin dispatches a network request
 * action, and later success or failure actions show a toast and close the popup. User reports that
 * succeeded are kept in a bounded LRU history, so repeating the same report only shows a
 * frequent-operation toast. The store, popup and history exist only between onCreate and
 * onDestroy.
 */
package com.baidu.searchbox.live.component

import android.content.DialogInterface
import android.text.TextUtils
import android.util.LruCache

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.utils.NetworkUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.report.LiveViolationReportAction
import com.baidu.searchbox.live.frame.report.LiveViolationReportParams
import com.baidu.searchbox.live.frame.report.LiveViolationReportReason
import com.baidu.searchbox.live.frame.report.LiveViolationReportReasonSelectorPopups
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * Acts as the store subscriber itself: every dispatched state arrives in subscribe, and actions it
 * does not match are ignored.
 */
class LiveViolationReportPlugin : AbsPlugin(), Subscriber<LiveState> {

    // 举报相关 >
    private var reportSeasonSelectorPopups: LiveViolationReportReasonSelectorPopups? = null
        set(value) {
            // Dismisses any popup still open before replacing it, so at most one selector is
            // alive. Assigning null from the dismiss listener also passes through here.
            field?.dismiss()
            field = value
        }

    private var store: Store<LiveState>? = null
    /**
     * Keyed by the request action object, so a lookup hits only when a later action is equal to a
     * recorded one. It is null before onCreate and after onDestroy, and every use goes through ?.
     * so calls made then are skipped.
     */
    private var requestReportUserViolationHistory: LruCache<LiveAction.ViolationReportAction.RequestReportUserViolation, Any>? = null

    override fun onCreate() {
        super.onCreate()
        // The store must be set before subscribing, because subscribe and the popup code read this
        // field.
        store = manager.getStore()
        store?.subscribe(this)
        requestReportUserViolationHistory = LruCache(REQUEST_REPORT_USER_VIOLATION_HISTORY_CACHE_MAX_SIZE)
    }

    /**
     * Clears the history, closes any open popup and unsubscribes, so no toast or popup appears
     * after the plugin is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        requestReportUserViolationHistory = null
        reportSeasonSelectorPopups?.dismiss()
        store?.unsubscribe(this)
        store = null
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.ViolationReportAction.RequestReportUserViolation -> {
                requestReportUserViolation(state, state.action as LiveAction.ViolationReportAction.RequestReportUserViolation)
            }
            is LiveAction.ViolationReportAction.RequestReportRoomViolation -> {
                requestReportRoomViolation(state.action as LiveAction.ViolationReportAction.RequestReportRoomViolation)
            }

            is LiveViolationReportAction.RequestReportUserViolationSuccess -> {
                ToastUtils.show(R.string.liveshow_violation_report_success, 0)
                reportSeasonSelectorPopups?.dismiss()
                // Records the originating request only on success, so a failed report can be
                // retried, while a successful one is blocked in requestReportUserViolation.
                requestReportUserViolationHistory?.put((state.action as LiveViolationReportAction.RequestReportUserViolationSuccess).origin, true)
            }

            is LiveViolationReportAction.RequestReportUserViolationFailure -> {
                when ((state.action as LiveViolationReportAction.RequestReportUserViolationFailure).code) {
                    // Failure code 100000 gets the frequent-operation message; any other code gets
                    // the generic failure message.
                    100000 -> {
                        ToastUtils.show(R.string.liveshow_violation_report_failure_frequent_operation, 0)
                    }
                    else -> {
                        ToastUtils.show(R.string.liveshow_violation_report_failure, 0)
                    }
                }
                reportSeasonSelectorPopups?.dismiss()
            }

            is LiveViolationReportAction.RequestReportRoomViolationSuccess -> {
                ToastUtils.show(R.string.liveshow_violation_report_success, 0)
                reportSeasonSelectorPopups?.dismiss()
            }

            is LiveViolationReportAction.RequestReportRoomViolationFailure -> {
                when ((state.action as LiveViolationReportAction.RequestReportRoomViolationFailure).code) {
                    100000 -> {
                        ToastUtils.show(R.string.liveshow_violation_report_failure_frequent_operation, 0)
                    }
                    else -> {
                        ToastUtils.show(R.string.liveshow_violation_report_failure, 0)
                    }
                }
                reportSeasonSelectorPopups?.dismiss()
            }

            // 屏幕旋转，无动画关闭弹框
            is LiveAction.Orientation -> reportSeasonSelectorPopups?.dismissNoAnimate()
        }
    }

    /**
     * 举报用户
     */
    private fun requestReportUserViolation(
        state: LiveState,
        action: LiveAction.ViolationReportAction.RequestReportUserViolation
    ) {
        // The whole action is the key. For example, a report for one message that already
        // succeeded returns here before any popup or tracking event.
        val key = action
        if (requestReportUserViolationHistory?.get(key) != null) {
            ToastUtils.show(R.string.liveshow_violation_report_user_frequent_operation, 0)
            return
        }
        // 1: 被举报者是主播, 2: 其他用户
        store?.dispatch(
            LiveAction.ViolationReportAction.Ubc.ReportButtonShow(
                if (state.liveBean?.anchorUserInfo?.uid == action.author_id) {
                    1
                } else {
                    2
                }
            )
        )
        // Selector type 1 is used for user reports and type 2 for room reports; the lambda runs
        // once the user picks a reason.
        getViolationReportReason(1) { reason ->
            store?.dispatch(
                LiveAction.ViolationReportAction.Ubc.ReportButtonClick(
                    if (state.liveBean?.anchorUserInfo?.uid == action.author_id) {
                        1
                    } else {
                        2
                    },
                    reason.text
                )
            )
            // With empty message content, no request is dispatched. The toast then depends only on
            // NetworkUtils.isNetworkAvailable().
            if (TextUtils.isEmpty(action.dm_content)) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.show(R.string.sdk_net_fail_tip)
                } else {
                    ToastUtils.show(R.string.liveshow_violation_report_success)
                    reportSeasonSelectorPopups?.dismiss()
                }
            } else {
                // Sends the original action as the first parameter, which matches the origin the
                // success branch above stores in the history.
                store?.dispatch(
                    LiveAction.RequestAction(
                        LiveViolationReportParams.RequestReportUserViolation(
                            action,
                            action.room_id,
                            action.author_id,
                            action.author_name,
                            action.dm_content,
                            action.create_time,
                            action.message_id,
                            action.dm_source,
                            action.us_author,
                            action.us_uid,
                            reason.type,
                            reason.customize ?: reason.text
                        )
                    )
                )
            }
        }
    }

    private fun requestReportRoomViolation(action: LiveAction.ViolationReportAction.RequestReportRoomViolation) {
        // The room report sends no tracking events and has no duplicate check, unlike the user
        // report.
        getViolationReportReason(2) { reason ->
            store?.dispatch(
                LiveAction.RequestAction(
                    LiveViolationReportParams.RequestReportRoomViolation(
                        action.audience_uid,
                        action.audience_uname,
                        action.anchor_uid,
                        action.anchor_uname,
                        action.room_id,
                        reason.text,
                        reason.customize
                    )
                )
            )
        }
    }

    /**
     * 举报弹框
     */
    private fun getViolationReportReason(type: Int, callback: (LiveViolationReportReason) -> Unit) {
        // If the store is null, no popup is built and the callback never runs, so nothing is
        // reported.
        store?.let {
            // Assigning through the property setter closes any earlier selector before this one
            // takes its place.
            this.reportSeasonSelectorPopups = LiveViolationReportReasonSelectorPopups(
                context,
                it,
                type,
                callback
            ).apply {
                setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface) {
                        // Frees the LIVE_HOME_PANEL slot under the same "live_home" key used by
                        // addPopup below, so other queued popups can show.
                        PopupExclusionManagerMap.getInstance().removePopup("live_home", PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL)
                        reportSeasonSelectorPopups = null
                    }
                })
            }

            if (reportSeasonSelectorPopups?.isShowing == true) {
                return
            }

            // The popup is not shown directly; onShow runs when the exclusion manager lets this
            // panel appear.
            val callback = object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL, 3, true, true, true, System.currentTimeMillis()) {
                override fun onShow(haveWaited: Boolean) {
                    // Skips show when the current popup is already visible, so a repeated grant
                    // does not show it twice.
                    if (reportSeasonSelectorPopups?.isShowing == true) {
                        return
                    }
                    reportSeasonSelectorPopups?.show()
                }
            }

            PopupExclusionManagerMap.getInstance().addPopup("live_home", callback)
        }
    }

    companion object {
        /**
         * Up to 100 successful user reports are remembered; once more are added, the least
         * recently used entry is evicted and that report can be sent again.
         */
        const val REQUEST_REPORT_USER_VIOLATION_HISTORY_CACHE_MAX_SIZE = 100
    }
}
