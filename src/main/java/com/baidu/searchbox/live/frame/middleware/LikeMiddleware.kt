/*
 * Batches like clicks into one IM message per time window. Each Clicked bumps clickCount, and
 * needSyncToNet decides whether the window has passed. If it has, the middleware sends the
 * login-dependent requests, dispatches the count as a CommonMessage and calls reset to start a new
 * window. LikeSync flushes whatever count is pending without waiting. clickCount and uploadTime
 * are kept between calls.
 */
package com.baidu.searchbox.live.frame.middleware

import android.text.TextUtils
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.ActionReportRedEnvelopeParams
import com.baidu.searchbox.live.data.LiveOperatorMsgParams
import com.baidu.searchbox.live.data.bean.LikeBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.CuidUtils

class LikeMiddleware : Middleware<LiveState> {
    /**
     * Clicks not yet sent; cleared by reset.
     */
    private var clickCount = 0
    /**
     * Time in ms of the last flush; 0 means no click has been checked yet.
     */
    private var uploadTime = 0L
    /**
     * Minimum gap in ms between two sends triggered by clicks.
     */
    private val timeInterval = 1200L

    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action =
        when (action) {
            is LiveAction.LikeAction.Clicked -> {
                clickCount++
                if (needSyncToNet()) {
                    if (AccountManager.isLogin()) {
                        // Both ids must be non-empty, which is what the !! uses below depend on.
                        if (!TextUtils.isEmpty(store.state.liveBean?.roomId) && !TextUtils.isEmpty(
                                AccountManager.getUid()
                            )
                        ) {
                            // The mix_zan operator message goes out only for a click flagged as
                            // first.
                            if (action.isFirst) {
                                store.dispatch(
                                    LiveAction.RequestAction(
                                        LiveOperatorMsgParams(
                                            store.state.liveBean?.roomId!!,
                                            AccountManager.getUid()!!,
                                            "mix_zan"
                                        )
                                    )
                                )
                            }
                            store.dispatch(
                                LiveAction.RequestAction(
                                    ActionReportRedEnvelopeParams(
                                        store.state.liveBean?.roomId!!,
                                        store.state.liveBean?.anchorUserInfo?.uid ?: "", "1", ""
                                    )
                                )
                            )
                        }
                    }
                    // Runs on every sync whether or not the user is logged in; only the requests
                    // above need login.
                    dispatchLikeMessage(store)
                    reset()
                }
                // The click always continues down the chain, whether it was synced or not.
                next.handle(store, action)
            }
            is LiveAction.LikeAction.LikeSync -> {
                // Flushes pending clicks at once, ignoring the interval. With zero clicks nothing
                // is sent, but the window still restarts.
                dispatchLikeMessage(store)
                reset()
                IgnoredAction
            }
            else -> next.handle(store, action)
        }

    private fun reset() {
        uploadTime = System.currentTimeMillis()
        clickCount = 0
    }

    /**
     * Sends nothing when no clicks are pending or liveBean is null. In the null case, the reset
     * that follows still discards the count.
     */
    private fun dispatchLikeMessage(store: Store<LiveState>) {
        if (clickCount > 0) {
            store.state.liveBean?.let {
                // A room id that is not a number becomes 0, as does a missing or non-numeric uid.
                val roomId = it.roomId.toLongOrNull() ?: 0L
                val content = LikeBean(
                    roomId,
                    AccountManager.getUid()?.toLongOrNull() ?: 0L,
                    clickCount,
                    getVersionCode(),
                    CuidUtils.getCuid()
                ).toJson().toString()
                store.dispatch(LiveAction.IMAction.CommonMessage(roomId, roomId, 1000, content))
            }
        }
    }

    /**
     * The first call only seeds uploadTime and returns true if clicks are pending, so the first
     * click is sent at once. After that it needs more than 1200 ms since the last reset. A click
     * at t=0 sends 1, clicks at 500 and 1000 only count, and a click at 1300 sends 3 because 1300
     * - 0 > 1200.
     */
    private fun needSyncToNet(): Boolean {
        if (uploadTime == 0L) {
            uploadTime = System.currentTimeMillis()
            if (clickCount > 0) {
                return true
            }
        }
        // Clicks left in an unfinished window stay counted until a later click or a LikeSync sends
        // them.
        return System.currentTimeMillis() - uploadTime > timeInterval && clickCount > 0
    }

    /**
     * Empty string when AppInfoService is not available.
     */
    private fun getVersionCode(): String {
        val appInfoService = ServiceManager.getService<AppInfoService>(AppInfoService.SERVICE_REFERENCE)
        return appInfoService?.versionCode ?: ""
    }
}
