/*
 * Makes sure the user is logged in for a scheme request. If not, handle starts the login flow, and
 * the inner callback reports the outcome later; if already logged in, it reports success at once.
 * request.isEnterLog() picks how each outcome is sent. One way is a JS result with a status and a
 * localized message, plus the bduss value on success. The other is a boolean passed to the
 * request's callback.
 */
package com.baidu.rap.app.scheme.handlers;

import android.content.Context;

import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.R;
import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.login.LoginFlow;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.scheme.SchemeBuilder;
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler;
import com.baidu.rap.meta.annotation.RouteTarget;

import org.json.JSONException;
import org.json.JSONObject;

@RouteTarget(module = "/login", page = "utils")
public class LoginSchemeHandler extends BaseSchemeHandler {

    @Override
    public boolean handle(Context context, SchemeBuilder request) {
        if (context == null || request == null) {
            return false;
        }

        // handle returns true in both branches; in this branch the real result arrives later
        // through LoginResultCallback.
        if (!SapiLoginHelper.isLoggedIn()) {
            // 未登录时先走登录流程，结果在回调中处理
            LoginResultCallback loginCallback2 = new LoginResultCallback(context, request);

            LoginFlow.startLogin(context, loginCallback2);
        } else {
            if (request.isEnterLog()) {
                handleLoginSuccess(context, request);
            } else {
                reportSuccess(request);
            }
        }

        return true;
    }

    /**
     * An inner class, so it can call the outer handler's private report methods; it keeps the
     * context and request until login finishes.
     */
    private class LoginResultCallback
            implements LoginCallback2 {

        private Context context;

        private SchemeBuilder schemeRequest;

        public LoginResultCallback(Context iContext, SchemeBuilder request) {
            this.context = iContext;
            this.schemeRequest = request;
        }


        @Override
        public void onSuccess() {
            if (this.schemeRequest.isEnterLog()) {
                LoginSchemeHandler.this.handleLoginSuccess(this.context, this.schemeRequest);
            } else {
                LoginSchemeHandler.this.reportSuccess(this.schemeRequest);
            }
        }

        /**
         * A cancelled login is reported as a failure: status 1 in the JS form, or false in the
         * boolean form.
         */
        @Override
        public void onCancel() {
            if (this.schemeRequest.isEnterLog()) {
                LoginSchemeHandler.this.handleLoginFailure(this.context, this.schemeRequest);
            } else {
                LoginSchemeHandler.this.reportFailure(this.schemeRequest);
            }
        }

    }

    private void handleLoginSuccess(Context iContext, SchemeBuilder request) {
        String msg = iContext.getString(R.string.login_succ);
        JSONObject data = new JSONObject();

        try {
            // A JSONException here is only logged; success is still sent, with data that may lack
            // bduss.
            data.put("bduss", SapiLoginHelper.getBduss());

        } catch (JSONException e) {
            Logger2.logError(LoginSchemeHandler.class.getName(), e.toString());
        }

        // Status 0 means success; handleLoginFailure uses 1.
        this.sendResult(request, 0, msg, data);
    }

    private void handleLoginFailure(Context iContext, SchemeBuilder request) {
        String msg = iContext.getString(R.string.login_error);
        JSONObject data = new JSONObject();

        this.sendResult(request, 1, msg, data);
    }

    private void reportSuccess(SchemeBuilder request) {
        // Without a callback on the request, nothing is reported.
        if (request.getCallback() != null) {
            request.getCallback().onResult(request, true);
        }
    }

    private void reportFailure(SchemeBuilder request) {
        if (request.getCallback() != null) {
            request.getCallback().onResult(request, false);
        }
    }
}
