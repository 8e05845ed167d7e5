/*
 * Wraps one LiveMillisCountDownTimer and passes each tick and the finish on to a list of
 * listeners, seeded with the constructor's tickListener. start() runs the timer once until it
 * finishes or is released. Finishing clears the list, so listeners must be added again for another
 * run.
 */
package com.baidu.searchbox.live.redenvelope.timer

/**
 * Being a data class, equality and hashCode use only the four constructor values, not the
 * listeners or the running state.
 */
data class LiveTimerTask(val timerId: String, val totalTime: Long, val timeInterval: Long, val tickListener: LiveTickListener) {

    private var started: Boolean = false

    private val listeners by lazy {
        val list = mutableListOf<LiveTickListener>()
        if (list.contains(tickListener).not()) {
            list.add(tickListener)
        }
        list
    }

    private var timer: LiveMillisCountDownTimer? = object :
        LiveMillisCountDownTimer(totalTime, timeInterval) {
        override fun onTick(millisUntilFinished: Long) {
            listeners.forEach {
                it.onTick(millisUntilFinished)
            }
        }

        override fun onFinish() {
            // Resetting the flag lets start() run the countdown again later.
            started = false
            listeners.forEach {
                it.onFinish()
            }
            listeners.clear()
        }
    }

    @Synchronized
    fun start() {
        // Without this guard, a second start would restart the countdown from the full totalTime.
        if (!started) {
            started = true
            timer?.start()
        }
    }

    fun addListener(tickListener: LiveTickListener) {
        if (listeners.contains(tickListener).not()) {
            listeners.add(tickListener)
        }
    }

    @Synchronized
    fun removeListener(tickListener: LiveTickListener): Boolean {
        listeners.remove(tickListener)
        // An empty list also yields true when the listener was absent, for example after onFinish
        // cleared the list.
        return if (listeners.isEmpty()) {
            release()
            true
        } else {
            false
        }
    }

    private fun release() {
        started = false
        timer?.cancel()
    }
}
