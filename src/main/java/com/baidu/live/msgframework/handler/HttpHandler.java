/*
 * Sends HTTP messages. Each message first passes through the dispatcher's request interceptors. A
 * fresh NetRequestManager, set up from the task's url, timeouts, retry count and method, then
 * sends the message's entries. Every request in flight is kept as a Call in a shared list. The
 * network callback dispatches an answer only if its Call is still listed, and dispatch(cmd,
 * callback) removes matching Calls and cancels them. buildResponse turns a NetResponse into the
 * task's response class, or PlainResponse, records the result code and parses the body only on
 * success.
 */
package com.baidu.live.msgframework.handler;

import com.baidu.live.msgframework.MessageDispatcher;
import com.baidu.live.msgframework.config.DefaultNetConfig;
import com.baidu.live.msgframework.config.TimeoutSet;
import com.baidu.live.msgframework.listener.HttpCallback;
import com.baidu.live.msgframework.message.HttpMessage;
import com.baidu.live.msgframework.message.HttpResponse;
import com.baidu.live.msgframework.task.HttpMessageTask;
import com.baidu.live.net.NetRequestManager;
import com.baidu.live.net.ResponseCallback;
import com.baidu.live.utils.AppLog2;
import com.baidu.live.utils.RequestCallback;
import com.baidu.searchbox.live.interfaces.net.NetResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends HTTP messages through {@link NetRequestManager} to their task's url, builds the task's
 * response class from the answer (parsed off the main thread) and hands it to the dispatcher.
 */
public class HttpHandler extends BaseHandler<HttpMessage, HttpMessageTask, HttpCallback, HttpResponse> {

    /** requests sent and not yet answered; a cancelled one is taken out and its answer dropped */
    private final List<Call> calls = new ArrayList<>();

    /**
     * Pairs the request as actually sent, after interceptors, with the manager sending it. A
     * cancel can then match on the message's cmd and callback and stop that very manager.
     */
    private static final class Call {
        final HttpMessage message;
        final NetRequestManager net;

        Call(HttpMessage message, NetRequestManager net) {
            this.message = message;
            this.net = net;
        }
    }

    /** the response of a task that names no class of its own */
    private static final class PlainResponse extends HttpResponse {
        public PlainResponse(int cmd) {
            super(cmd);
        }

        /**
         * Ignores the body; this response carries only the result code and raw body that
         * buildResponse sets.
         */
        @Override
        public void onResponse(int statusCode, String content) {
        }
    }

    public HttpHandler(MessageDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void process(HttpMessage message, final HttpMessageTask task) {
        // An interceptor may substitute the message, or return null to drop it unsent. From here
        // on the returned request is used, not the original, including for cancel matching and as
        // the response's message.
        final HttpMessage request = dispatcher.getInterceptors().interceptRequest(message, task);
        if (request == null) {
            return;
        }
        NetRequestManager net = new NetRequestManager();
        net.setUrl(task.getUrl());
        // Task timeouts win over the default set. The one timeout value is used for both connect
        // and read. With neither set, the manager keeps its own timeouts.
        TimeoutSet timeouts = task.getTimeouts() != null ? task.getTimeouts() : DefaultNetConfig.getInstance().getDefaultTimeouts();
        if (timeouts != null) {
            net.setConnectTimeout(timeouts.getTimeout());
            net.setReadTimeout(timeouts.getTimeout());
        }
        net.setRetryCount(task.getRetryCount());
        // Entries are copied in order into a LinkedHashMap, so parameters go out in the message's
        // order. A repeated key keeps its first position but takes its last value.
        Map<String, Object> params = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : request.getEntries()) {
            params.put(entry.getKey(), entry.getValue());
        }
        // The call is listed before sending, so a cancel issued while the request is in flight
        // finds it.
        final Call call = new Call(request, net);
        synchronized (calls) {
            calls.add(call);
        }
        ResponseCallback<HttpResponse> callback = new ResponseCallback<HttpResponse>() {
            @Override
            public HttpResponse onParseResponseInBackground(NetResponse res) {
                // Parsing runs off the main thread, so even a cancelled request's response may get
                // built; it is only dropped at delivery.
                return buildResponse(task, request, res);
            }

            @Override
            public void onNetResponse(NetResponse res, HttpResponse resData) {
                synchronized (calls) {
                    if (!calls.remove(call)) {
                        return;
                    }
                }
                // If background parsing yielded nothing, the response is built here instead.
                // Listeners therefore always receive a response object, with code -1 when there
                // was no NetResponse at all.
                dispatcher.dispatchResponse(resData != null ? resData : buildResponse(task, request, res));
            }
        };
        if (task.getMethod() == HttpMessageTask.HttpMethod.GET) {
            net.sendGet(params, callback);
        } else {
            net.sendPost(params, callback);
        }
    }

    private static HttpResponse buildResponse(HttpMessageTask task, HttpMessage request, NetResponse res) {
        HttpResponse response = null;
        if (task.getResponseClass() != null) {
            try {
                // Reflection needs a public constructor that takes the int command. A class
                // without one, or one whose constructor throws, is logged and replaced by
                // PlainResponse.
                response = task.getResponseClass().getConstructor(int.class).newInstance(request.getCmd());
            } catch (Exception e) {
                AppLog2.logException(e);
            }
        }
        if (response == null) {
            response = new PlainResponse(request.getCmd());
        }
        // Attaching the request lets handleResponse match this answer to listeners that carry a
        // unique id.
        response.setMessage(request);
        response.setUrl(task.getUrl());
        if (res == null) {
            // -1 marks a missing NetResponse; the body stays unset and nothing is parsed.
            response.setResult(-1, "no response");
            return response;
        }
        // A network failure gives its (negative) error code; otherwise the HTTP status counts.
        int code = res.netErrorCode != 0 ? res.netErrorCode : res.responseCode;
        // For example, netErrorCode 0 with responseCode 200 gives 200, while a nonzero
        // netErrorCode such as -5 gives -5 whatever responseCode holds.
        response.setResult(code, res.exception);
        response.setBody(res.decodedResponseStr);
        // Only a result that isSuccess accepts is parsed. A parse failure is logged and turned
        // into status -1 with the exception's message, so listeners see a failed response, not an
        // exception.
        if (response.isSuccess()) {
            try {
                response.receive(request.getCmd(), res.decodedResponseStr);
            } catch (Exception e) {
                AppLog2.logException(e);
                response.setStatus(-1);
                response.setErrorMsg(e.getMessage());
            }
        }
        return response;
    }

    /**
     * Cancels the requests of {@code cmd} (0: all) sent under {@code callback} (null: any); their
     * answers are dropped.
     */
    @Override
    public void dispatch(int cmd, RequestCallback callback) {
        synchronized (calls) {
            for (Iterator<Call> it = calls.iterator(); it.hasNext(); ) {
                Call call = it.next();
                if (matches(call.message, cmd, callback)) {
                    it.remove();
                    // The call is removed under the lock before cancel is called. Any callback the
                    // manager still makes finds no call in onNetResponse and drops its answer.
                    call.net.cancel();
                }
            }
        }
    }
}
