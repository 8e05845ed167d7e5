package com.baidu.searchbox.live.gesture

import com.baidu.live.arch.api.IService

/**
 * The room list's gesture hub: the capture view's adapter tells it each drag step and it hands
 * the step to every registered listener.
 */
class GestureService : IService {

    private val listeners = ArrayList<OnGestureListener>()

    fun addGestureListener(listener: OnGestureListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeRegisterListener(listener: OnGestureListener) {
        listeners.remove(listener)
    }

    fun onLeftMove(delX: Int, currentLeftViewOffset: Int) {
        ArrayList(listeners).forEach { it.onLeftMove(delX, currentLeftViewOffset) }
    }

    fun onRightMove(delX: Int, currentRightViewOffset: Int) {
        ArrayList(listeners).forEach { it.onRightMove(delX, currentRightViewOffset) }
    }

    fun onCloseEvent() {
        ArrayList(listeners).forEach { it.onCloseEvent() }
    }
}
