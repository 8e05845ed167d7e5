/*
 * Lets a web page turn swipe-to-go-back on or off in its WebViewActivity. A call from anywhere
 * else gets a 902 reply.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONObject;

/**
 * 设置是否可侧滑退出页面
 */
@RouteTarget(module = "/swipeBack", page = "webview")
public class SwipeBackHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder builder) {
        String enabled = builder.getStringParam("enabled");

        if (!builder.isEnterLog() || !(context instanceof WebViewActivity)) {
            JSONObject data = new JSONObject();
            sendResult(builder, 902, "非webview调用", data);
            // Returns true after sending 902, so the rejected call still counts as handled.
            return true;
        }

        // Only "1" and "0" change the setting. A missing or different value leaves the setting
        // unchanged but still gets a success reply.
        if (TextUtils.equals(enabled, "1")) {
            ((WebViewActivity)context).setSwipeEnable(true);
        } else if (TextUtils.equals(enabled, "0")) {
            ((WebViewActivity)context).setSwipeEnable(false);
        }

        JSONObject data = new JSONObject();
        sendResult(builder, 0, "成功", data);

        return true;

    }
}
