/*
 * Before a RequestAction moves on, copies tpl and extReq from the state's intent into its params,
 * so request actions reaching this point carry them.
 */
package com.baidu.searchbox.live.frame.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class ExtParamMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.RequestAction -> {
                // With no intent in state, the params keep whatever tpl and extReq they already
                // had.
                store.state.intent?.also { data ->
                    action.params.tpl = data.tpl
                    action.params.extReq = data.extReq
                }
                next.handle(store, action)
            }
            else -> next.handle(store, action)
        }

    }
}
