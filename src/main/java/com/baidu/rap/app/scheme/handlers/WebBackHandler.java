/*
 * Lets a web page take over the back key of its WebViewActivity. It switches the activity's
 * callback on and, when handlerName is given, sets the callback name. Calls that do not come from
 * a web view get a 902 reply.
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
 * 重写back键
 */
@RouteTarget(module = "/backHandler", page = "webview")
public class WebBackHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder builder) {
        if (!builder.isEnterLog() || !(context instanceof WebViewActivity)) {
            JSONObject data = new JSONObject();
            sendResult(builder, 902, "非webview调用", data);
            return true;
        }

        WebViewActivity activity = (WebViewActivity)context;
        // The callback is enabled before the name is checked. A call without handlerName therefore
        // still turns the callback on and keeps any name set earlier.
        activity.setCallbackEnabled(true);

        String handlerName  = builder.getStringParam("handlerName");
        if(!TextUtils.isEmpty(handlerName)){
            activity.setCallbackName(handlerName);
        }
        JSONObject data = new JSONObject();
        sendResult(builder, 0, "成功", data);


        return true;
    }
}
