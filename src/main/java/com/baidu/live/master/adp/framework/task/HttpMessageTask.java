package com.baidu.live.master.adp.framework.task;

import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;

import java.util.HashMap;

/**
 * Sends the HTTP messages of a command to its url (POST unless set otherwise), each with the task's common
 * parameters (a message's own parameter of the same name wins); the answer is read by its response class.
 */
public class HttpMessageTask extends MessageTask {

    public enum HTTP_METHOD {
        GET,
        POST
    }

    private String url;
    private HTTP_METHOD method = HTTP_METHOD.POST;
    private Class<? extends HttpResponsedMessage> responsedClass;
    private int retry;
    private final HashMap<String, String> commonParams = new HashMap<>();

    public HttpMessageTask(int cmd, String url) {
        super(cmd);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HTTP_METHOD getMethod() {
        return method;
    }

    public void setMethod(HTTP_METHOD method) {
        this.method = method;
    }

    public Class<? extends HttpResponsedMessage> getResponsedClass() {
        return responsedClass;
    }

    public void setResponsedClass(Class<? extends HttpResponsedMessage> responsedClass) {
        this.responsedClass = responsedClass;
    }

    /**
     * The parameters sent with every message of the task.
     */
    public HashMap<String, String> getCommonParams() {
        return commonParams;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }
}
