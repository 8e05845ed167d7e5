package com.baidu.searchbox.live.redenvelope.timer

/**
 * Listener of a LiveTimerTask: each tick with the time left, then the end.
 */
interface LiveTickListener {
    fun onTick(leftTime: Long)

    fun onFinish()
}
