/*
 * Bridges OkHttp's asynchronous callback to the library's HttpCallback. Failures are wrapped in
 * HttpException and responses in OkHttpResponse, and cancelled calls report nothing at all.
 */
package com.baidu.ar.okhttp;

import com.baidu.ar.ihttp.HttpCallback;
import com.baidu.ar.ihttp.HttpException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OkHttpCallback implements Callback {

    final OkHttpRequest request;

    final HttpCallback callback;

    OkHttpCallback(OkHttpRequest request, HttpCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            // cancel request, do nothing
            return;
        }
        if (callback != null) {
            callback.onFailure(new HttpException(e));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (call.isCanceled()) {
            // The response is closed here because no wrapper takes it over once the call is
            // cancelled.
            response.close();
            return;
        }
        if (callback != null) {
            callback.onResponse(new OkHttpResponse(response));
        }
    }
}
