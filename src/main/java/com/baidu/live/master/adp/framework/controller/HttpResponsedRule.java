package com.baidu.live.master.adp.framework.controller;

import com.baidu.live.master.adp.framework.message.ResponsedMessage;

/**
 * A rule for HTTP answers before they reach their listeners.
 */
public abstract class HttpResponsedRule extends MessageRule {

    public HttpResponsedRule(int cmd) {
        super(cmd);
    }

    /**
     * @return the answer to deliver, or null to drop it
     */
    public abstract ResponsedMessage<?> process(ResponsedMessage<?> responsedMessage);
}
