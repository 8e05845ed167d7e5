/*
 * Declares a pop card animation action that also serves as a State.
 */
package com.baidu.searchbox.live.frame.action

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.frame.LiveAction

/**
 * 庆贺弹幕相关Action
 */
sealed class PopCardAction : LiveAction() {
    /**
     * Only isStart is required; duration and the start and end values default to zero.
     */
    data class PopCardAnimationShow(val isStart: Boolean, val duration: Long = 0, val startValue: Float = 0f, val endValue: Float = 0f) : PopCardAction(), State
}
