/*
 * Reloads the calling WebViewActivity's web view when request.isEnterLog() is true and the context
 * is one, reporting status 0 via "callback"; otherwise it reports 902. handle returns true in both
 * cases, so only the callback shows the outcome.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONObject;

@RouteTarget(module = "/hideloading", page = "webview")
public class HideLoadingHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder request) {
        if (request.isEnterLog() && context instanceof WebViewActivity) {
            WebViewActivity w = (WebViewActivity) context;
            w.reloadWebView();
            this.sendResult(request, 0, "成功", new JSONObject());

        } else {
            this.sendResult(request, 902, "非webview调用", new JSONObject());
        }

        return true;
    }

}
