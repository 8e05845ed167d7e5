/*
 * Enables JavaScript and registers an "Xsw" script object whose wgz method builds a JSON object
 * and returns the string that FH.xgz returns for it. The JSON holds the script's argument, the
 * current page URL, the cuid and the login uid. Registration happens only above API 16, where
 * scripts can reach only methods marked @JavascriptInterface.
 */
package com.baidu.rap.app.webview;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.baidu.sofire.ac.FH;

import common.network.RequestParams;

import com.baidu.rap.app.login.SapiLoginHelper;

import org.json.JSONObject;

public class XswJsBridge {
    private Context context;
    private WebView webView;

    public static void attachJsBridge(final WebView web) {
        try {
            // The bridge holds the application context rather than the view's context.
            final Context context = web.getContext().getApplicationContext();
            if (Build.VERSION.SDK_INT > 16) {
                web.getSettings().setJavaScriptEnabled(true);
                web.addJavascriptInterface(new XswJsBridge(context, web), "Xsw");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public XswJsBridge(Context ctx, WebView webView) {
        context = ctx;
        this.webView = webView;
    }

    // 由页面脚本按名称调用
    @JavascriptInterface
    public String wgz(String js) {
        return buildSignedPayload(js);
    }

    private String buildSignedPayload(String js) {
        // The empty string is returned when any step throws.
        String newPl = "";
        try {
            JSONObject jsonObject = new JSONObject();
            String url = webView.getUrl();
            jsonObject.put("js", js);
            // getUrl can be null, and org.json then leaves out the "url" key.
            jsonObject.put("url", url);
            jsonObject.put("c", getCuid());
            jsonObject.put("a", getLoginToken());
            newPl = FH.xgz(context, jsonObject.toString());
        } catch (Throwable e) {
        }
        return newPl;
    }

    public String getCuid() {
        return RequestParams.getCuid();
    }

    public String getLoginToken() {
        // The value put under "a" is the uid from SapiLoginHelper.
        return SapiLoginHelper.getUid();
    }

}
