/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): a buoy's view model. */
package com.baidu.bdtask.component.buoy;

import com.baidu.bdtask.ctrl.model.TaskStatus;
import com.baidu.bdtask.model.info.TaskInfo;

/** Turns a task's status into what its buoy shows; a counted task reads "done/target". */
public class TaskBuoyViewModel {
    protected final TaskInfo taskInfo;

    public TaskBuoyViewModel(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public TaskBuoyViewData toViewData(TaskStatus status, boolean paused) {
        float rate = status.getTarget() > 0 ? Math.min(1f, status.getProgress() * 1f / status.getTarget()) : 0f;
        return new TaskBuoyViewData(status, progressText(status), rate, paused);
    }

    protected String progressText(TaskStatus status) {
        return status.getProgress() + "/" + status.getTarget();
    }
}
