/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): a task's listener. */
package com.baidu.bdtask.callbacks;

import com.baidu.bdtask.ctrl.model.TaskStatus;
import com.baidu.bdtask.model.info.TaskInfo;

/** Told each time a task's progress changes, and when an action is counted for a task it does not keep. */
public interface TaskCallback {
    void onChanged(TaskInfo taskInfo, TaskStatus taskStatus);

    void onError(TaskInfo taskInfo, int errorCode, String message);
}
