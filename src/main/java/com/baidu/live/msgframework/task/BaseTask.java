/*
 * Base class for task definitions keyed by a command id, holding priority, timeouts and retry
 * count for subclasses. The constructor calls the subclass's checkParams. An invalid cmd throws
 * only when AppLog2 reports debug mode; otherwise the task is built anyway.
 */
package com.baidu.live.msgframework.task;

import com.baidu.live.asynctask.BdAsyncTask;
import com.baidu.live.msgframework.config.TimeoutSet;
import com.baidu.live.utils.AppLog2;

import java.security.InvalidParameterException;

/**
 * Parent task
 *
 */
public abstract class BaseTask {

    protected int priority;

    /**
     * the cmd we want to request from background server
     */
    protected final int cmd;

    protected TimeoutSet timeouts;

    /**
     * retry count
     */
    protected int retryCount;

    protected boolean enabled = true;

    public BaseTask(int cmd) {
        this.cmd = cmd;
        // checkParams runs before the subclass constructor body, so subclass fields such as a
        // handler or URL are not yet set. Implementations should look only at cmd.
        checkCmd();
    }

    private void checkCmd() {
        if (!checkParams()) {
            if (AppLog2.isDebug()) {
                throw new InvalidParameterException("cmd invalid");
            }
        }
    }

    public abstract boolean checkParams();

    public int getCmd() {
        return cmd;
    }

    public TimeoutSet getTimeouts() {
        return timeouts;
    }

    public void setTimeouts(TimeoutSet timeouts) {
        this.timeouts = timeouts;
    }

    public int getPriority() {
        return priority;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    private BdAsyncTask asyncTask = null;

    public BdAsyncTask getAsyncTask() {
        return asyncTask;
    }
}
