package com.baidu.live.master.view.web;

import android.webkit.JsResult;

/**
 * Told how a page of a web layout loads; each method does nothing unless overridden.
 */
public abstract class WebViewCallback {

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onTitleReceived(String title) {
    }

    public void onReceivedError(String url, int code, String description) {
    }

    /** @return true when the callback answered the page's alert itself */
    public boolean onJsAlert(String message, JsResult result) {
        return false;
    }
}
