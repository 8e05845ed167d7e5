package com.baidu.live.msgframework.task;

import com.baidu.live.msgframework.FrameHelper;
import com.baidu.live.msgframework.message.HttpResponse;
import com.baidu.live.msgframework.config.TimeoutSet;

/**
 * The task we send message through HTTP channel
 */
public class HttpMessageTask extends BaseTask {

    /**
     * this is strictly limited to GET and POST methods
     */
    public enum HttpMethod {
        GET,
        POST
    }

    public static class Tag {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * the url we want to issue network request to
     */
    private String url = null;

    /**
     * indicate the method used in http header
     */
    private HttpMethod method = HttpMethod.POST;

    /**
     * Defaults are POST, retry enabled and redirects not followed.
     */
    private boolean retryEnabled = true;

    /**
     * indicate if you want to follow redirect if http 3xx response comes
     */
    private boolean followRedirect = false;

    /**
     * Kept separately from BaseTask.timeouts. Both stay null until set.
     */
    private TimeoutSet timeouts2 = null;

    private Tag tag = null;

    /**
     * response class of this task
     */
    private Class<? extends HttpResponse> responseClass = null;

    /**
     * Sets the retry count to 1 after the BaseTask constructor has already validated cmd.
     */
    public HttpMessageTask(int cmd, String url) {
        super(cmd);
        this.url = url;

        retryCount = 1;
    }

    public String getUrl() {
        return url;
    }

    /**
     * set URL, returns the old URL if exists
     *
     * @param url
     * @return String, null if not exists
     */
    public String setUrl(String url) {
        // Returns the previous URL, which is null if none was set.
        String ret = this.url;
        this.url = url;

        return ret;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public boolean isFollowRedirect() {
        return followRedirect;
    }

    public Tag getTag() {
        return tag;
    }

    public Class<? extends HttpResponse> getResponseClass() {
        return responseClass;
    }

    public void setResponseClass(Class<? extends HttpResponse> cls) {
        this.responseClass = cls;
    }

    @Override
    public boolean checkParams() {
        // Only http cmds pass. Others throw in debug builds during construction.
        return FrameHelper.isHttpCmd(cmd);
    }

    public TimeoutSet getTimeouts2() {
        return timeouts2;
    }

    public void setTimeouts2(TimeoutSet timeouts2) {
        this.timeouts2 = timeouts2;
    }
}
