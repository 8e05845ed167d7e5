package com.baidu.searchbox.live.gesture

import com.baidu.searchbox.live.frame.LiveAction

/**
 * The room's gestures: the side panel slid out or back in, a single tap, and a double tap at a point.
 */
sealed class GestureAction : LiveAction() {

    object LeftSlidOutAction : GestureAction()

    object LeftSlidInAction : GestureAction()

    data class SingleTapAction(val posX: Int, val posY: Int) : GestureAction()

    data class DoubleTapAction(val posX: Float, val posY: Float) : GestureAction()
}
