/*
 * Sees each action before reducers and returns the action they receive.
 */
package com.baidu.live.arch.frame

/**
 * MiddleWare，每次转发Action到Store时，
 * 首先经过此中间过滤处理，再进入Reducer处理
 */
interface Middleware<S : State> {
    fun apply(store: Store<S>, action: Action, next: Next<S>): Action
}
