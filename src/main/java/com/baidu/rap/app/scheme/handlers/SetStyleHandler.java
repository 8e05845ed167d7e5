/*
 * Applies style values from the builder's extras to the hosting WebViewActivity and replies to the
 * page. The reply is 0 on success, 902 with the exception message if applying throws, and 902 when
 * the call does not come from a web view. It always returns true, so the request counts as handled
 * even when it fails.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONObject;

@RouteTarget(module = "/setStyle", page = "webview")
public class SetStyleHandler extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, SchemeBuilder builder) {
        if(builder.isEnterLog() && context instanceof WebViewActivity){
            try{
                ((WebViewActivity)context).applyStyleFromBundle(builder.getExtras());
                JSONObject data = new JSONObject();
                sendResult(builder, 0, "成功", data);
            }catch (Exception e){
                JSONObject data = new JSONObject();
                sendResult(builder, 902, e.getMessage(), data);
            }
        }else{
            JSONObject data = new JSONObject();
            sendResult(builder, 902, "非webview调用", data);
        }

        return true;
    }
}
