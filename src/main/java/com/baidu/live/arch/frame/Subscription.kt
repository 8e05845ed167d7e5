/*
 * Handle returned by subscribe; cancel removes that subscriber again.
 */
package com.baidu.live.arch.frame

/**
 * 订阅状态注册关系句柄
 */
interface Subscription {

    fun cancel()
}
