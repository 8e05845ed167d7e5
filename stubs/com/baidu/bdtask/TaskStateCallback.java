/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): the answer of a state lookup. */
package com.baidu.bdtask;

/** Gets a task's state, or null when the SDK keeps no task for the asked action id. */
public interface TaskStateCallback {
    void onInvoke(TaskState taskState);
}
