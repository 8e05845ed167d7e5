/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): what a buoy shows. */
package com.baidu.bdtask.component.buoy;

import com.baidu.bdtask.ctrl.model.TaskStatus;

/** A buoy's content: the task's status, its progress as text and as a part of the whole (0..1), paused or not. */
public class TaskBuoyViewData {
    private final TaskStatus taskStatus;
    private final String progressText;
    private final float rate;
    private final boolean paused;

    public TaskBuoyViewData(TaskStatus taskStatus, String progressText, float rate, boolean paused) {
        this.taskStatus = taskStatus;
        this.progressText = progressText;
        this.rate = rate;
        this.paused = paused;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }

    public String getProgressText() {
        return progressText;
    }

    public float getRate() {
        return rate;
    }

    public boolean isPaused() {
        return paused;
    }
}
