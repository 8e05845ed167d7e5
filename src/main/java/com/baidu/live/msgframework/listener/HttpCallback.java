package com.baidu.live.msgframework.listener;

import com.baidu.live.msgframework.MessageRequest;
import com.baidu.live.msgframework.message.HttpResponse;

/**
 * Listens for the responses to an HTTP command.
 */
public abstract class HttpCallback extends MessageRequest<HttpResponse> {

    public HttpCallback(int cmd) {
        super(cmd);
    }
}
