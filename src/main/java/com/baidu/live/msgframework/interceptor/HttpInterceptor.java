package com.baidu.live.msgframework.interceptor;

import com.baidu.live.msgframework.message.HttpMessage;
import com.baidu.live.msgframework.task.HttpMessageTask;

/**
 * Sees each HTTP request, with its task, before it is sent.
 */
public abstract class HttpInterceptor extends Interceptor<HttpMessage, HttpMessageTask> {

    public HttpInterceptor(int cmd) {
        super(cmd);
    }
}
