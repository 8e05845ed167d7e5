/* Stand-in for the task SDK (com.baidu.bdtask, an outside SDK that no registry serves): a task's description. */
package com.baidu.bdtask.model.info;

/**
 * One task the SDK keeps: its id, the action id its progress is counted under, a title, and its
 * target. A click-action task counts actions (target = how many); any other task counts time
 * (target = milliseconds).
 */
public class TaskInfo {
    private final String id;
    private final String actionId;
    private final String title;
    private final boolean clickAction;
    private final long target;

    public TaskInfo(String id, String actionId, String title, boolean clickAction, long target) {
        this.id = id;
        this.actionId = actionId;
        this.title = title;
        this.clickAction = clickAction;
        this.target = target;
    }

    public String getId() {
        return id;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClickAction() {
        return clickAction;
    }

    public long getTarget() {
        return target;
    }
}
