/*
 * Passes each outgoing request, raw HTTP response or parsed message through every interceptor, in
 * insertion order, whose accepts check matches, and hands each handler's result to the next one.
 * The three public methods share one loop, and only requests hand their task along.
 */
package com.baidu.live.msgframework.interceptor;

import com.baidu.live.msgframework.message.HttpMessage;
import com.baidu.live.msgframework.message.HttpResponse;
import com.baidu.live.msgframework.message.ParsedMessage;
import com.baidu.live.msgframework.task.HttpMessageTask;
import com.baidu.live.utils.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The interceptors, in the order they were added; each message passes through those that take its
 * command and kind.
 */
public class InterceptorChain {

    private final List<Interceptor<?, ?>> interceptors = new ArrayList<>();

    public void add(Interceptor<?, ?> interceptor) {
        // Null is skipped, and so is any interceptor already in the list by equals, so one
        // instance runs at most once per message.
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public void remove(Interceptor<?, ?> interceptor) {
        interceptors.remove(interceptor);
    }

    @SuppressWarnings("unchecked")
    private <M, T> M intercept(int cmd, M message, T task) {
        // The loop runs over a copy, so a handler can add or remove interceptors without a
        // ConcurrentModificationException; such changes apply from the next message.
        for (Interceptor<?, ?> interceptor : new ArrayList<>(interceptors)) {
            // Once a handler returns null, the remaining interceptors are skipped and null goes
            // back to the caller.
            if (message == null) {
                break;
            }
            if (interceptor.accepts(cmd, message)) {
                message = ((Interceptor<M, T>) interceptor).handle(message, task);
            }
        }
        return message;
    }

    public HttpMessage interceptRequest(HttpMessage request, HttpMessageTask task) {
        return intercept(request.getCmd(), request, task);
    }

    public HttpResponse interceptHttp(HttpResponse response) {
        return intercept(response.getCmd(), response, null);
    }

    public ParsedMessage interceptCustom(ParsedMessage message) {
        return intercept(message.getCmd(), message, null);
    }

    /**
     * Interceptors hold no messages, so a cancel has nothing to drop here.
     */
    public void dispatch(int cmd, RequestCallback callback) {
    }
}
