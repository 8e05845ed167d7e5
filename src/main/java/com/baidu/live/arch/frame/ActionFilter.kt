/*
 * Base filter whose accept and deliver both return false unless a subclass overrides them.
 */
package com.baidu.live.arch.frame

/**
 * 对外提供的Action过滤器
 */
open class ActionFilter {
    /**
     * 是否接受该action
     */
    open fun accept(action: Action): Boolean {
        return false
    }

    /**
     * action是否已经发送出去
     */
    open fun deliver(action: Action): Boolean {
        return false
    }
}
