/*
 * Hosts a WebView in a layout that also holds a loading placeholder, a top progress bar, an error
 * view and a night overlay, and keeps them in step with page loading. onInitData finds the child
 * views, onViewReady installs the page, chrome, download and retry handlers on them, and
 * refreshData loads the URL held in dataSource, so the views must be found before either of the
 * other two runs. Links that are not HTTP(S) are routed through SchemeBuilder, and page events are
 * forwarded to an optional WebViewClientCallBack after the widget's own handling. Login and
 * device-id cookies are written for one domain when a matching URL is loaded, and the back key
 * walks web history unless it repeats a URL.
 */
package com.baidu.rap.app.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebBackForwardList;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.widget.MWebView;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.hao123.framework.widget.layoutview.MRelativeLayout;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLogUtils;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.SchemeHostWhiteList;
import com.baidu.rap.app.scheme.dispatch.SchemeCallback;
import com.baidu.util.Base64Encoder;

import common.network.RequestParams;
import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;
import common.ui.widget.ErrorView;
import common.ui.widget.LoadingPlaceholderView;

import java.util.HashMap;

import okhttp3.HttpUrl;

/**
 * The String data source is the URL that refreshData loads; shouldOverrideUrlLoading overwrites it
 * on every navigation the page makes.
 */
public class WebViewCornerAndState extends MRelativeLayout<String> {

    public static final int GENERIC_REQUEST_CODE = 0;
    protected WebView webView;
    protected LoadingPlaceholderView loadingView;
    protected ProgressBar progressBar;
    protected ErrorView errorView;
    /**
     * Set to true once a non-empty URL has been handed to the WebView; nothing in this class sets
     * it back to false.
     */
    protected boolean isLoaded;
    /**
     * One-shot headers: refreshData sends them with the next load and then drops them, so later
     * loads go without them.
     */
    protected HashMap<String, String> extraHeaders;
    private ErrorView.RefreshListener actionCallback;
    /**
     * Holds the last SchemeBuilder whose dispatch succeeded, which is also what
     * SchemeResultListener receives.
     */
    private SchemeBuilder pendingScheme = null;
    private SchemeResultListener schemeListener = null;
    private boolean centerLoadingEnabled = false;
    private boolean errorViewEnabled = true;
    private boolean topLoadingEnabled = true;
    private String tab;
    private WebViewClientCallBack webViewClientCallBack;
    private View nightView;

    /**
     * Set by a back press so that the next page finish hides the night overlay after a delay
     * instead of at once.
     */
    private boolean nightHideDelayed;

    public WebViewCornerAndState(Context context) {
        super(context);
    }

    public WebViewCornerAndState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewCornerAndState(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_webview_corner_state;
    }

