/*
 * Filters HTTP responses for one command. Null responses and command 1001536 pass through
 * unchanged. A JSON response carrying error code 1 clears the login state and is dropped by
 * returning null. Every other response is returned as is.
 */
package com.baidu.live.master.sdk.login.rule;

import com.baidu.live.master.adp.framework.controller.HttpResponsedRule;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.sdk.login.LoginManager2;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

public class LoginRequestRule extends HttpResponsedRule {

    @Override
    public ResponsedMessage process(ResponsedMessage responsedMessage) {
        // The cast is unchecked, so a response that is not an HttpResponsedMessage throws
        // ClassCastException here.
        return filterLoginResponse((HttpResponsedMessage) responsedMessage);
    }

    public LoginRequestRule(int cmd) {
        super(cmd);
    }

    public HttpResponsedMessage filterLoginResponse(HttpResponsedMessage responsedMessage) {
        if (responsedMessage == null) {
            return responsedMessage;
        }

        // This command is exempt from the error 1 check, so its responses are never dropped by
        // this rule.
        if (responsedMessage.getCmd() == 1001536) {
            return responsedMessage;
        }

        if (responsedMessage instanceof JsonHttpResponsedMessage) {
            JsonHttpResponsedMessage jsonMessage = (JsonHttpResponsedMessage) responsedMessage;
            LoginManager2 loginManager = LoginManager2.getInstance();
            // Error code 1: reset the login state and swallow the response
            if (jsonMessage.getError() == 1) {
                loginManager.clearLoginState();
                return null;
            }
        }

        return responsedMessage;
    }
}
