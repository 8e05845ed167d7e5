/*
 * Exposes a Store to code that dispatches actions or subscribes.
 */
package com.baidu.live.arch.frame.view

import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store

/**
 * Store提供者
 */
interface StoreProvider<S : State> {

    fun getStore() : Store<S>
}
