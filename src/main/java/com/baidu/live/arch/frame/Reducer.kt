/*
 * Computes the next state from the current state and an action.
 */
package com.baidu.live.arch.frame

/**
 * Reducer，行为state过滤器
 */
interface Reducer<S : State> {
    fun reduce(state: S, action: Action): S
}
