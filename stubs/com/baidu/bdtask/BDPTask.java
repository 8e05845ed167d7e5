/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): its entry, kept locally. */
package com.baidu.bdtask;

import android.os.Handler;
import android.os.Looper;

import com.baidu.bdtask.callbacks.TaskCallback;
import com.baidu.bdtask.ctrl.model.TaskStatus;
import com.baidu.bdtask.model.info.TaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The task SDK's entry. It keeps the tasks registered with it by action id, counts their progress
 * (actions for click-action tasks, milliseconds for the others, up to the task's target) and
 * tells the listeners registered for an action id of every change. Answers come on the main thread.
 */
public final class BDPTask {
    private static final Map<String, TaskInfo> TASKS = new HashMap<>();
    private static final Map<String, Long> PROGRESS = new HashMap<>();
    private static final Map<String, List<TaskCallback>> LISTENERS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BDPTask() {
    }

    /** Takes a task the host's task server hands out; progress starts at nothing. */
    public static synchronized void registerTask(TaskInfo taskInfo) {
        TASKS.put(taskInfo.getActionId(), taskInfo);
        PROGRESS.put(taskInfo.getActionId(), 0L);
    }

    /** Answers, on the main thread, the state of the task kept for actionId, or null. */
    public static void findTaskStateByActionIdAsync(final String actionId, final TaskStateCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onInvoke(getTaskState(actionId));
            }
        });
    }

    public static synchronized void registerTaskListenerWithActionId(String actionId, TaskCallback callback) {
        List<TaskCallback> list = LISTENERS.get(actionId);
        if (list == null) {
            list = new ArrayList<>();
            LISTENERS.put(actionId, list);
        }
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public static synchronized void unregisterTaskListenerWithActionId(String actionId, TaskCallback callback) {
        List<TaskCallback> list = LISTENERS.get(actionId);
        if (list != null) {
            list.remove(callback);
        }
    }

    /** Counts one action for the task kept for actionId. */
    public static void addActionWithActionId(String actionId) {
        addProgress(actionId, 1);
    }

    /** Adds to the task's progress (capped at its target) and tells its listeners. */
    public static void addProgress(String actionId, long delta) {
        TaskInfo info;
        TaskStatus status = null;
        List<TaskCallback> listeners;
        synchronized (BDPTask.class) {
            info = TASKS.get(actionId);
            List<TaskCallback> list = LISTENERS.get(actionId);
            listeners = list == null ? new ArrayList<TaskCallback>() : new ArrayList<>(list);
            if (info != null) {
                long progress = PROGRESS.get(actionId);
                if (progress >= info.getTarget()) {
                    return;
                }
                progress = Math.min(info.getTarget(), progress + delta);
                PROGRESS.put(actionId, progress);
                status = new TaskStatus(progress, info.getTarget());
            }
        }
        for (TaskCallback callback : listeners) {
            if (status != null) {
                callback.onChanged(info, status);
            } else {
                callback.onError(new TaskInfo(actionId, actionId, null, true, 0), -1, "no task for action " + actionId);
            }
        }
    }

    public static synchronized TaskState getTaskState(String actionId) {
        TaskInfo info = TASKS.get(actionId);
        if (info == null) {
            return null;
        }
        return new TaskState(info, new TaskStatus(PROGRESS.get(actionId), info.getTarget()));
    }
}
