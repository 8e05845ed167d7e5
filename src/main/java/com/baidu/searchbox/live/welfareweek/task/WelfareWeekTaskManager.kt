/*
 * Tracks weekly welfare tasks and reports completion to taskFinishObserver. Timed watch tasks are
 * counted down on the main thread, and counting tasks advance one step per call. dispatchWatchTask
 * starts the inner Timer on a ResSuccess action and stops it on Detach. Stopping persists the
 * watched time through LiveWelfareWeekUtil.saveTaskBean, so a later start resumes from it. Timer
 * keeps each running task's end time and listener in one map, which the delayed finish message,
 * the one-second countdown runnable and stop all share.
 */
package com.baidu.searchbox.live.welfareweek.task

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils

import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil

private const val TAG = "WelfareWeekTaskManager"

/**
 * Code of the delayed finish message; the handler callback does not check it and scans every task
 * on any message.
 */
private const val WHAT_START_WATCH = 1000

/**
 * Countdown tick period in milliseconds.
 */
private const val LOOP_INTERVAL = 1000L

class WelfareWeekTaskManager {

    var taskFinishObserver: IWelfareTaskFinishObserver? = null

    interface OnPageEventListener {
        fun onCountDown(secondLeft: Int)

        fun onCountDownFinish()
    }

    private val timer by lazy { Timer() }

