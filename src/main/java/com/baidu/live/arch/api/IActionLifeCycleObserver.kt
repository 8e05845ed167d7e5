package com.baidu.live.arch.api

import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.State

/**
 * Told by a store at each step of one dispatch: before the middlewares, before the reducers (not
 * when a middleware ignored the action), and around the notification of the subscribers (only when
 * the state changed).
 */
interface IActionLifeCycleObserver {

    fun onActionBeforeMiddleware(action: Action)

    fun onActionBeforeReducer(action: Action)

    fun onActionBeforeSubscribe(action: Action, state: State)

    fun onActionAfterSubscribe(action: Action, state: State)
}
