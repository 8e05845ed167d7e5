/*
 * Base class for HTTP responses. Callers fill in the URL, headers, response code, body and timing
 * through setters. receive passes the content to the subclass's onResponse together with the
 * stored response code. setResult records the code and, when that code is not a success, sets
 * status -1 and the given error text.
 */
package com.baidu.live.msgframework.message;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * general parent class of http responses
 *
 */
abstract public class HttpResponse extends BaseMessage<String> {

    /**
     * Stays -1 until setResult runs, and isSuccess treats -1 as a failure.
     */
    private int responseCode = -1;

    private Map<String, List<String>> headers = null;

    private String url = "";
    private String encoding = "";
    private String contentType = "";

    private long elapsed;
    private String location;
    private String body;

    public HttpResponse(int cmd) {
        super(cmd);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public synchronized void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    /**
     * 200 and 3xx count as success
     */
    public boolean isSuccess() {
        // Only 200 and codes 300–399 pass. For example, 201 and 204 count as failures, while 304
        // passes because 304/100 is 3.
        return (responseCode == HttpURLConnection.HTTP_OK ||
                (responseCode / 100 == 3));
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResult(int code, String error) {
        responseCode = code;
        // A successful code leaves status and error text untouched, so an earlier failure mark is
        // not cleared.
        if (!isSuccess()) {
            setStatus(-1);
            setErrorMsg(error);
        }
    }

    /**
     * elapsed time
     *
     * @return
     */
    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long ms) {
        this.elapsed = ms;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    /**
     * Reads a successful answer's body; called off the main thread.
     */
    public abstract void onResponse(int statusCode, String content) throws Exception;

    @Override
    public void receive(int cmd, String content) throws Exception {
        onResponse(responseCode, content);
    }
}
