/*
 * Wraps a WebView in a layout with a center loading view, an error view, a top progress bar and a
 * night overlay, and drives their visibility from page-load callbacks. onInitData finds the child
 * views and attaches the script bridges, refreshData applies settings, loads dataSource with
 * optional one-shot headers and syncs cookies, and onViewReady installs the page client, chrome
 * client, download listener and error-view retry. URLs that are not HTTP(S) are dispatched as app
 * schemes, and the last successful scheme is kept so onActivityResult can hand a result back to
 * the page through that scheme's "callback" parameter. Three enable flags decide which indicators
 * react to loads, and back handling refuses to step back when history holds consecutive duplicate
 * URLs.
 */
package com.baidu.rap.app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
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
import com.baidu.rap.app.scheme.SchemeUrlBuilder;
import com.baidu.rap.app.scheme.dispatch.SchemeCallback;
import com.baidu.rap.infrastructure.widget.LoadingView;
import com.baidu.util.Base64Encoder;

import common.network.RequestParams;
import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;
import common.ui.widget.ErrorView;

import java.util.HashMap;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewWithState extends MRelativeLayout<String> {
    // 网页加载的菊花视图
    protected LoadingView loadingView;

    // 检测页面加载错误的视图
    protected ErrorView errorView;

    // 页面加载相关
    protected WebView webView;
    /**
     * Hidden by hideNightView when a page finishes loading, with a delay after a back navigation.
     */
    private View nightView; // 覆盖在 webview 之上的遮罩
    private String tab;

    /**
     * Used for only the next load in refreshData and then cleared, so a later refresh loads
     * without them.
     */
    protected HashMap<String, String> extraHeaders;
    // 顶部加载提示
    protected ProgressBar progressBar;
    private WebViewCallback webViewCallback;

    /**
     * Set only when a scheme dispatch returns true; onActivityResult reads its "callback"
     * parameter to answer the page.
     */
    private SchemeBuilder currentScheme = null;

    /**
     * Results with this request code are sent to the page as a JSON object with status, message
     * and data.
     */
    public static final int GENERIC_REQUEST_CODE = 0;

    /**
     * Becomes true once refreshData issues a load for a non-empty dataSource; nothing here sets it
     * back to false.
     */
    protected boolean isLoaded;
    private ErrorView.RefreshListener refreshCallback;

    // 管理是否显示 错误界面和加载界面的开关
    private boolean centerLoadingEnabled = false;
    private boolean errorViewEnabled = true;
    private boolean topLoadingEnabled = true;
    /**
     * Set by the back key and cleared by hideNightView once it has scheduled the delayed hide.
     */
    private boolean goingBack;


    /**
     * dispatch Scheme
     */
    private SchemeListener schemeListener = null;

    /**
     * Written by page script through the "android" interface; such calls run on a WebView thread,
     * not the UI thread.
     */
    public boolean isInBanner;

    @Override
    protected int getLayoutResId() {
        return R.layout.widget_webview;
    }

    public WebViewWithState(Context context) {
        super(context);
    }

    public WebViewWithState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewWithState(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInitData() {
        webView = (WebView) findViewById(R.id.mwebview);
        nightView = findViewById(R.id.nightview);
        loadingView = (LoadingView) findViewById(R.id.loadingview);
        errorView = (ErrorView) findViewById(R.id.errorview);
        progressBar = (ProgressBar) findViewById(R.id.htmlprogessbar);
        reset();
        // The zid cookie is written when the view initialises, independent of which URL is loaded
        // later.
        ZidCookieSync.saveZidCookie(Application.getApplicationInstance());
        // Enables JavaScript and registers "Xsw" above API 16; the "android" object below is
        // registered on every API level.
        XswJsBridge.attachJsBridge(webView);
        webView.addJavascriptInterface(new H5BannerBridge(), "android");
    }

    @Override
    protected void refreshData() {

        // Pins text zoom at 100 percent so the page text size does not follow the zoom setting.
        webView.getSettings().setTextZoom(100);

        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setAllowFileAccess(true);
        // Autoplay is allowed at first; onPageStarted switches this per host for every page.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        webView.setBackgroundResource(R.color.black);


        // A null or empty dataSource loads nothing, and syncCookies below then does nothing either
        // because it needs a non-empty URL.
        if (!TextUtils.isEmpty(dataSource)) {
            if (centerLoadingEnabled) {
                loadingView.setVisibility(View.VISIBLE);
            }
            errorView.setVisibility(View.GONE);
            // The headers go with this single load only; clearing them makes later loads plain.
            if (null != extraHeaders && !extraHeaders.isEmpty()) {
                webView.loadUrl(dataSource, extraHeaders);
                extraHeaders = null;
            } else {
                webView.loadUrl(dataSource);
            }
            isLoaded = true;
        }
        // Cookies are written only for URLs containing the fixed cookie domain; third-party
        // cookies are enabled only on API 21 and later, where the method exists.
        syncCookies(dataSource);

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }


    public void setWebViewClientCallBack(WebViewCallback callback) {
        this.webViewCallback = callback;
    }

    @Override
    protected void onViewReady() {
        // The client receives the Activity only when the context is one, and null otherwise.
        webView.setWebViewClient(new MWebView.WebClient(webView, context instanceof Activity ? (Activity) context : null) {

            @Override
            public void onPageStarted(android.webkit.WebView webview, String url, Bitmap favicon) {
                super.onPageStarted(webview, url, favicon);
                // At page start the bar is reset to 0 but stays invisible until onProgressChanged
                // shows it.
                if (topLoadingEnabled) {
                    progressBar.setVisibility(View.INVISIBLE);
                    progressBar.setProgress(0);
                }
                if (null != webViewCallback) {
                    webViewCallback.onPageStarted2(webview, url, favicon);
                }
                // Hosts not on the allow list need a user gesture before media plays; an
                // unparsable URL gives a null HttpUrl, so the check receives an empty host.
                HttpUrl urlObj = HttpUrl.parse(url);
                String host = urlObj == null ? "" : urlObj.host();
                if (!SchemeHostWhiteList.isAllowedHost(host)) {
                    webview.getSettings().setMediaPlaybackRequiresUserGesture(true);
                } else {
                    webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
                }
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Unsupported-scheme errors return early, so they neither show the error view nor
                // reach the callback.
                if (WebViewClient.ERROR_UNSUPPORTED_SCHEME == errorCode) {
                    return;
                }

                // The error view hides the bar even when topLoadingEnabled is false.
                if (errorViewEnabled) {
                    progressBar.setVisibility(View.INVISIBLE);
                    errorView.setVisibility(View.VISIBLE);
                }
                if (topLoadingEnabled) {
                    progressBar.setProgress(0);
                }
                if (null != webViewCallback) {
                    webViewCallback.onError4(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);

                // The center loader and night overlay are hidden whatever the enable flags say;
                // the bar is then filled to 100 and hidden.
                loadingView.setVisibility(View.GONE);
                onLoadStateChanged();

                hideNightView();
                if (topLoadingEnabled) {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.INVISIBLE);
                }

                if (null != webViewCallback) {
                    webViewCallback.onPageFinished2(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, final String url) {
                // dataSource is overwritten with every intercepted URL, scheme URLs included, so a
                // later refreshData loads that URL.
                String tmpUrl = url.toLowerCase().trim();
                dataSource = url;

                if (!tmpUrl.startsWith("http://") && !tmpUrl.startsWith("https://")) {
                    if (context instanceof Activity) {
                        boolean result = false;
                        Bundle bundle = new Bundle();
                        if (!TextUtils.isEmpty(tab)) {
                            bundle.putString("tab", tab);
                        }

                        // The extra passed to the scheme is the host of the page currently shown,
                        // not of the target URL; it is empty when there is no URL or it cannot be
                        // parsed.
                        HttpUrl urlObj = null;
                        if (webView.getUrl() != null) {
                            urlObj = HttpUrl.parse(webView.getUrl());
                        }

                        SchemeBuilder scheme = new SchemeBuilder(url);
                        result = scheme.setEnterLog(true)
                                .setExtra(urlObj == null ? "" : urlObj.host())
                                .setFlags(0)
                                .setExtras(bundle)
                                .setCallback(new SchemeCallback<String>() {
                                    // A scheme handler's result string is loaded as a URL into
                                    // this webView, unless destroyWebView has already nulled it.
                                    @Override
                                    public void onResult(SchemeBuilder scheme, String jsString) {
                                        if (webView != null) {
                                            webView.loadUrl(jsString);
                                        }
                                    }
                                })
                                .dispatch(context);

                        // Runs after every dispatch, whether it succeeded or not: a
                        // WebViewActivity with mIsCloseBackResource set calls finishWithAnim.
                        if (context instanceof WebViewActivity && ((WebViewActivity) context).mIsCloseBackResource) {
                            ((WebViewActivity) context).finishWithAnim();
                        }

                        // A successful dispatch consumes the URL and records the scheme for
                        // onActivityResult. Otherwise, and for contexts that are not an Activity,
                        // the outside callback is asked next, then the base client.
                        if (result) {
                            currentScheme = scheme;
                            if (schemeListener != null) {
                                schemeListener.onSchemeChanged(currentScheme);
                            }
                            return result;
                        }
                    }
                    if (null != webViewCallback && webViewCallback.shouldOverrideUrl(view, url)) {
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        if (context instanceof Activity) {
            // Progress, title and geolocation handling and downloads are wired only when the
            // context is an Activity.
            webView.setWebChromeClient(new MWebView.ChromeClient(webView, (Activity) context) {
                @Override
                public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The first progress event makes the bar visible; onPageFinished hides it
                    // again.
                    if (topLoadingEnabled) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }

                @Override
                public void onReceivedTitle(android.webkit.WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (null != webViewCallback) {
                        webViewCallback.onReceivedTitle2(view, title);
                    }
                    onLoadStateChanged();
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin,
                                                               final GeolocationPermissions.Callback callback) {
                    HttpUrl originUrl = HttpUrl.parse(origin);
                    // Location is granted only to parsable origins whose host passes the allow
                    // list, and the third argument false means the choice is not retained.
                    boolean allowed = originUrl != null && SchemeHostWhiteList.isAllowedHost(originUrl.host());
                    callback.invoke(origin, allowed, false);
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                }
            });

            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String minetype,
                                            long contentLength) {
                    startDownload(context, url, contentLength);
                }
            });
        }

        errorView.setActionCallback(new ErrorView.RefreshListener() {
            @Override
            public void onRefreshClicked(View view) {
                // Retry does nothing after destroyWebView has nulled webView; when offline it only
                // shows a toast and leaves the error view up.
                if (webView == null)
                    return;

                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtil2.showToast(R.string.no_network);
                    return;
                }
                // The error view is hidden as soon as the reload is issued, not when it succeeds;
                // a new failure shows it again through onReceivedError.
                webView.reload();
                if (centerLoadingEnabled) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                errorView.setVisibility(View.GONE);
                if (null != refreshCallback) {
                    refreshCallback.onRefreshClicked(view);
                }
            }
        });
    }

    public boolean getIsLoaded() {
        return isLoaded;
    }

    /**
     * 加载状态 改变的时候
     */
    public void onLoadStateChanged() {
    }

    private void hideNightView() {
        // isShown is false if the overlay or any ancestor is not visible, and then there is
        // nothing to hide.
        if (!nightView.isShown()) {
            return;
        }

        // 返回上一页时延迟一段时间再隐藏
        if (goingBack) {
            // After a back navigation the overlay stays up for 1000 ms after the load finishes;
            // clearing the flag makes the next finish hide it at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nightView.setVisibility(View.GONE);
                }
            }, 1000);

            goingBack = false;
        } else {
            nightView.setVisibility(View.GONE);
        }

    }

    public void setActionCallback(ErrorView.RefreshListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    private void syncCookies(String url) {
        try {
            // contains is a substring test, so a URL carrying the domain text anywhere, even in
            // its query, qualifies. Login cookies also require a logged-in user, and an
            // IllegalStateException from any of these steps is printed and ignored.
            if (!TextUtils.isEmpty(url) && url.contains(".baidu.com") && SapiLoginHelper.isLoggedIn()) {
                String bduss = SapiLoginHelper.getBduss();
                SapiLoginHelper.syncCookies(context, bduss);
            }

            if (!TextUtils.isEmpty(url) && url.contains(".baidu.com")) {
                syncCuidCookie(context);
                syncBdboxCuidCookie(context);
            }


        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void syncCuidCookie(Context context) {
        String uid = RequestParams.getCuid();
        if (context == null) {
            return;
        }
        try {
            // The id's bytes in the platform default charset are Base64-encoded and set for the
            // fixed domain with path "/". createInstance must come before
            // CookieSyncManager.getInstance, which throws otherwise, and any Throwable goes to the
            // crash log and is swallowed.
            String cookie = buildBaiduCuidCookie(new String(Base64Encoder.B64Encode(uid.getBytes())));
            CookieSyncManager.createInstance(context);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.setCookie(".baidu.com", cookie);
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            AppLogUtils.sendCrashLog("cookie_cuid", "syncCUIDCookie " + e.toString());
        }
    }

    private void syncBdboxCuidCookie(Context context) {
        String bdboxCuid = RequestParams.getBdboxCuid();
        if (context == null) {
            return;
        }
        try {
            // Same steps as syncCuidCookie, using the bdbox id and its own crash-log tag.
            String cookie = buildBdboxCuidCookie(new String(Base64Encoder.B64Encode(bdboxCuid.getBytes())));
            CookieSyncManager.createInstance(context);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.setCookie(".baidu.com", cookie);
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            AppLogUtils.sendCrashLog("cookie_bdboxcuid", "syncCUIDCookie " + e.toString());
        }
    }

    private static String buildBaiduCuidCookie(String value) {
        // Builds "name=value;domain=<fixed domain>;path=/" with no expiry attribute.
        return "BAIDUCUID=" + value + ";" + "domain=" + ".baidu.com" + ";" + "path=/";
    }

    private static String buildBdboxCuidCookie(String value) {
        return "BDBOXCUID=" + value + ";" + "domain=" + ".baidu.com" + ";" + "path=/";
    }


    /**
     * Request code 0 sends a JSON result, or the "vid" extra when resultCode is 121. Code 101
     * sends only the "nid" extra, and only when resultCode is 222. Each goes to the page function
     * named by the last scheme's "callback" parameter, and any other code goes to
     * webView.handleActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == GENERIC_REQUEST_CODE) {
            try {
                JSONObject result = new JSONObject();
                // A null Intent still produces a result: status 0, empty message and an empty data
                // object.
                if (data == null) {
                    result.put("status", 0);
                    result.put("message", "");
                    result.put("data", new JSONObject());
                } else {
                    result.put("status", data.getIntExtra("status", 0));
                    // A missing message extra is null, and org.json's put with null removes the
                    // key, so "message" is then absent.
                    result.put("message", data.getStringExtra("message"));
                    String dataStr = data.getStringExtra("data");
                    if (dataStr == null) {
                        result.put("data", new JSONObject());
                    } else {
                        // For example status 1, message "ok" and data "{\"a\":1}" give
                        // {"status":1,"message":"ok","data":{"a":1}}. Data that is not valid JSON
                        // throws JSONException, and nothing is sent to the page.
                        result.put("data", new JSONObject(dataStr));
                    }
                }
                if (currentScheme != null) {
                    String callback = currentScheme.getStringParam("callback");
                    if (!TextUtils.isEmpty(callback)) {
                        if (resultCode == 121) {
                            if (data != null) {
                                String feedId = data.getStringExtra("vid");
                                if (!TextUtils.isEmpty(feedId)) {
                                    webView.loadUrl(SchemeUrlBuilder.buildJsCall(callback, feedId));
                                }
                            }
                        } else {
                            webView.loadUrl(SchemeUrlBuilder.buildJsCall(callback, result.toString()));
                        }
                    }
                }
            } catch (JSONException e) {
            }
        } else if (requestCode == 101) {
            if (currentScheme != null) {
                String callback = currentScheme.getStringParam("callback");
                if (!TextUtils.isEmpty(callback)) {
                    if (resultCode == 222) {
                        if (data != null) {
                            String feedId = data.getStringExtra("nid");
                            if (!TextUtils.isEmpty(feedId)) {
                                webView.loadUrl(SchemeUrlBuilder.buildJsCall(callback, feedId));
                            }
                        }
                    }
                }
            }
        } else {
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    protected void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    // 销毁webview
    public void destroyWebView() {
        // Children are detached and a blank page loaded before destroy. Nulling webView makes the
        // null checks in onResume, onPause and the retry handler skip it afterwards.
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
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The default key handling runs when history has consecutive duplicates or there is
            // nowhere to go back to. Otherwise goingBack is set so the overlay hides with a delay.
            if (isRepeatedHistory() || !webView.canGoBack()) {
                return super.onKeyDown(keyCode, event);
            }

            goingBack = true;

            reset();
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Same rule as the back key, but it neither sets goingBack nor calls reset.
     */
    public boolean goBackIfPossible() {
        if (!isRepeatedHistory() && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /*
    * 判断历史中有无连续重复项的情况
    * */
    private boolean isRepeatedHistory() {
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        int currIndex = backForwardList.getCurrentIndex();
        String previous;
        String current;
        // Compares each entry with the next one up to the current index. For example history A, B,
        // B, C with current index 3 returns true at i = 1; at index 0 the loop does not run and
        // the result is false.
        for (int i = 0; i < currIndex; i++) {
            previous = backForwardList.getItemAtIndex(i).getUrl();
            current = backForwardList.getItemAtIndex(i + 1).getUrl();
            if (previous != null && previous.equals(current)) {
                return true;
            }
        }
        return false;
    }


    public void setWebViewScrollListener(WebView.ScrollListener l) {
        webView.setWebViewScrollListener(l);
    }

    public void setCenterLoadingEnable(boolean enable) {
        centerLoadingEnabled = enable;
    }

    public void setErrorViewEnable(boolean enable) {
        this.errorViewEnabled = enable;
    }

    public void setTopLoadingEnable(boolean enable) {
        this.topLoadingEnabled = enable;
    }

    public WebView getmWebview() {
        return webView;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    /**
     * 改变进度条样式
     */
    public void setProgressBarStyle(int styleId) {
        if (null != progressBar) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(styleId));
        }
    }


    /**
     * Each method is forwarded from the page client or chrome client. shouldOverrideUrl is asked
     * only for non-HTTP(S) URLs that no scheme dispatch consumed.
     */
    public interface WebViewCallback {
        void onPageStarted2(android.webkit.WebView webView, String url, Bitmap favicon);

        void onPageFinished2(android.webkit.WebView webView, String url);

        void onError4(android.webkit.WebView webView, int errorCode, String description, String failingUrl);

        void onReceivedTitle2(android.webkit.WebView webView, String title);

        boolean shouldOverrideUrl(android.webkit.WebView webView, String url);

    }

    /**
     * scheme 改变的 对外回调
     */

    public interface SchemeListener {
        void onSchemeChanged(SchemeBuilder schemeBuilder);
    }

    public void setSchemeListener(SchemeListener schemeListener) {
        this.schemeListener = schemeListener;
    }

    /**
     * 开始下载
     */
    private boolean startDownload(Context context, String url, Long contentLength) {
        // The check is case-sensitive, and the "http" prefix already covers "https". Any other URL
        // returns false without downloading.
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
            String[] url_filenames = url.split("/");
            String fileName;
            if (url_filenames.length > 1) {
                fileName = url_filenames[url_filenames.length - 1];
            } else {
                fileName = url;
            }
            // Names longer than 50 characters keep only their first 50.
            if (fileName != null && fileName.length() > 50) {
                fileName = fileName.substring(0, 50);
            }

            DownloadRequest downloadRequest = new DownloadRequest(url, fileName);
            DownloadManager.getInstance().start(downloadRequest, null);
            ToastUtil2.showToastWithDuration(R.string.download_started, 1);
            return true;
        }
        return false;
    }

    private void reset() {
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * When the page reports that it is in a banner, the parent is told not to intercept touch
     * events, so the WebView keeps whole gestures; false restores interception.
     */
    class H5BannerBridge {
        @JavascriptInterface
        public void getH5BannerInfo(boolean isBanner) {
            isInBanner = isBanner;
            if (isInBanner) {
                webView.getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                webView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
