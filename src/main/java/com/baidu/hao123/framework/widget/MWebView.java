/*
 * A WebView subclass that applies its settings on construction and holds back network images
 * during each load unless downloadPicOnLoad is set. WebClient releases those images once the page
 * finishes. Three nested listeners each keep a reference to the view and to an Activity. WebClient
 * records the current URL and hands phone and mail links to the activity. ChromeClient logs
 * console output and opens a picker, storing the pending file callback. DownloadHandler passes
 * downloads to a browser. initSettings installs only WebClient, and file-chooser results come back
 * only when the host activity forwards them to handleActivityResult.
 */
package com.baidu.hao123.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.baidu.hao123.framework.handler.DeviceSupport;
import com.baidu.hao123.framework.handler.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * WebView的实现
 */
public class MWebView extends com.baidu.hao123.framework.widget.base.MWebView {

    /**
     * Passes every download to an outside app as a VIEW intent, so nothing is fetched inside the
     * WebView itself.
     */
    public static class DownloadHandler implements DownloadListener {

        private Activity activity;
        private MWebView webView;

        public DownloadHandler(MWebView webView, Activity activity) {
            this.webView = webView;
            this.activity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // 先判断手机是否有浏览器，没有浏览器，不执行下载操作
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                ToastUtil2.showToastMessage("您的手机未安装任何浏览器应用，无法完成下载", Toast.LENGTH_SHORT);
                return;
            }
            activity.startActivity(intent);
        }

    }

    public static class WebClient extends WebViewClient {

        private Activity activity;
        private MWebView webView;

        public WebClient(MWebView webView, Activity activity) {
            this.webView = webView;
            this.activity = activity;
        }

        /**
         * Order matters here: disableTapHighlight goes through this class's loadUrl, which blocks
         * images again when downloadPicOnLoad is false, so images are released only after it runs.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            webView.disableTapHighlight();
            if (!webView.downloadPicOnLoad) {
                // Images held back by the load methods are released here, after the page is done,
                // so text shows before images are fetched.
                webView.getSettings().setBlockNetworkImage(false);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Stored for getUrl, which returns this field rather than the WebView's own value.
            webView.url = url;
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returns true only when an intent took the link; every other URL, and any failure, falls
         * through to the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // With a null activity (the view's context was not an Activity), no scheme is
                // handled here.
                if (activity != null) {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    } else if (url.startsWith(SCHEME_WTAI_MC)) {
                        Intent intent =
                                new Intent("android.intent.action.VIEW", Uri.parse("tel:"
                                        + url.substring(SCHEME_WTAI_MC.length())));
                        activity.startActivity(intent);
                        return true;
                    } else if (url.startsWith("mailto:")) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                // For example ActivityNotFoundException when no app handles the scheme; the link
                // then goes to super.
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public static class ChromeClient extends WebChromeClient {

        private Activity activity;
        private MWebView webView;

        public ChromeClient(MWebView webView, Activity activity) {
            this.webView = webView;
            this.activity = activity;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Logged under the "MWebView" tag; the return value still comes from the platform
            // default.
            Logger2.logDebug("MWebView", consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stored before launching so handleActivityResult can answer it; if launching throws,
            // the callback is cleared and false is returned so the WebView does not wait on it.
            this.webView.fileChooserCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            try {
                // The request code must match the one handleActivityResult checks, or the callback
                // is never answered.
                activity.startActivityForResult(intent, REQUESTCODE_FILECHOOSER);
            } catch (Throwable t) {
                this.webView.fileChooserCallback = null;
                return false;
            }
            return true;
        }
    }

    /**
     * False by default, so images are blocked for the duration of every load.
     */
    protected boolean downloadPicOnLoad; // webview 加载图片

    /**
     * Single-Uri upload callback; handleActivityResult answers this one first when it is set.
     */
    protected ValueCallback<Uri> uploadMessage;
    /**
     * Set by ChromeClient.onShowFileChooser and cleared after one result is delivered.
     */
    protected ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Null until the first onPageStarted.
     */
    protected String url;

    public static final int REQUESTCODE_FILECHOOSER = 15689;
    public static final String SCHEME_WTAI_MC = "wtai://wp/mc;";

    /**
     * 设置图片控制，默认是不加载，所以传true过去
     */
    public void setDownloadPicOnLoad(boolean downloadPicOnLoad) {
        this.downloadPicOnLoad = downloadPicOnLoad;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public MWebView(Context context) {
        super(context);
        // Each constructor runs initSettings after super, so every inflation path gets the same
        // settings and WebClient.
        initSettings();
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public MWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    protected void initSettings() {
        // 滚动条设置
        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(false);

        this.getSettings().setLightTouchEnabled(true);
        // Set default encoding UTF-8.
        this.getSettings().setDefaultTextEncodingName("UTF-8");
        // Enable Zoom and Scale
        this.getSettings().setSupportZoom(true);
        // 设置支持js
        this.getSettings().setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        this.getSettings().setAllowFileAccess(true);
        // 设置使用宽视图
        this.getSettings().setUseWideViewPort(true);
        // 设置支持多窗口
        this.getSettings().setSupportMultipleWindows(true);

        // 支持插件
        if (DeviceSupport.isPluginStateSupported()) {
            this.getSettings().setPluginState(WebSettings.PluginState.ON);
        } else {
            // 使用反射操作.
            WebSettings settings = this.getSettings();
            try {
                java.lang.reflect.Method setPluginsEnabled = settings.getClass().getMethod("setPluginsEnabled", boolean.class);
                setPluginsEnabled.invoke(settings, true);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        // 设置缓存模式
        this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许js自动打开窗口
        this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 允许访问content URL
        if (DeviceSupport.isHardwareAccelSupported()) {
            this.getSettings().setAllowContentAccess(true);
        }

        if (DeviceSupport.isHardwareAccelSupported()) {
            // The window flag is applied only when the context is an Activity; any other context
            // skips it.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        }

        // h5 localstrage 支持
        if (DeviceSupport.isDomStorageSupported()) {
            this.getSettings().setDomStorageEnabled(true);
        }

        // A context that is not an Activity gives the client a null activity.
        setWebViewClient(new WebClient(this, getContext() instanceof Activity ? (Activity) getContext() : null));

        this.clearFocus();
        this.clearHistory();
        this.clearView();
        // 设置滚动条风格
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    public void destroy() {
        // The pending single-Uri callback and child views are dropped before the platform destroy.
        uploadMessage = null;
        super.removeAllViews();
        super.destroy();
    }

    @Override
    public void loadUrl(String url) {
        // All four load overrides share this step: images stay blocked until
        // WebClient.onPageFinished unblocks them.
        if (!downloadPicOnLoad)
            this.getSettings().setBlockNetworkImage(true);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        if (!downloadPicOnLoad)
            this.getSettings().setBlockNetworkImage(true);
        super.loadUrl(url, extraHeaders);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (!downloadPicOnLoad)
            this.getSettings().setBlockNetworkImage(true);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!downloadPicOnLoad)
            this.getSettings().setBlockNetworkImage(true);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * Injects a function that appends -webkit-tap-highlight-color:rgba(0,0,0,0) to the body style
     * only if it is absent. Example: a body style of "color:red" becomes
     * "color:red;-webkit-tap-highlight-color:rgba(0,0,0,0);", and repeat calls add nothing.
     */
    public void disableTapHighlight() {
        // 将页面的 -webkit-tap-highlight-color 设为透明
        String widthStyle = "javascript:eval(\"";
        widthStyle += "window.SetBodyStyleTapColor=function() {";
        widthStyle += "var bodystyle = document.body.style.cssText;";
        widthStyle += "if (bodystyle == undefined || bodystyle == null)bodystyle = '';";
        widthStyle += "var tapstylekey = '-webkit-tap-highlight-color';";
        widthStyle += "if (bodystyle.indexOf(tapstylekey) < 0) {";
        widthStyle += "bodystyle += (bodystyle == '' ? '' : ';') + tapstylekey + ':rgba(0,0,0,0);';";
        widthStyle += "document.body.style.cssText = bodystyle;";
        widthStyle += "}}\");";
        this.loadUrl(widthStyle);

        // Must run after the first loadUrl, which defines the function it calls.
        this.loadUrl("javascript:SetBodyStyleTapColor();");
    }

    /**
     * 处理activity的回调
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results with any other request code are ignored, so the activity can forward all of its
        // results here.
        if (requestCode == REQUESTCODE_FILECHOOSER) {
            if (uploadMessage == null && fileChooserCallback == null) {
                return;
            }
            // If both callbacks are set, only uploadMessage is answered and fileChooserCallback
            // stays pending.
            if (uploadMessage != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                    return;
                }

                Uri result = null;

                // A null intent, or a result code other than OK or CANCELED, delivers null.
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
                }
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            } else if(fileChooserCallback != null){
                if (resultCode == Activity.RESULT_CANCELED) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                    return;
                }

                Uri[] result = null;
                Uri uri = null;

                if (intent != null && resultCode == Activity.RESULT_OK) {
                    uri = intent.getData();
                }

                // The picked Uri is wrapped in a one-element array; with no data the array itself
                // is null.
                if (uri != null){
                    result = new Uri[]{uri};
                }
                fileChooserCallback.onReceiveValue(result);
                // Cleared so a later result is not delivered a second time.
                fileChooserCallback = null;
            }
        }
    }
}
