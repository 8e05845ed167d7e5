package com.baidu.live.master.adp.framework.task;

/**
 * What carries out the messages of one command; registered with the MessageManager.
 */
public abstract class MessageTask {

    private final int cmd;

    public MessageTask(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
