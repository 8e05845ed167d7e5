/*
 * Receives the store's state on subscribe and after each change.
 */
package com.baidu.live.arch.frame

/**
 * 状态订阅者
 */
interface Subscriber<in S : State> {

    fun subscribe(state: S)
}
