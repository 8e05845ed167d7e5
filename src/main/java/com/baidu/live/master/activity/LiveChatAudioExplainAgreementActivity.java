/*
 * Shows the web page passed in the "url" extra inside a WebView under a titled bar whose left
 * control goes back. The base activity's loading indicator is shown when each page starts and
 * hidden when it finishes. Links open inside the same WebView, and JavaScript is on while file
 * access and script-opened windows are off.
 */
package com.baidu.live.master.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.live.sdk.res.R;
import com.baidu.live.master.bjhlive.activity.LiveBaseActivity;
import com.baidu.live.master.bjhlive.widget.CommonTitleBar;

public class LiveChatAudioExplainAgreementActivity extends LiveBaseActivity {

    /**
     * 启动方法
     *
     * @param context 上下文
     * @param url     网页URL
     */
    public static void start(Context context, String url) {
        // The page address travels in the "url" extra, which onCreate reads back under the same
        // key.
        Intent intent = new Intent(context, LiveChatAudioExplainAgreementActivity.class);
        intent.putExtra("url", url); // 传递网址
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_master_activity_webview_live_show);

        CommonTitleBar titleBar = findViewById(R.id.live_chat_title_bar);//使用 CommonTitleBar 进行标题设置
        titleBar.setTitle("连麦说明及注意事项");
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        WebView webView = findViewById(R.id.wv_right_content);
        // Read once at creation; pages reached later through links are loaded by the WebViewClient
        // below.
        String url = getIntent().getStringExtra("url");
        //网页配置
        WebSettings webSettings = webView.getSettings();
        //启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置 WebView 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 缩放设置
        webSettings.setSupportZoom(true);//支持缩放操作
        webSettings.setBuiltInZoomControls(true);//启用内置缩放
        // Pinch zoom stays on through the built-in controls, but their on-screen buttons are
        // hidden.
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //文件访问配置
        webSettings.setAllowFileAccess(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        //资源加载配置
        webSettings.setLoadsImagesAutomatically(true);

        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置 WebViewClient 和 WebChromeClient
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The indicator comes from the base activity and stays up until onPageFinished for
                // the same load.
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each link in this WebView and returns true so the system does not pass it
                // to another app.
                view.loadUrl(url); // 在 WebView 中加载链接
                return true;
            }
        });
        // 加载网址
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
