/*
 * Static wrappers that open WebViewActivity with a url and title, show a toast, and store or read
 * the passport domain as an int preference keyed PASS_DOMAIN.
 */
package com.baidu.rap.app.developer.helper;

import android.content.Context;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.app.webview.WebViewActivity;

public class DeveloperActions {

    public static void openWebView(Context context, String url, String title) {
        WebViewActivity.openWebView(context, url, title);
    }

    public static void setPassDomain(int oline) {
        PreferenceUtils.putInt2("PASS_DOMAIN", oline);
    }

    public static int getPassDomain() {
        // 0 is passed as the default value for this read.
        return PreferenceUtils.getInt2("PASS_DOMAIN", 0);
    }

    public static void showToast(String message) {
        ToastUtil2.showToastText(message);
    }
}
