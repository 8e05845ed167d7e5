/*
 * Turns a booking request into a RequestAction carrying the room id and hasBook flag, then ends
 * that action with IgnoredAction; every other action goes on to next.
 */
package com.baidu.searchbox.live.frame.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.BookParams
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class SubscriptionMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return if (action is LiveAction.LiveBookAction.BookReq) {
            store.dispatch(LiveAction.RequestAction(BookParams(action.roomId, action.hasBook)))
            IgnoredAction
        } else {
            next.handle(store, action)
        }
    }
}