    @Override
    protected void refreshData() {
        // A fixed 100 percent text zoom keeps page text size independent of the system font scale.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FF232326));
        webView.setBackgroundResource(R.drawable.bg_dialog_gift);
        // With an empty URL nothing is loaded and isLoaded stays as it was; the cookie sync below
        // also does nothing, because it checks the same emptiness.
        if (!TextUtils.isEmpty(dataSource)) {
            if (centerLoadingEnabled) {
                loadingView.startAnimation();
                loadingView.setVisibility(VISIBLE);
            }
            errorView.setVisibility(GONE);
            // Headers are used only when present and non-empty, then cleared so a later refresh
            // loads the plain URL.
            if (extraHeaders != null && !extraHeaders.isEmpty()) {
                webView.loadUrl(dataSource, extraHeaders);
                extraHeaders = null;
            } else {
                webView.loadUrl(dataSource);
            }

            isLoaded = true;
        }

        // Which cookies are written depends on the domain in the URL, so this runs even when no
        // load happened.
        syncLoginCookies(dataSource);

        // The third-party cookie switch exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    @Override
    protected void onInitData() {
        // These ids come from the layout returned by getLayoutResId; onViewReady and refreshData
        // use the fields without null checks.
        webView = (WebView) findViewById(R.id.mwebview);
        nightView = findViewById(R.id.nightview);
        loadingView = (LoadingPlaceholderView) findViewById(R.id.loadingview);
        errorView = (ErrorView) findViewById(R.id.errorview);
        progressBar = (ProgressBar) findViewById(R.id.htmlprogessbar);

        onGoBack();

        ZidCookieSync.saveZidCookie(Application.getApplicationInstance());
        XswJsBridge.attachJsBridge(webView);
    }

    /**
     * Hooks called after the widget's own handling of each event; shouldOverrideUrlLoading2 is
     * consulted only for links that are not HTTP(S) and were not dispatched as a scheme.
     */
    public interface WebViewClientCallBack {
        void onPageStarted3(android.webkit.WebView webView, String url, Bitmap favicon);

        boolean shouldOverrideUrlLoading2(android.webkit.WebView webView, String url);

        void onReceivedError2(android.webkit.WebView webView, int errorCode, String description, String failingUrl);

        void onPageFinished3(android.webkit.WebView webView, String url);

        void onReceivedTitle3(android.webkit.WebView view, String title);
    }

    public void setWebViewClientCallBack(WebViewClientCallBack callBack) {
        this.webViewClientCallBack = callBack;
    }


    @Override
    protected void onViewReady() {
        // The client receives the host Activity when there is one, otherwise null.
        webView.setWebViewClient(new MWebView.WebClient(webView, context instanceof Activity ? (Activity) context : null) {

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is reset and hidden here; onProgressChanged shows it again as soon as
                // progress arrives.
                if (topLoadingEnabled) {
                    progressBar.setVisibility(INVISIBLE);
                    progressBar.setProgress(0);
                }
                if (webViewClientCallBack != null) {
                    webViewClientCallBack.onPageStarted3(view, url, favicon);
                }
                // The variable named scheme holds the host; a URL that does not parse yields an
                // empty host.
                HttpUrl httpUrl = HttpUrl.parse(url);
                String scheme = httpUrl == null ? "" : httpUrl.host();

                // Media may autoplay only on whitelisted hosts; every other host requires a user
                // gesture again, undoing the default set in refreshData.
                if (!SchemeHostWhiteList.isAllowedHost(scheme)) {
                    view.getSettings().setMediaPlaybackRequiresUserGesture(true);
                } else {
                    view.getSettings().setMediaPlaybackRequiresUserGesture(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                // 其他类型的schema在这里处理
                String lower = url.toLowerCase().trim();
                dataSource = url;
                if (!lower.startsWith("http://") && !lower.startsWith("https://")) {

                    if (context instanceof Activity) {
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(tab)) {
                            bundle.putString("tab", tab);
                        }
                        // The host of the page currently shown goes to the scheme as its extra;
                        // with no current URL the extra is an empty string.
                        HttpUrl httpUrl = null;
                        if (WebViewCornerAndState.this.webView.getUrl() != null) {
                            httpUrl = HttpUrl.parse(WebViewCornerAndState.this.webView.getUrl());
                        }

                        SchemeBuilder schemeBuilder = new SchemeBuilder(url);
                        boolean dispatch = schemeBuilder.setEnterLog(true).setExtra(httpUrl == null ? ""
                                : httpUrl.host()).setFlags(0)
                                .setExtras(bundle).setCallback(new SchemeCallback<String>() {
                                    @Override
                                    public void onResult(SchemeBuilder builder, String result) {
                                        if (WebViewCornerAndState.this.webView != null) {
                                            WebViewCornerAndState.this.webView.loadUrl(result);
                                        }
                                    }
                                }).dispatch(context);

                        // 检查是否需要关闭WebViewActivity
                        if (context instanceof WebViewActivity) {
                            // This closes the activity whether or not the dispatch below
                            // succeeded.
                            if (((WebViewActivity) context).mIsCloseBackResource) {
                                ((WebViewActivity) context).finishWithAnim();
                            }
                        }

                        // A successful dispatch consumes the link; on failure, or when no Activity
                        // hosts the view, the external callback and then the base client decide.
                        if (dispatch) {
                            pendingScheme = schemeBuilder;
                            if (schemeListener != null) {
                                schemeListener.onSchemeResult(pendingScheme);
                            }
                            // 如果能成功跳转，则交给外部应用进行处理
                            return dispatch;
                        }
                    }

                    if (webViewClientCallBack != null && webViewClientCallBack.shouldOverrideUrlLoading2(webView, url)) {
                        //被重写
                        return true;
                    }

                    return super.shouldOverrideUrlLoading(webView, url);
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            }

            @Override
            public void onReceivedError(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // ERROR_UNSUPPORTED_SCHEME 错误不处理
                if (WebViewClient.ERROR_UNSUPPORTED_SCHEME == errorCode) {
                    return;
                }

                // The error view also hides the progress bar, even when top loading is disabled.
                if (errorViewEnabled) {
                    progressBar.setVisibility(INVISIBLE);
                    errorView.setVisibility(VISIBLE);
                }

                if (topLoadingEnabled) {
                    progressBar.setProgress(0);
                }

                if (webViewClientCallBack != null) {
                    webViewClientCallBack.onReceivedError2(webView, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);

                // The placeholder is hidden only when the WebView reports full progress; a finish
                // at, say, 80 leaves it showing.
                if (view.getProgress() == 100) {
                    loadingView.setVisibility(GONE);
                }

                // onPageLoaded is also called from onReceivedTitle, so it can run more than once
                // per page.
                onPageLoaded();
                hideNightView();

                if (topLoadingEnabled) {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(INVISIBLE);
                }

                if (webViewClientCallBack != null) {
                    webViewClientCallBack.onPageFinished3(view, url);
                }
            }
        });

        // Without an Activity context no chrome client or download listener is installed, so
        // progress, titles, geolocation and downloads are not handled here.
        if (context instanceof Activity) {
            webView.setWebChromeClient(new MWebView.ChromeClient(webView, (Activity) context) {

                @Override
                public void onProgressChanged(android.webkit.WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    if (topLoadingEnabled) {
                        // Each progress update makes the bar visible again; onPageFinished and
                        // onReceivedError hide it.
                        progressBar.setVisibility(VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(android.webkit.WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (webViewClientCallBack != null) {
                        webViewClientCallBack.onReceivedTitle3(view, title);
                    }
                    onPageLoaded();
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    // Geolocation is granted only to origins whose host is whitelisted; the false
                    // retain flag means the origin is asked again next time.
                    HttpUrl originUrl = origin == null ? null : HttpUrl.parse(origin);
                    String host = originUrl == null ? "" : originUrl.host();
                    if (!SchemeHostWhiteList.isAllowedHost(host)) {
                        callback.invoke(origin, false, false);
                        return;
                    }
                    callback.invoke(origin, true, false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            });


            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                            long contentLength) {
                    startDownload(context, url, contentLength);
                }
            });
        }

        // Retry does nothing once the WebView is destroyed and only shows a toast when offline;
        // otherwise it reloads, restores the placeholder if enabled, hides the error view and then
        // tells actionCallback.
        errorView.setActionCallback(new ErrorView.RefreshListener() {
            @Override
            public void onRefreshClicked(View v) {
                if (webView == null) {
                    return;
                }
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtil2.showToast(R.string.no_network);
                    return;
                }
                webView.reload();
                if (centerLoadingEnabled) {
                    loadingView.setVisibility(VISIBLE);
                }
                errorView.setVisibility(GONE);
                if (null != actionCallback) {
                    actionCallback.onRefreshClicked(v);
                }
            }
        });
    }

    public boolean getIsLoaded() {
        return isLoaded;
    }

    private void onGoBack() {
        return;
    }

    /**
     * Empty hook called on page finish and on each received title; subclasses can override it.
     */
    public void onPageLoaded() {
        return;
    }

    /**
     * The overlay is hidden only while shown; after a back press the hide waits one second, and
     * the flag is cleared at once so only the first finish after that press is delayed.
     */
    private void hideNightView() {
        if (nightView.isShown()) {
            if (nightHideDelayed) {
                // The Handler binds to the looper of the calling thread, which for WebViewClient
                // callbacks is the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nightView.setVisibility(GONE);
                    }
                }, 1000L);
                nightHideDelayed = false;
            } else {
                nightView.setVisibility(GONE);
            }
        }
    }

    public void setActionCallback(ErrorView.RefreshListener actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Login cookies need both the domain match and a signed-in user; device-id cookies need only
     * the domain match, and an IllegalStateException from either step is caught and printed.
     */
    private void syncLoginCookies(String url) {
        try {
            if (!TextUtils.isEmpty(url)
                    && url.contains(".baidu.com")
                    && SapiLoginHelper.isLoggedIn()) {
                SapiLoginHelper.syncCookies(context, SapiLoginHelper.getBduss());
            }

            if (!TextUtils.isEmpty(url)
                    && url.contains(".baidu.com")) {
                syncCuidCookie(context);
                syncBdboxCuidCookie(context);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The CUID is Base64-encoded and written as a domain cookie; any failure, including a null
     * CUID, is sent to the crash log instead of being thrown.
     */
    private void syncCuidCookie(final Context context) {
        String cuid = RequestParams.getCuid();

        if (context == null) {
            return;
        }
        try {
            String origin = buildCuidCookie(new String(Base64Encoder.B64Encode(cuid.getBytes())));
            // CookieSyncManager.getInstance fails unless createInstance was called first, so
            // creation must precede the sync below.
            CookieSyncManager.createInstance(context);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(".baidu.com", origin);
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            AppLogUtils.sendCrashLog("cookie_cuid", "syncCUIDCookie " + e.toString());
        }
    }


    /**
     * 同步bdboxcuid
     *
     * @param context
     */
    private void syncBdboxCuidCookie(final Context context) {
        // Same steps as syncCuidCookie, but with the bdbox CUID, its own cookie name and its own
        // crash-log tag.
        String cuid = RequestParams.getBdboxCuid();

        if (context == null) {
            return;
        }
        try {
            String origin = buildBdboxCuidCookie(new String(Base64Encoder.B64Encode(cuid.getBytes())));
            CookieSyncManager.createInstance(context);

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(".baidu.com", origin);
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            AppLogUtils.sendCrashLog("cookie_bdboxcuid", "syncCUIDCookie " + e.toString());
        }
    }

    /**
     * For an encoded value "YWJj" the result is the cookie name, "=YWJj", then the domain
     * attribute and path "/" separated by semicolons.
     */
    private static String buildCuidCookie(String origin) {
        return "BAIDUCUID" + "=" + origin + ";" + "domain=.baidu.com;path=/";
    }

    private static String buildBdboxCuidCookie(String origin) {
        return "BDBOXCUID" + "=" + origin + ";" + "domain=.baidu.com;path=/";
    }

    /**
     * Forwarded only while the WebView exists; after destroyWebView these become no-ops.
     */
    protected void onWebViewResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    protected void onWebViewPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Child views are removed and the page blanked before destroy; the field is then nulled, which
     * the null checks elsewhere rely on.
     */
    public void destroyWebView() {
        removeAllViews();
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the WebView can go back and its history holds no repeat;
        // otherwise the event goes to the parent, which may leave the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!isHistoryLoop() && webView.canGoBack()) {
                nightHideDelayed = true;
                onGoBack();
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Scans history entries up to the current index for two adjacent entries with the same URL;
     * for [a, b, b] at index 2, i = 1 compares b with b and reports a loop, and at index 0 the
     * loop never runs.
     */
    private boolean isHistoryLoop() {
        boolean isLoop = false;
        WebBackForwardList copy = webView.copyBackForwardList();
        int index = copy.getCurrentIndex();
        for (int i = 0; i < index; i++) {
            String cur = copy.getItemAtIndex(i).getUrl();
            String next = copy.getItemAtIndex(i + 1).getUrl();
            if (cur != null && cur.equals(next)) {
                isLoop = true;
                break;
            }
        }
        return isLoop;
    }

    public void setWebViewScrollListener(WebView.ScrollListener listener) {
        webView.setWebViewScrollListener(listener);
    }

    public void setCenterLoadingEnable(boolean centerLoadingEnabled) {
        this.centerLoadingEnabled = centerLoadingEnabled;
    }

    public void setErrorViewEnable(boolean errorViewEnabled) {
        this.errorViewEnabled = errorViewEnabled;
    }

    public void setTopLoadingEnable(boolean topLoadingEnabled) {
        this.topLoadingEnabled = topLoadingEnabled;
    }

    public WebView getmWebview() {
        return webView;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setProgressBarStyle(int styleId) {
        if (progressBar != null) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(styleId));
        }
    }

    public interface SchemeResultListener {
        void onSchemeResult(SchemeBuilder builder);
    }

    public void setSchemeListener(SchemeResultListener schemeListener) {
        this.schemeListener = schemeListener;
    }

    /**
     * Only URLs starting with "http" or "ftp" are queued; the title is the last path segment cut
     * to 50 characters, and the method returns true after showing a toast.
     */
    private boolean startDownload(
            Context context,
            String downloadUrl,
            Long contentLength) {

        if (!downloadUrl.startsWith("http") && !downloadUrl.startsWith("https") && !downloadUrl.startsWith("ftp")) {
            return false;
        }
        String[] split = downloadUrl.split("/");
        String title = split.length > 1 ? split[split.length - 1] : downloadUrl;
        if (title != null && title.length() > 50) {
            title = title.substring(0, 50);
        }

        DownloadRequest request = new DownloadRequest(downloadUrl, title);
        DownloadManager.getInstance().enqueue(request, null);
        ToastUtil2.showToastWithDuration(R.string.download_started, 1);
        return true;
    }
}
