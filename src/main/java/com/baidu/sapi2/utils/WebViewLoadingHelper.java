/*
 * Builds the status views a SapiWebView shows around page loads and hands them to the web view
 * through its setters. initWebView is the entry point. It installs a no-network view and a timeout
 * view, both made by createTimeoutView, then either a sweep-light loading view or a thin progress
 * bar. The error views carry a retry button that hides the view and reloads the page. Their
 * colours follow the dark-mode flag read from SapiAccountManager's configuration.
 */
package com.baidu.sapi2.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.sdk.resources.R;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.views.SweepLightLoadingView;

/**
 * SapiWebView 加载状态视图
 */
public class WebViewLoadingHelper {

    /**
     * 初始化 SapiWebView
     *
     * @param context 上下文
     * @param webView 需要设置加载状态视图的 webview
     * @param isUseSweepLoadingView 是否使用扫光Loading页面，否则使用进度条
     */
    public static void initWebView(Context context, SapiWebView webView, boolean isUseSweepLoadingView) {
        // The no-network and timeout slots each call createTimeoutView, so each gets its own
        // freshly inflated view rather than sharing one instance.
        setupNoNetworkView(context, webView);
        setupTimeoutView(context, webView);
        if (isUseSweepLoadingView) {
            setupLoadingView(context, webView);
        } else {
            setupProgressBar(context, webView);
        }
    }

    /**
     * 设置网页进度条
     */
    private static void setupProgressBar(Context context, SapiWebView webView) {
        // Any Throwable from building or installing the bar is logged and swallowed, so
        // initWebView still returns normally and the web view is simply left without a progress
        // bar.
        try {
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // Absolute-layout params pin the bar at x 0, y 0 across the full width, 2 dp tall
            // after conversion to pixels.
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams
                    (AbsoluteLayout.LayoutParams.MATCH_PARENT,
                            SapiUtils.dip2px(context, 2.0f),
                            0,
                            0);
            progressBar.setLayoutParams(params);
            progressBar.setBackgroundColor(context.getResources().getColor(R.color.sapi_sdk_dark_mode_color));
            webView.setProgressBar(progressBar);
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    /**
     * 设置扫光Loading页面
     */
    private static void setupLoadingView(Context context, SapiWebView webView) {
        SweepLightLoadingView sweepLightLoadingView = new SweepLightLoadingView(context);
        webView.setWebviewLoadingView(sweepLightLoadingView);
    }

    /**
     * 设置 webview 超时页面
     *
     * @param context webview 所在的上下文
     * @param webView 设置超时页面的 webview
     */
    private static void setupTimeoutView(Context context, SapiWebView webView) {
        webView.setTimeoutView(createTimeoutView(context, webView));
    }


    private static void setupNoNetworkView(Context context, com.baidu.sapi2.SapiWebView webView) {
        webView.setNoNetworkView(createTimeoutView(context, webView));
    }

    /**
     * Public and typed on a plain WebView, so it can be used outside initWebView; every call
     * inflates a new view with no parent.
     */
    public static View createTimeoutView(final Context context, final WebView webView) {
        final View timeoutView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_sapi_sdk_loading_timeout, null);

        Button mRetry = (Button) timeoutView.findViewById(R.id.btn_retry);


        // Only isDarkMode is checked here; the dark variant recolours the background, the message
        // text, the icon and the retry button.
        if (SapiAccountManager.getInstance().getConfignation().isDarkMode) {
            if (timeoutView != null) {
                LinearLayout sapi_sdk_loading_timeout_bg_layout = (LinearLayout) timeoutView.findViewById(R.id.sapi_sdk_loading_timeout_bg_layout);
                ImageView sapi_sdk_loading_timeout_iv = (ImageView) timeoutView.findViewById(R.id.sapi_sdk_loading_timeout_iv);
                TextView sapi_sdk_loading_timeout_tv = (TextView) timeoutView.findViewById(R.id.sapi_sdk_loading_timeout_tv);
                sapi_sdk_loading_timeout_bg_layout.setBackgroundColor(context.getResources().getColor(R.color.sapi_sdk_dark_mode_color));
                sapi_sdk_loading_timeout_tv.setTextColor(context.getResources().getColor(R.color.sapi_sdk_dark_mode_no_network_tv_color));
                sapi_sdk_loading_timeout_iv.setImageResource(R.drawable.sapi_sdk_icon_connection_failed_dark);
                mRetry.setBackgroundResource(R.drawable.sapi_sdk_btn_gray);
                Resources res = context.getResources();
                if (res != null) {
                    mRetry.setTextColor(res.getColorStateList(R.color.sapi_sdk_text_white));
                }
            }

        }


        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry work is posted to the web view's queue rather than run inside the
                // click. INVISIBLE hides the error view but keeps its layout space, and only the
                // view this button belongs to is hidden before the reload.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        timeoutView.setVisibility(View.INVISIBLE);
                        webView.reload();
                    }
                });

            }
        });
        return timeoutView;
    }
}
