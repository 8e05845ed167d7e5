/*
 * Lets an implementation supply lazy factories for a debug UiComponent and an IPlugin. A null
 * return means there is none, and the Empty variant returns null for both.
 */
package com.baidu.searchbox.live.di.debug

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.IPlugin

interface LiveDebugCreator {

    /**
     * 创建调试相关Component
     */
    fun createDebugComponent(): (() -> UiComponent)?

    /**
     * 创建调试相关Plugin
     */
    fun createDebugPlugin(): (() -> IPlugin)?

    class Empty : LiveDebugCreator {
        override fun createDebugComponent(): (() -> UiComponent)? {
            return null
        }

        override fun createDebugPlugin(): (() -> IPlugin)? {
            return null
        }
    }

}
