/*
 * Runs one-shot delayed callbacks keyed by task id. They are kept in two separate pools, chosen by
 * the isLive flag, and each pool has its own map and Android Handler. startTimer records a task
 * and posts its runnable after totalDuration milliseconds; stopTimer removes the task from its map
 * and cancels the posted runnable. When a runnable fires, it first stops its own task and then
 * reports to the listener. Both methods are synchronized on the shared instance.
 */
package com.baidu.live.master.tbadk.timer;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * 定时器管理类
 */
public class TimerManager {

    // 当前直播间房间号
    private long currentLiveId;

    /**
     * Read when a task starts and passed to onTimerStateChanged when a task fires. If it is false
     * at start time, the task is stored but not posted, so its id stays taken until stopTimer is
     * called.
     */
    private boolean sendDelayed = true;

    /**
     * new Handler() binds to the Looper of the thread that builds the manager, so runnables run on
     * that thread. Building the manager on a thread with no Looper throws.
     */
    private Handler normalHandler;

    private Handler liveHandler;

    /**
     * Pending tasks by id. An id stays here from startTimer until its task fires or stopTimer
     * removes it. The live and normal maps are independent, so one id can be pending in both.
     */
    private Map<String, LiveTimerTask> normalTasks;

    private Map<String, LiveTimerTask> liveTasks;

    private static TimerManager instance = null;

    public TimerManager() {
        normalHandler = new Handler();
        liveHandler = new Handler();
        normalTasks = new HashMap<>();
        liveTasks = new HashMap<>();
    }

    /**
     * Double-checked creation under the class lock builds one shared manager on the first call.
     */
    public static TimerManager getInstance() {
        if (instance == null) {
            synchronized (TimerManager.class) {
                if (instance == null) {
                    instance = new TimerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开启定时器
     *
     * @param taskId   任务ID
     * @param liveId   直播间ID
     * @param listener 监听
     * @param duration 定时器时长
     * @param isLive 是否是直播进房
     */
    public synchronized void startTimer(String taskId, long liveId, LiveTimerListener listener, long duration, boolean isLive) {
        if(isLive){
            // A repeated start with an id that is still pending is ignored, so the first task's
            // listener and delay stay. Example: calling startTimer("a", 7, l, 3000, true) twice
            // within 3 s posts one runnable.
            if (!liveTasks.containsKey(taskId)) {
                LiveTimerTask timerTask = new LiveTimerTask();
                timerTask.setTaskId(taskId);
                timerTask.setLiveId(liveId);
                timerTask.setOnLiveTimerListener(listener);
                timerTask.setTotalDuration(duration);
                // The requested delay goes into totalDuration, which is what postDelayed uses;
                // duration starts at zero.
                timerTask.setDuration(0);
                timerTask.setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // Stopping first frees the id before the listener runs, so the listener
                        // may start a new timer with the same id.
                        stopTimer(taskId,isLive);
                        if (listener != null) {
                            // The task's live id is compared with currentLiveId when the timer
                            // fires. On a match the listener gets onTimerStateChanged with the
                            // current sendDelayed value; otherwise it gets onTimeout.
                            if (liveId == currentLiveId) {
                                listener.onTimerStateChanged(sendDelayed);
                            } else {
                                listener.onTimeout();
                            }
                        }
                    }
                });
                liveTasks.put(taskId, timerTask);
                if (sendDelayed) {
                    liveHandler.postDelayed(timerTask.getRunnable(), timerTask.getTotalDuration());
                }
            }
        } else {
            // The same steps as the live branch, but on normalTasks and normalHandler.
            if (!normalTasks.containsKey(taskId)) {
                LiveTimerTask timerTask = new LiveTimerTask();
                timerTask.setTaskId(taskId);
                timerTask.setLiveId(liveId);
                timerTask.setOnLiveTimerListener(listener);
                timerTask.setTotalDuration(duration);
                timerTask.setDuration(0);
                timerTask.setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        stopTimer(taskId,isLive);
                        if (listener != null) {
                            if (liveId == currentLiveId) {
                                listener.onTimerStateChanged(sendDelayed);
                            } else {
                                listener.onTimeout();
                            }
                        }
                    }
                });
                normalTasks.put(taskId, timerTask);
                if (sendDelayed) {
                    normalHandler.postDelayed(timerTask.getRunnable(), timerTask.getTotalDuration());
                }
            }
        }
    }

    /**
     * 停止定时器
     *
     * @param taskId 任务ID
     */
    public synchronized void stopTimer(String taskId, boolean isLive) {
        if (isLive) {
            LiveTimerTask timerTask = liveTasks.remove(taskId);
            if (timerTask != null) {
                // An unknown or already-fired id leaves nothing to cancel, so the call does
                // nothing.
                liveHandler.removeCallbacks(timerTask.getRunnable());
            }
        } else {
            LiveTimerTask timerTask = normalTasks.remove(taskId);
            if (timerTask != null) {
                normalHandler.removeCallbacks(timerTask.getRunnable());
            }
        }

    }

}
