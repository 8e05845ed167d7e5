/*
 * One step of the middleware chain, returning the action reducers get.
 */
package com.baidu.live.arch.frame

/**
 * 中间件接口
 */
interface Next<S : State> {
    fun handle(store: Store<S>, action: Action): Action
}
