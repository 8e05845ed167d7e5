/*
 * Receives the outcome of an asynchronous request: a response or a failure.
 */
package com.baidu.ar.ihttp;

/**
 * 异步请求的结果回调.
 */
public interface HttpCallback {

    void onResponse(IHttpResponse response);

    void onFailure(HttpException e);
}
