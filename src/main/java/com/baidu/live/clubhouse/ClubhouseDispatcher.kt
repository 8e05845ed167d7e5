package com.baidu.live.clubhouse

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.IgnoredAction
import com.baidu.live.arch.frame.Middleware
import com.baidu.live.arch.frame.Next
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.StoreImpl

/**
 * The store of a club-house room screen: [ClubhouseReducer] makes its states, [ClubhouseMiddleware] does what the
 * room's actions ask of the server, the RTC room and the host. A [ClubhouseActions.Batch] is dispatched as its
 * actions, one after another.
 */
open class ClubhouseDispatcher(state: ClubhouseState, vararg middlewares: Middleware<ClubhouseState>) :
    StoreImpl<ClubhouseState>(state, mutableListOf(ClubhouseReducer()),
        mutableListOf(BatchMiddleware(), *middlewares)) {

    constructor(state: ClubhouseState) : this(state, ClubhouseMiddleware())

    private class BatchMiddleware : Middleware<ClubhouseState> {
        override fun apply(store: Store<ClubhouseState>, action: Action, next: Next<ClubhouseState>): Action {
            if (action is ClubhouseActions.Batch) {
                action.actions.forEach { store.dispatch(it) }
                return IgnoredAction
            }
            return next.handle(store, action)
        }
    }
}
