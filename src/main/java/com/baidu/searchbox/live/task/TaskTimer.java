/*
 * Counts down a per-room task and sends each tick to the holder's store as a CountDownFinishAction
 * with an "mm : ss" label and a progress fraction. start uses the task duration, or the remaining
 * time that an earlier cancel saved in a static map under the holder's timer cache key. That lets
 * a later instance resume where the old one stopped, and onFinish clears the entry.
 */
package com.baidu.searchbox.live.task;

import android.os.CountDownTimer;

import com.baidu.searchbox.live.task.model.TaskAction;

import java.util.HashMap;
import java.util.Locale;

public class TaskTimer {

    private static HashMap<String, Long> sDurationTaskMillsUntilFinished = new HashMap<>();
    private CountDownTimer mCountDownTimer;
    private long mMillsUtilFinished;
    private TaskInfoHolder mTaskInfoHolder;

    public TaskTimer(TaskInfoHolder taskInfoHolder) {
        mTaskInfoHolder = taskInfoHolder;
    }

    public void start() {
        long duration = mTaskInfoHolder.getTaskDuration();
        Long durationCache = sDurationTaskMillsUntilFinished.get(mTaskInfoHolder.getTimerCacheKey());
        if (durationCache != null && durationCache > 0) {
            duration = durationCache;
        }
        // The extra 100 ms keeps the first tick, which arrives with nearly the whole span left, at
        // the full second count. For example, 300000 becomes 300100, so the label starts at "05 :
        // 00" rather than "04 : 59".
        mCountDownTimer = new CountDownTimer(duration + 100, 1000) {
            @Override
            public void onTick(long millsUtilFinished) {
                mMillsUtilFinished = millsUtilFinished;
                // Example: 125000 ms left gives 125 s, so the label is "02 : 05".
                long time = millsUtilFinished / 1000;
                long minutes = time / 60;
                long seconds = time % 60;
                // Progress is measured against the full duration, not the resumed span, so a
                // resumed countdown continues its progress; 125000 left of 300000 gives about
                // 0.58.
                float progress = 1 - millsUtilFinished * 1.0f / mTaskInfoHolder.getTaskDuration();
                mTaskInfoHolder.getStore().dispatch(new TaskAction.CountDownFinishAction(new TaskInfoHolder.CountDownEvent(
                        mTaskInfoHolder.getRoomId(),
                        false,
                        String.format(Locale.getDefault(), "%02d : %02d", minutes, seconds),
                        progress
                )));
            }

            @Override
            public void onFinish() {
                mTaskInfoHolder.getStore().dispatch(new TaskAction.CountDownFinishAction(new TaskInfoHolder.CountDownEvent(
                        mTaskInfoHolder.getRoomId(),
                        true,
                        "00 : 00",
                        1.0f
                )));
                mMillsUtilFinished = 0;
                if (sDurationTaskMillsUntilFinished.containsKey(mTaskInfoHolder.getTimerCacheKey())) {
                    sDurationTaskMillsUntilFinished.remove(mTaskInfoHolder.getTimerCacheKey());
                }
            }
        };
        mCountDownTimer.start();
    }

    public void cancel() {
        // Time is saved only after at least one tick; a cancel before any tick or after onFinish
        // has reset the value leaves the map untouched.
        if (mMillsUtilFinished > 0) {
            sDurationTaskMillsUntilFinished.put(mTaskInfoHolder.getTimerCacheKey(), mMillsUtilFinished);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
