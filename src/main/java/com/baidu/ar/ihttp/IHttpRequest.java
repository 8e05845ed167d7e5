/*
 * Describes a request built by chained calls that each return an IHttpRequest, then sent with
 * enqueue or execute.
 */
package com.baidu.ar.ihttp;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求: 先设置地址、请求头和请求体, 再用 enqueue 或 execute 发出.
 */
public interface IHttpRequest {

    IHttpRequest setUrl(String url);

    IHttpRequest setMethod(String method);

    IHttpRequest setCharset(Charset charset);

    IHttpRequest setConnectionTimeout(int timeoutInMillis);

    IHttpRequest setReadTimeout(int timeoutInMillis);

    IHttpRequest setUseCache(boolean useCache);

    IHttpRequest addHeader(String header);

    IHttpRequest addHeaders(String[] headers);

    IHttpRequest addQueryField(String key, Object value);

    IHttpRequest addQueryMap(Map<String, Object> data);

    IHttpRequest setBody(String raw);

    IHttpRequest setBody(JSONObject raw);

    IHttpRequest setBody(byte[] data);

    IHttpRequest addFormField(String key, Object value);

    IHttpRequest addFormData(Map<String, Object> data);

    IHttpRequest setAsMultipart();

    IHttpRequest setAsMultipart(String boundary);

    IHttpRequest addPart(String name, Object value);

    IHttpRequest addPartMap(Map<String, Object> data);

    IHttpRequest addFile(String name, String filepath);

    IHttpRequest addFile(String name, byte[] data);

    /**
     * Unlike the setters this returns nothing, so it ends a chain of calls.
     */
    void setProgressCallback(IProgressCallback callback);

    /**
     * Sends without blocking; the outcome arrives at the callback's onResponse or onFailure.
     */
    void enqueue(HttpCallback callback);

    /**
     * Sends and waits for the response; a failure surfaces as HttpException instead of reaching a
     * callback.
     */
    IHttpResponse execute() throws HttpException;

    void cancel();
}
