/*
 * Converts a FollowAction.Follow into a click report, an optional invest report and a FollowParams
 * request, all dispatched into the store, then drops the original action with IgnoredAction. Room
 * id, status and feed id come from liveBean. The target user, type, direction, source and callback
 * come from the action.
 */
package com.baidu.searchbox.live.frame.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.FollowParams
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class FollowMiddle : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action =
        when (action) {
            is LiveAction.FollowAction.Follow -> {
                store.dispatch(LiveAction.UbcAction.ReportClick("attention"))
                if (action.isFollow) {
                    // Sent only when isFollow is true, so unfollowing skips this report.
                    store.dispatch(LiveAction.InvestReport(81))
                }
                // Missing room data falls back to an empty room id, status -1 and an empty feed
                // id, and the request is still sent.
                val roomId = store.state.liveBean?.roomId ?: ""
                val status = store.state.liveBean?.status ?: -1
                val feedId = store.state.liveBean?.liveRoomDetailInfo?.feedId ?: ""
                store.dispatch(
                    LiveAction.RequestAction(
                        FollowParams(
                            roomId, status, action.id, action.uk,
                            action.type, action.isFollow, feedId, action.from, action.callback
                        )
                    )
                )
                IgnoredAction
            }
            else -> next.handle(store, action)
        }
}
