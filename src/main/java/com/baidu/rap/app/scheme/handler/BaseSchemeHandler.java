/*
 * Shared base for scheme handlers. A constructor fills host, category and path from one of two
 * places: a RouteTarget annotation on the handler subclass itself, or a RouteOption annotation on
 * a target Activity class. If the annotation is absent, all three fall back to empty strings.
 * Subclasses implement handle and report back to the calling page through sendResult or
 * sendCallback. These wrap a status, message and data object into one JSON result and pass the
 * built JS call string to the request's callback.
 */
package com.baidu.rap.app.scheme.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.SchemeUrlBuilder;
import com.baidu.rap.app.scheme.dispatch.SchemeCallback;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONObject;

/**
 * 基础Scheme回调处理。
 */
public abstract class BaseSchemeHandler implements SchemeHandler {

    /**
     * host is filled from the annotation's scheme(), category from page() and path from module();
     * all three are empty strings when no annotation is present.
     */
    protected String host;
    protected String category;
    protected String path;
    /**
     * Set only by the Activity-class constructor and stays null with the no-arg constructor;
     * ActivityHandler returns false in that case.
     */
    protected Class<? extends Activity> targetActivity;

    /**
     * 从注解读取配置构造
     */
    public BaseSchemeHandler() {
        // getClass() yields the concrete subclass, so the annotation read is the one declared on
        // the subclass, for example CloseHandler, not on this base.
        Class<? extends BaseSchemeHandler> thisClass = this.getClass();
        RouteTarget pageDecl = thisClass.getAnnotation(RouteTarget.class);

        if (pageDecl != null) {
            this.host = pageDecl.scheme();
            this.category = pageDecl.page();
            this.path = pageDecl.module();
        } else {
            this.host = "";
            this.category = "";
            this.path = "";
        }
    }

    /**
     * 从目标Activity的注解读取配置构造
     */
    public BaseSchemeHandler(Class<? extends Activity> iTargetActivity) {
        this.targetActivity = iTargetActivity;
        // A null iTargetActivity throws a NullPointerException here, since the annotation is read
        // from it directly.
        RouteOption pageDecl = iTargetActivity.getAnnotation(RouteOption.class);

        if (pageDecl != null) {
            this.host = pageDecl.scheme();
            this.category = pageDecl.page();
            this.path = pageDecl.module();
        } else {
            this.host = "";
            this.category = "";
            this.path = "";
        }
    }


    /**
     *  发送回调
     */
    protected void sendCallback(SchemeBuilder request, int ret, String msg, JSONObject data, String callbackName) {
        // callbackName names the request parameter whose value is the JS function to call, for
        // example "callback" from sendResult or "onsuccess" from ShareHandler; nothing is sent
        // when that parameter is empty or the request has no callback.
        String callbackFuncName = request.getStringParam(callbackName);
        SchemeCallback schemeCallback = request.getCallback();

        if (schemeCallback != null && !TextUtils.isEmpty(callbackFuncName)) {
            try {
                JSONObject result = new JSONObject();
                // The result has the shape {"status": ret, "message": msg, "data": data}; for
                // example, sendResult(req, 902, ..., new JSONObject()) gives status 902 with an
                // empty data object.
                result.put("status", ret);
                result.put("message", msg);
                result.put("data", data);
                String jsCall = SchemeUrlBuilder.buildJsCall(callbackFuncName, result.toString());
                schemeCallback.onResult(request, jsCall);

            } catch (Exception e) {
                // JSON or callback failures are printed and swallowed, so callers never see an
                // exception from here.
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the request parameter named "callback" as the JS function name.
     */
    protected void sendResult(SchemeBuilder request, int ret, String msg, JSONObject data) {
        this.sendCallback(request, ret, msg, data, "callback");
    }
}
