/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): a task and its progress. */
package com.baidu.bdtask;

import com.baidu.bdtask.ctrl.model.TaskStatus;
import com.baidu.bdtask.model.info.TaskInfo;

public class TaskState {
    private final TaskInfo taskInfo;
    private final TaskStatus taskStatus;

    public TaskState(TaskInfo taskInfo, TaskStatus taskStatus) {
        this.taskInfo = taskInfo;
        this.taskStatus = taskStatus;
    }

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    public TaskStatus getTaskStatus() {
        return taskStatus;
    }
}
