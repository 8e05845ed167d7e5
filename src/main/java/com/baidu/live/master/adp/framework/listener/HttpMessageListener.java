package com.baidu.live.master.adp.framework.listener;

import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;

/**
 * Hears the answers of an HTTP command.
 */
public abstract class HttpMessageListener extends MessageListener<HttpResponsedMessage> {

    public HttpMessageListener(int cmd) {
        super(cmd);
    }
}
