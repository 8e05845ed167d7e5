/*
 * Wraps the live scheme library's CommonWebLayout in a FrameLayout that it fills, and adapts the
 * library's CommonWebCallback to this package's WebViewCallback. setCallback forwards page start,
 * finish, error, title and confirm events. It declines URL overrides and history updates, and
 * ignores progress changes and reload-on-error. Plugins are added straight to the inner WebView as
 * JavaScript interfaces under the name given, and destroy releases the inner layout.
 */
package com.baidu.live.master.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.widget.FrameLayout;

import com.baidu.searchbox.live.scheme.webview.CommonWebCallback;
import com.baidu.searchbox.live.scheme.webview.ICommonWebView;

/**
 * The anchor side's web page: the live room's web layout (which loads the page and handles its
 * schemes) in a frame, told to the anchor side's callback, with the plugins the page may call.
 */
public class CommonWebLayout extends FrameLayout {

    private final com.baidu.searchbox.live.scheme.webview.CommonWebLayout web;

    public CommonWebLayout(Activity activity) {
        super(activity);
        web = new com.baidu.searchbox.live.scheme.webview.CommonWebLayout(activity);
        addView(web, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCallback(final WebViewCallback callback) {
        // A null callback clears the inner one instead of being wrapped, so the forwarding methods
        // never call through a null reference.
        web.setCallback(callback == null ? null : new CommonWebCallback() {
            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Returning false leaves every URL to the inner layout's own loading.
                return false;
            }

            @Override
            public void onReloadWhenError() {
            }

            @Override
            public void onPageStarted(String url) {
                callback.onPageStarted(url);
            }

            @Override
            public void onPageFinished(String url) {
                callback.onPageFinished(url);
            }

            @Override
            public void onReceivedError(String url, int code, String description) {
                callback.onReceivedError(url, code, description);
            }

            @Override
            public void onReceivedTitle(String title) {
                callback.onTitleReceived(title);
            }

            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public boolean doUpdateVisitedHistory(String url, boolean isReload) {
                return false;
            }

            @Override
            public boolean onJsConfirm(String msg, JsResult result) {
                // A JavaScript confirm goes to onJsAlert, and its return value is passed back, so
                // the default false reports the dialog as not answered by the callback.
                return callback.onJsAlert(msg, result);
            }
        });
    }

    /** The web view the page's plugins answer through. */
    public ICommonWebView getSchemeCallback() {
        return web;
    }

    /** Lets the page call the plugin under the name given. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addPlugin(WebPlugin plugin, String name) {
        // JavaScript is switched on each time a plugin is added, so the page can reach the
        // interface.
        web.getWebView().getSettings().setJavaScriptEnabled(true);
        web.getWebView().addJavascriptInterface(plugin, name);
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public void destroy() {
        web.release();
    }
}
