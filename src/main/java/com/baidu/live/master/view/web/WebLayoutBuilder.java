package com.baidu.live.master.view.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.live.scheme.webview.ICommonWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the plugins a web layout offers its pages: the host plugin ("LiveHost"), through which a
 * page closes the screen that hosts it.
 */
public class WebLayoutBuilder {

    private Activity activity;
    private WebHostCallback hostCallback;
    private ICommonWebView schemeCallback;

    public WebLayoutBuilder withContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    public WebLayoutBuilder withHostCallback(WebHostCallback hostCallback) {
        this.hostCallback = hostCallback;
        return this;
    }

    /** The web view the plugins answer the page through. */
    public WebLayoutBuilder withSchemeCallback(ICommonWebView schemeCallback) {
        this.schemeCallback = schemeCallback;
        return this;
    }

    public List<WebPlugin> build() {
        List<WebPlugin> plugins = new ArrayList<>();
        if (hostCallback != null) {
            plugins.add(new HostPlugin(hostCallback));
        }
        return plugins;
    }

    /** The page's way to close its host. */
    static class HostPlugin implements WebPlugin {
        private final WebHostCallback hostCallback;

        HostPlugin(WebHostCallback hostCallback) {
            this.hostCallback = hostCallback;
        }

        @Override
        public String getName() {
            return "LiveHost";
        }

        @JavascriptInterface
        public void finish(int resultCode) {
            hostCallback.finishHost(resultCode);
        }
    }
}
