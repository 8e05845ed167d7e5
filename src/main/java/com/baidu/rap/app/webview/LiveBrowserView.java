/*
 * Adapts the app's WebViewWithState to the live plug-in's IBrowserView, building the web view only
 * on the first getView call. The url, the state-view flag and the long-press listener are kept in
 * fields when set before that and applied when the view is built; once the view exists, each
 * setter also applies its value at once. A finished page or a page error from the web view goes to
 * the status callback, if one is set. onDestroy destroys the web view and clears the field, so a
 * later getView builds a new one from the stored settings.
 */
package com.baidu.rap.app.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.baidu.searchbox.live.interfaces.browser.IBrowserView;

/**
 * The live plug-in's browser view on the app's own web view (WebViewWithState), made when the plug-in first asks for
 * its view; a page asked before that loads then.
 */
public class LiveBrowserView implements IBrowserView {

    /**
     * Null until getView and again after onDestroy; every other method checks it before use.
     */
    private WebViewWithState view;
    private String url;
    /**
     * Starts as true, so the web view's loading and error views are on unless
     * setStateViewVisible(false) comes first.
     */
    private boolean stateViewVisible = true;
    private OnBrowserStatusChangeCallBack statusCallBack;
    private OnLongPressListener longPressListener;

    @Override
    public View getView(Context context) {
        if (view == null) {
            view = new WebViewWithState(context);
            view.setCenterLoadingEnable(stateViewVisible);
            view.setErrorViewEnable(stateViewVisible);
            view.setWebViewClientCallBack(new WebViewWithState.WebViewCallback() {
                @Override
                public void onPageStarted2(android.webkit.WebView webView, String url, Bitmap favicon) {
                }

                @Override
                public void onPageFinished2(android.webkit.WebView webView, String url) {
                    // A finished page counts as a load success and also ends the loading state;
                    // statusCallBack is read when the event comes, so a callback set after getView
                    // is still heard.
                    if (statusCallBack != null) {
                        statusCallBack.onLoadSuccess();
                        statusCallBack.onHideLoading();
                    }
                }

                @Override
                public void onError4(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
                    if (statusCallBack != null) {
                        statusCallBack.onLoadFailure();
                    }
                }

                @Override
                public void onReceivedTitle2(android.webkit.WebView webView, String title) {
                }

                // Returns false for every url, so no link is taken over here.
                @Override
                public boolean shouldOverrideUrl(android.webkit.WebView webView, String url) {
                    return false;
                }
            });
            // Applies a listener given before the view existed, through the setter, which now sees
            // a non-null view.
            if (longPressListener != null) {
                setOnLongPressListener(longPressListener);
            }
            if (url != null) {
                view.setDataSource(url);
            }
        }
        return view;
    }

    @Override
    public void loadUrl(String url) {
        this.url = url;
        // Before getView the url is only stored; getView loads it when it builds the view.
        if (view != null) {
            view.setDataSource(url);
        }
    }

    @Override
    public void refresh() {
        // With no url stored there is nothing to reload, so refresh does nothing.
        if (view != null && url != null) {
            view.setDataSource(url);
        }
    }

    @Override
    public void onDestroy() {
        if (view != null) {
            view.destroyWebView();
            view = null;
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // False while the web view or its inner web view does not exist yet.
        return view != null && view.getmWebview() != null && view.getmWebview().canScrollVertically(direction);
    }

    @Override
    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (view != null) {
            view.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public void setDynamicDispatcherEnabled(boolean enabled) {
    }

    @Override
    public void setStateViewVisible(boolean visible) {
        stateViewVisible = visible;
        if (view != null) {
            view.setCenterLoadingEnable(visible);
            view.setErrorViewEnable(visible);
        }
    }

    @Override
    public void setLoadingView(View loadingView) {
    }

    @Override
    public void setErrorView(View errorView) {
    }

    @Override
    public void setUpSelect(String type) {
    }

    @Override
    public void setOnLongPressListener(OnLongPressListener listener) {
        longPressListener = listener;
        if (view != null) {
            // Returning true marks the long click as handled.
            view.setOnLongClickListener(v -> {
                listener.onLongPress();
                return true;
            });
        }
    }

    @Override
    public void setOnBrowserStatusChangeCallBack(OnBrowserStatusChangeCallBack callBack) {
        statusCallBack = callBack;
    }
}
