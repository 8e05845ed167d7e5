package com.baidu.live.master.adp.framework.listener;

import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;

/**
 * Hears the answers of an HTTP command: a subclass overrides onMessage for any answer, or the one taking
 * HttpResponsedMessage.
 */
public abstract class HttpMessageListener extends MessageListener<HttpResponsedMessage> {

    public HttpMessageListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        if (responsedMessage instanceof HttpResponsedMessage) {
            onMessage((HttpResponsedMessage) responsedMessage);
        }
    }

    public void onMessage(HttpResponsedMessage responsedMessage) {
    }
}
