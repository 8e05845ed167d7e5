/*
 * Keeps one process-wide LiveTimerTask per timer id, so callers registering the same id share one
 * countdown and only add listeners to it. registerTimer must come before startTimer, and unknown
 * ids are ignored by startTimer and unregisterTimer. An entry is dropped once its last listener
 * unregisters, which also cancels that task's timer.
 */
package com.baidu.searchbox.live.redenvelope.timer

/**
 * 管理倒计时的全局服务，同timerId的将复用底层timer
 *
 */
class LiveTimerManager private constructor() {

    companion object {
        val instance: LiveTimerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LiveTimerManager()
        }
    }

    private val timerList: MutableMap<String, LiveTimerTask> by lazy {
        mutableMapOf<String, LiveTimerTask>()
    }

    fun registerTimer(
        timerId: String, totalTime: Long, timeInterval: Long = 1000,
        listener: LiveTickListener
    ) {
        // For an existing id, the passed totalTime and timeInterval are ignored.
        if (timerList.containsKey(timerId)) {
            timerList[timerId]?.addListener(listener)
        } else {
            timerList[timerId] = LiveTimerTask(timerId, totalTime, timeInterval, listener)
        }
    }

    /**
     * 倒计时的启动
     */
    fun startTimer(timerId: String) {
        if (timerList.containsKey(timerId)) {
            timerList[timerId]?.start()
        }
    }

    fun unregisterTimer(timerId: String, tickListener: LiveTickListener) {
        if (timerList.containsKey(timerId)) {
            timerList[timerId]?.run {
                if (removeListener(tickListener)) {
                    // After removal, registering the same id again builds a fresh task with new
                    // durations.
                    timerList.remove(timerId)
                }
            }
        }
    }

}
