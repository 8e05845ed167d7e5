/*
 * Draws a view from the given state; declares only render.
 */
package com.baidu.live.arch.frame.view

import com.baidu.live.arch.frame.State

/**
 * 状态渲染器，跟数据状态订阅配合使用
 */
interface Renderer<S : State> {

    fun render(state: S)
}
