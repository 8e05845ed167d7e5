/*
 * Takes a URI from the "scheme" parameter and checks that it has a scheme part and that the scheme
 * is whitelisted. It then dispatches the URI as an inner route and reports the outcome. The codes
 * are 201 for no scheme, 401 for a scheme outside the whitelist, 0 when dispatch succeeds, and 903
 * when dispatch returns false or anything is thrown.
 */
package com.baidu.rap.app.scheme.external;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.app.scheme.handlers.ExternalSchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONObject;

/**
 * @description 外链
 */
@RouteTarget(module = "/launch3rdApp", page = "growth")
@Deprecated
public class LaunchThirdAppScheme extends BaseSchemeHandler {
    @Override
    public boolean handle(Context context, SchemeBuilder scheme) {
        try {
            String url = scheme.getStringParam("scheme");
            Uri uri = Uri.parse(url);
            // A string with no scheme part, such as "page/home" with no colon, stops here with
            // 201.
            if (TextUtils.isEmpty(uri.getScheme())) {
                sendResult(scheme, 201, "解析失败，请检查调起协议是否合法", new JSONObject());
                return true;
            }

            if (!ExternalSchemeHandler.isWhitelistedScheme(uri.getScheme())) {
                sendResult(scheme, 401, "不在下发白名单中", new JSONObject());
                return true;
            }

            // The inner builder is dispatched with the same context, and only its boolean result
            // decides between 0 and 903.
            SchemeBuilder inner = new SchemeBuilder(uri);
            if (inner.dispatch(context)) {
                sendResult(scheme, 0, "成功", new JSONObject());
            } else {
                sendResult(scheme, 903, "失败", new JSONObject());
            }

            return true;
        } catch (Throwable e) {
            // Catching Throwable turns errors raised while parsing or dispatching into a 903
            // result, and true is still returned.
            sendResult(scheme, 903, e.getMessage(), new JSONObject());
            return true;
        }
    }

}
