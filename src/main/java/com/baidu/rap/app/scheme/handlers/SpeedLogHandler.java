/*
 * Reports two timing values to a page running in WebViewActivity, under data with status 0. c_ct
 * is the launch time ActivityHandler stored in the intent, and c_fet is the activity's last resume
 * time. A context that is not a WebViewActivity, or request.isEnterLog() being false, gives 902,
 * as does a failure while building the result.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONObject;

@RouteTarget(module = "/getSpeedLogData", page = "log")
public class SpeedLogHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder request) {
        if (request.isEnterLog() && context instanceof WebViewActivity) {
            WebViewActivity w = (WebViewActivity) context;
            // Falls back to 0 when the intent has no such extra, for example when ActivityHandler
            // ran with null request extras.
            long c_ct = w.getIntent().getLongExtra(ActivityHandler.KEY_SCHEME_INVOKE_TIME, 0);

            JSONObject data = new JSONObject();
            try {
                data.put("c_ct", c_ct);
                data.put("c_fet", w.getLastResumeTime());
                this.sendResult(request, 0, "成功", data);

            } catch (Exception e) {
                this.sendResult(request, 902, "创建结果失败", new JSONObject());
            }

        } else {
            this.sendResult(request, 902, "非webview调用", new JSONObject());
        }

        return true;
    }

}
