/*
 * Converts recommend item clicks into a room-jump action on the store, while other actions pass to
 * the next middleware unchanged.
 */
package com.baidu.searchbox.live.frame.recommend

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class RecommendMiddleware: Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when(action){
            is RecommendAction.ItemClicked -> {
                // Dispatching through the store sends the jump action through the whole middleware
                // chain again.
                store.dispatch(LiveAction.ClickJumpNewLiveRoom(action.id, "", "", "recommendOld", action.clickTime, action.clickFrom))
                // Ends this chain here, so ItemClicked goes no further.
                IgnoredAction
            }
            else -> next.handle(store, action)
        }
    }
}
