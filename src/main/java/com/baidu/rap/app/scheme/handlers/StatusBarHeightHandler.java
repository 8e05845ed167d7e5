/*
 * Replies with the status bar height from ScreenUtils2 as {"height": value}, with code 0 and the
 * app's localized success string. There is no context type check, so it also answers outside web
 * views. It returns false only when writing the value into the JSON throws.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;

import com.baidu.rap.R;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONException;
import org.json.JSONObject;

@RouteTarget(module = "/getStatusBarHeight", page = "utils")
public class StatusBarHeightHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder builder) {

        JSONObject data = new JSONObject();

        try {
            data.put("height", ScreenUtils2.getStatusBarHeight());
            sendResult(builder, 0, context.getString(R.string.success), data);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
