/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): a task's progress. */
package com.baidu.bdtask.ctrl.model;

/** How far a task has come: the progress counted so far against its target. */
public class TaskStatus {
    private final long progress;
    private final long target;

    public TaskStatus(long progress, long target) {
        this.progress = progress;
        this.target = target;
    }

    public long getProgress() {
        return progress;
    }

    public long getTarget() {
        return target;
    }

    public boolean isFinished() {
        return target > 0 && progress >= target;
    }
}
