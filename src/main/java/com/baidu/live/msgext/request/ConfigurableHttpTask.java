/*
 * Extends HttpMessageTask with boolean request options, each with a fixed default; secure,
 * retryOnFail and silent can be changed through setters after construction.
 */
package com.baidu.live.msgext.request;

import com.baidu.live.msgframework.task.HttpMessageTask;

public class ConfigurableHttpTask extends HttpMessageTask {

    private boolean secure = false;
    private boolean retryOnFail = true;
    private boolean keepAlive = true;
    private boolean showLoading = true;
    private boolean autoRetry = true;
    private boolean silent = false;

    /**
     * cmd and url go straight to HttpMessageTask, and SignedRequestHandler reads this url back
     * through getUrl() when it signs the request.
     */
    public ConfigurableHttpTask(int cmd, String url) {
        super(cmd, url);
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setRetryOnFail(boolean retryOnFail) {
        this.retryOnFail = retryOnFail;
    }
    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
