package com.baidu.searchbox.live.gesture

/**
 * Told of the horizontal drags the room list captures: a drag to the right moves the left panel
 * ([onLeftMove]), a drag to the left moves the right panel in ([onRightMove]), and a drag to the
 * right while the left panel is already out asks to close the room ([onCloseEvent]).
 */
interface OnGestureListener {

    fun onLeftMove(delX: Int, currentLeftViewOffset: Int)

    fun onRightMove(delX: Int, currentRightViewOffset: Int)

    fun onCloseEvent()

    open class SimpleOnGestureListener : OnGestureListener {
        override fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {
        }

        override fun onRightMove(delX: Int, currentRightViewOffset: Int) {
        }

        override fun onCloseEvent() {
        }
    }
}
