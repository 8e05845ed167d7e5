package com.baidu.live.master.adp.framework.controller;

import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.MessageTask;

/**
 * A rule for in-process messages before their task runs.
 */
public abstract class CustomRule extends MessageRule {

    public CustomRule(int cmd) {
        super(cmd);
    }

    /**
     * @return the message to go on with, or null to drop it
     */
    public abstract Message<?> process(Message<?> message, MessageTask task);
}
