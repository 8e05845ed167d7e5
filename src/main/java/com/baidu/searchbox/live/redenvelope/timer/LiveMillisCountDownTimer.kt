/*
 * Counts down a fixed duration by reposting a single Handler message to itself, and reads the
 * remaining time from the elapsed-realtime clock instead of counting ticks. start() fixes the stop
 * time, resets the scheduling state and posts the first message at once. Each handled message
 * calls onTick with the remaining millis, then schedules the next message with a delay reduced by
 * how late this tick ran. When no time is left it calls onFinish instead. cancel() sets a flag
 * that the handler checks first and drops any pending message.
 */
package com.baidu.searchbox.live.redenvelope.timer

import android.os.Handler
import android.os.Message
import android.os.SystemClock

/**
 * 通过对系统时钟和 Handler 的持续调用来代替 CountDownTimer
 */
abstract class LiveMillisCountDownTimer(private val mMillisInFuture: Long,
                                                     private val mCountdownInterval: Long) {
    private var mStopTimeInFuture: Long = 0
    private var mCancelled = false

    //计划Tick的时间点
    private var planTickTime: Long = 0
    /**
     * Stays true only until the first delay after start is chosen; that delay aligns later ticks
     * to whole multiples of the interval before the stop time.
     */
    private var needExactInterval = true

    /**
     * Cancel the countdown.
     */
    @Synchronized
    fun cancel() {
        mCancelled = true
        mHandler.removeMessages(MSG)

    }

    /**
     * Start the countdown.
     */
    @Synchronized
    fun start(): LiveMillisCountDownTimer {
        mCancelled = false
        // A zero or negative duration finishes synchronously, with no tick and no message posted.
        if (mMillisInFuture <= 0) {
            onFinish()
            return this
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture
        needExactInterval = true
        // Zero means the first tick has no plan yet, so its lateness is measured from the moment
        // it runs.
        planTickTime = 0

        mHandler.sendMessage(mHandler.obtainMessage(MSG))
        return this
    }


    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    abstract fun onTick(millisUntilFinished: Long)

    /**
     * Callback fired when the time is up.
     */
    abstract fun onFinish()


    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            synchronized(this) {
                if (mCancelled) {
                    return
                }

                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime()

                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    if (planTickTime <= 0){
                        planTickTime = SystemClock.elapsedRealtime()
                    }

                    onTick(millisLeft)

                    // Covers both late delivery of this message and the time spent inside onTick.
                    val tickDeviation = SystemClock.elapsedRealtime() - planTickTime
                    var nextTickDelay:Long
                    if (millisLeft < mCountdownInterval) {
                        // no tick, just delay until done
                        // 最后一个interval，总是准时停止
                        nextTickDelay = millisLeft - tickDeviation
                        // If onTick ran past the stop time, the finishing message is posted with
                        // no delay.
                        if (nextTickDelay < 0){
                            nextTickDelay = 0
                        }
                    } else {
                        if (needExactInterval) {
                            //第一次执行时，让每次Tick的间隔是整数秒:5s,4s等。
                            val adjust = millisLeft % mCountdownInterval
                            // With an interval of 1000, 5300 ms left and a deviation of 10, adjust
                            // is 300 and the delay is 290. The next tick then lands near 5000
                            // left, and later ticks near 4000 and 3000.
                            nextTickDelay = if (adjust != 0L) {
                                adjust - tickDeviation
                            } else {
                                mCountdownInterval - tickDeviation
                            }
                            needExactInterval = false
                        } else {
                            nextTickDelay = mCountdownInterval - tickDeviation
                        }

                        // An overrun longer than the delay skips whole intervals instead of firing
                        // at once: a delay of 1000 - 2500 = -1500 becomes 500.
                        while (nextTickDelay < 0){
                            nextTickDelay += mCountdownInterval
                        }
                    }
                    // Records when the next tick should run, so the next tick can measure its
                    // lateness against it.
                    planTickTime = SystemClock.elapsedRealtime() + nextTickDelay
                    sendMessageDelayed(obtainMessage(MSG), nextTickDelay)
                }
            }
        }
    }
    companion object {
        /**
         * message what id
         */
        private const val MSG = 1
    }

}
