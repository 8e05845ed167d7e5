/*
 * HttpResponse whose onResponse ignores both status and body, so subclasses that need the payload
 * must override it.
 */
package com.baidu.live.msgext.response;

import com.baidu.live.msgframework.message.HttpResponse;

public class BaseResponseTask extends HttpResponse {

    public BaseResponseTask(int cmd) {
        super(cmd);
    }

    @Override
    public void onResponse(int statusCode, String content) throws Exception {
    }
}