    /**
     * Only ResSuccess and Detach have an effect, and other actions are ignored. A Detach stops
     * every running task, not only the given one.
     */
    fun dispatchWatchTask(action: Action, task: LiveWelfareWeekUtil.LiveWelfareWeekBean,
                          @Suppress("UNUSED_PARAMETER") state: LiveState? = null,
                          listener: OnPageEventListener? = null) {
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                timer.start(task, listener)
            }
            is LiveAction.CoreAction.Detach -> {
                timer.stop()
            }
        }
    }

    inner class Timer {
        /**
         * Insertion-ordered map from each task to its end time, in SystemClock.elapsedRealtime
         * milliseconds, and an optional countdown listener. A task leaves the map once it finishes
         * or is stopped.
         */
        private val mTaskMap = linkedMapOf<LiveWelfareWeekUtil.LiveWelfareWeekBean, MutablePair<Long, OnPageEventListener?>>()
        /**
         * Runs on the main looper. Every task whose end time has passed is removed, and the stored
         * beans of its type with the same name are passed to the observer. Nulling the listener
         * after onCountDownFinish stops it from firing twice when several stored beans share that
         * name.
         */
        private val mHandler = Handler(Looper.getMainLooper(), Handler.Callback {
            val it = mTaskMap.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                val task = entry.key
                val pair = entry.value
                if (pair.first <= SystemClock.elapsedRealtime()) {
                    it.remove()

                    LiveWelfareWeekUtil.getTaskInfo(task.type)?.forEach {
                        if (TextUtils.equals(it.name, task.name)) {
                            taskFinishObserver?.onTaskFinish(it)
                            pair.second?.apply {
                                onCountDownFinish()
                                pair.second = null
                            }
                            log("WelfareWeekTaskManager", "Handler > onTaskFinish & removeIt > $task")
                        }
                    }
                }
            }
            return@Callback true
        })

        /**
         * Latest end time among the tasks started so far; the countdown keeps ticking until this
         * time is reached.
         */
        var mTimeMillisEnd = 0L
        private val mLoopRunnable = object : Runnable {
            override fun run() {
                mHandler.removeCallbacks(this)
                val now = SystemClock.elapsedRealtime()
                if (mTimeMillisEnd > now) {
                    // The next tick waits at most LOOP_INTERVAL, so with 400 ms left the final
                    // tick lands at the end time instead of 600 ms late.
                    val interval = (mTimeMillisEnd - SystemClock.elapsedRealtime()).let {
                        if (it >= LOOP_INTERVAL) {
                            LOOP_INTERVAL
                        } else {
                            it
                        }
                    }
                    mHandler.postDelayed(this, interval)

                    mTaskMap.forEach { entry ->
                        val task = entry.key
                        val pair = entry.value
                        (pair.second as? OnPageEventListener)?.let {
                            // Whole seconds left, truncated, so 2500 ms gives 2.
                            val secondLeft = ((pair.first - now) / 1000).toInt()
                            pair.second?.onCountDown(if (secondLeft < 0) 0 else secondLeft)
                            log(TAG, "mLoopRunnable > countDown > secondLeft = $secondLeft, task = $task")
                        }
                    }
                }
                if (mTaskMap.isEmpty()) {
                    mHandler.removeCallbacks(this)
                    log(TAG, "mLoopRunnable > removeCallbacks(this)")
                }
                // Once the latest end time has passed, the finish scan runs synchronously through
                // dispatchMessage. stop then clears pending messages and saves the progress of any
                // task still left.
                if (mTimeMillisEnd < now) {
                    mHandler.dispatchMessage(Message.obtain(mHandler, WHAT_START_WATCH))
                    stop()
                }
            }
        }

        @Synchronized
        fun start(bean: LiveWelfareWeekUtil.LiveWelfareWeekBean, listener: OnPageEventListener?) {
            // Tasks already tracked and tasks without a positive target are not rescheduled; only
            // the listener branch below still runs for them.
            if (!mTaskMap.containsKey(bean) && bean.param > 0) {
                val taskVal = bean.taskVal
                // param is the target in seconds and taskVal the saved progress in milliseconds,
                // so param 60 with taskVal 15000 ends 45000 ms from now.
                val timeEnd = SystemClock.elapsedRealtime() + bean.param * 1000 - taskVal
                mTaskMap[bean] = MutablePair(timeEnd, listener)
                log(TAG, "start > add > $bean")
                if (mTimeMillisEnd < timeEnd) {
                    mTimeMillisEnd = timeEnd
                }
                mHandler.sendMessageDelayed(Message.obtain(mHandler, WHAT_START_WATCH), bean.param * 1000 - taskVal)
                log(TAG, "start > sendMessageDelayed > delayMillis ${bean.param * 1000 - taskVal}")
            }

            listener?.also {
                // Removing first keeps a single tick loop pending, however often start is called.
                mHandler.removeCallbacks(mLoopRunnable)
                mHandler.postDelayed(mLoopRunnable, LOOP_INTERVAL)
                log(TAG, "start > postDelayed")
            }
        }

        @Synchronized
        fun stop() {
            // Drops the pending finish messages and the countdown tick, so no callback runs after
            // stop.
            mHandler.removeCallbacksAndMessages(null)

            // Saves the time already watched as the task's progress
            val it = mTaskMap.entries.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                val task = entry.key
                val pair = entry.value
                if (pair.first > 0L) {
                    // Saved progress is the target minus what remains. For example, param 60 with
                    // 20000 ms left stores taskVal 40000, which the next start turns back into a
                    // 20000 ms wait.
                    val timeLeftMillis = pair.first - SystemClock.elapsedRealtime()
                    task.taskVal = task.param * 1000 - timeLeftMillis
                    LiveWelfareWeekUtil.saveTaskBean(task)
                    it.remove()
                    log(TAG, "stop > remove > timeLeftMillis = $timeLeftMillis, task =  $task")
                }
            }
        }
    }

    fun dispatchWelfareTask(liveWelfareConfig: LiveWelfareWeekUtil.LiveWelfareWeekBean?) {
        if (liveWelfareConfig == null) {
            return
        }

        // Count before this call. With param 3 and taskVal 2, the increment gives 3, and 2 + 1 >=
        // 3 reports completion.
        val value = liveWelfareConfig.taskVal
        // Counting tasks: each call adds one to the progress
        when (liveWelfareConfig.type) {
            2, 3, 5, 6, 7, 8, 9, 10 -> {
                liveWelfareConfig.taskVal += 1
                LiveWelfareWeekUtil.saveTaskBean(liveWelfareConfig)
                // Calls made after the target is reached still pass this check and report
                // completion again.
                if (value + 1 >= liveWelfareConfig.param) {
                    taskFinishObserver?.onTaskFinish(liveWelfareConfig)
                }
            }
        }
    }

    fun release() {
        // Saves the progress of every running watch task; if the lazy Timer was never used, this
        // call creates it.
        timer.stop()
    }
}
