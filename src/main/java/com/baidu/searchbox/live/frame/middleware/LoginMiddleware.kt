/*
 * Stops any LiveAction.Login action when the user is not logged in: it dispatches GoLogin carrying
 * the original action and returns Intercept wrapping it instead of calling next. Logged-in users
 * pass through.
 */
package com.baidu.searchbox.live.frame.middleware

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.AccountManager

class LoginMiddleware : Middleware<LiveState> {
    override fun apply(store: Store<LiveState>, action: Action, next: Next<LiveState>): Action {
        return when (action) {
            is LiveAction.Login -> {
                if (!AccountManager.isLogin()) {
                    store.dispatch(LiveAction.LoginAction.GoLogin(action))
                    return LiveAction.Intercept(action)
                }
                next.handle(store, action)
            }
            else -> next.handle(store, action)
        }
    }
}
