/*
 * Base class for request messages. Each subclass supplies isValidCmd, and the constructor throws
 * InvalidParameterException for a cmd it rejects, so no instance exists with a rejected cmd. It
 * also holds a creation time and an optional RequestCallback.
 */
package com.baidu.live.msgframework.message;

import com.baidu.live.utils.RequestCallback;

import java.security.InvalidParameterException;

/**
 * Parent class for all supported messages
 *
 */
public abstract class CommandMessage<T> {

    // payload
    private Object payload = null;

    private long createTime = 0;

    private long lastUpdate;
    private long sentTime = 0;
    private int retryCount = 0;
    private RequestCallback callback;

    /**
     * cmd
     */
    private final int cmd;

    public CommandMessage(int cmd) {
        this.cmd = cmd;
        // checkCmd calls the subclass's isValidCmd before the subclass constructor has run. That
        // override must therefore depend only on its argument and not on subclass fields.
        checkCmd();

        lastUpdate = 0;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long l) {
        createTime = l;
    }

    private void checkCmd() {
        if (!isValidCmd(cmd)) {
            throw new InvalidParameterException("cmd invalid");
        }
    }

    public int getCmd() {
        return cmd;
    }
    /**
     * Check if the cmd valid
     */
    public abstract boolean isValidCmd(int cmd);

    public RequestCallback getCallback() {
        return callback;
    }

    public void setCallback(RequestCallback call) {
        callback = call;
    }
}
