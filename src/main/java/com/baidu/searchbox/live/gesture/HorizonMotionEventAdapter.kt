package com.baidu.searchbox.live.gesture

import android.content.Context
import android.view.MotionEvent
import com.baidu.live.arch.ComponentArchManager

/**
 * Turns a captured horizontal drag into the steps of [GestureService]: a drag to the right moves
 * the left panel out, or closes the room when it is already out; a drag to the left moves the right
 * panel in unless it is already in.
 */
class HorizonMotionEventAdapter(
    private val context: Context,
    private val manager: ComponentArchManager,
    private val controlInfo: ISlidControlInfo
) {
    private var lastX = 0f
    private var leftOffset = 0
    private var rightOffset = 0
    private var closeSent = false

    fun onDown(event: MotionEvent) {
        lastX = event.rawX
        closeSent = false
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val service = manager.getService(GestureService::class.java) ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown(event)
            MotionEvent.ACTION_MOVE -> {
                val delX = (event.rawX - lastX).toInt()
                lastX = event.rawX
                if (delX > 0) {
                    if (controlInfo.hasLeftSlidOut()) {
                        if (!closeSent) {
                            closeSent = true
                            service.onCloseEvent()
                        }
                    } else {
                        leftOffset += delX
                        service.onLeftMove(delX, leftOffset)
                    }
                } else if (delX < 0 && !controlInfo.hasRightSlidIn()) {
                    rightOffset += delX
                    service.onRightMove(delX, rightOffset)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                leftOffset = 0
                rightOffset = 0
            }
        }
        return true
    }
}
