/*
 * Lazily created, process-wide holder for a single task name, which starts as an empty string and
 * is replaced by each setTaskName call.
 */
package com.baidu.rap.app.scheme;

public class ActivityTaskHolder {
    private static ActivityTaskHolder instance;
    public static final String ACTIVITY_SIGNIN_CONSTANTS = "activityTask";
    private String taskName = "";

    public static ActivityTaskHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityTaskHolder.class) {
                if (instance == null) {
                    instance = new ActivityTaskHolder();
                }
            }
        }
        return instance;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

}
