/*
 * Turns two user actions in the live room into request actions dispatched back into the same
 * store. A FollowAction.Clicked builds a UserParams request from the room and anchor data and
 * still continues down the chain. A SilenceConfirm becomes a SilenceParams request and stops there
 * by returning IgnoredAction. Every other action is passed to next unchanged.
 */
package com.baidu.searchbox.live.frame.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.SilenceParams
import com.baidu.searchbox.live.data.UserParams
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class AuthorMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            // 跟随
            is LiveAction.FollowAction.Clicked -> {
                if (store.state.liveBean != null) {
                    val uid = store.state.liveBean?.anchorUserInfo?.uid
                    // The target counts as the anchor when its id matches the room's anchor uid or
                    // the action already says so. For example, id "42" with anchor uid "42" gives
                    // 1 as the third argument below.
                    val isAnchor = action.id == uid || action.isAnchor
                    val liveBean = store.state.liveBean
                    // Only the branch taken while fan-base chat is shown adds the room's groupId
                    // to the request. Otherwise both branches build the same params.
                    if (liveBean != null && !liveBean.isShowFanBaseChat) {
                        val ubcParams = UserParams(
                            action.id,
                            0,
                            if (isAnchor) 1 else 0,
                            room_id = store.state.liveBean?.roomId,
                            anthorUid = uid
                        )
                        store.dispatch(LiveAction.RequestAction(ubcParams))
                    } else {
                        val ubcParams = UserParams(
                            action.id,
                            0,
                            if (isAnchor) 1 else 0,
                            room_id = store.state.liveBean?.roomId,
                            anthorUid = uid,
                            groupId = store.state.liveBean?.groupId
                        )
                        store.dispatch(LiveAction.RequestAction(ubcParams))
                    }
                }
                // Runs even when liveBean is null, so the click reaches the rest of the chain
                // whether or not a request was sent.
                next.handle(store, action)
            }
            // 禁言
            is LiveAction.ForwardAction.SilenceConfirm -> {
                val ubcParams = SilenceParams(action.id, action.roomId)
                store.dispatch(LiveAction.RequestAction(ubcParams))
                // Returning IgnoredAction ends handling here, and next is never called for a
                // silence confirmation.
                IgnoredAction
            }

            else -> next.handle(store, action)
        }

    }
}
