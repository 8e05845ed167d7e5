package com.baidu.live.master.adp.framework.controller;

import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.task.MessageTask;

/**
 * A rule for HTTP messages before they are sent.
 */
public abstract class HttpRule extends MessageRule {

    public HttpRule(int cmd) {
        super(cmd);
    }

    /**
     * @return the message to send, or null to drop it
     */
    public abstract Message<?> process(Message<?> message, MessageTask task);
}
