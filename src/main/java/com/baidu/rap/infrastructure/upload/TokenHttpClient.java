/*
 * Turns the asynchronous `MVideoClient` call to the "upload/gettoken" API into a blocking call. A
 * one-count latch is released by the success callback, the failure callback, or a synchronous
 * exception. The response is returned, or null on failure.
 */
package com.baidu.rap.infrastructure.upload;

import android.util.Pair;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequestWithUrl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.HttpUrl;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 获取Token数据
 */

public class TokenHttpClient {
    private int retryTimes;
    private String serverUrl;
    private int tryCount;
    /**
     * Accumulates across calls on the same instance and is read through `getLog`.
     */
    private StringBuffer logBuilder = new StringBuffer();
    private ArrayList<NameValuePair> params;

    public JSONObject requestToken(int retryTimes, String url, ArrayList<NameValuePair> params) {
        final CountDownLatch latch = new CountDownLatch(1);
        this.retryTimes = retryTimes;
        tryCount = 0;
        this.params = params;
        this.serverUrl = url;
        // A one-element array lets the anonymous callback store the result for the waiting thread.
        final JSONObject[] response = {null};
        try {
            MVideoRequestWithUrl newRequest = new MVideoRequestWithUrl() {
                @Override
                public HttpUrl getHttpUrl() {
                    return HttpUrl.parse(url);
                }

                @Override
                public List<Pair<String, String>> getParameters() {
                    List<Pair<String, String>> newDatas = new LinkedList<>();
                    // Reads the params field that was set at the start of `requestToken`.
                    for (NameValuePair data : TokenHttpClient.this.params) {
                        newDatas.add(new Pair<String, String>(data.getName(), data.getValue()));
                    }
                    return newDatas;
                }

                @Override
                public String getApiName() {
                    return "upload/gettoken";
                }
            };

            MVideoClient.getInstance().call(newRequest, new MVideoCallback() {
                @Override
                public void onResponse(JSONObject responseJSONObject) {
                    response[0] = responseJSONObject;
                    if(latch != null){
                        latch.countDown();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // On failure nothing is stored, so the method returns null.
                    if(latch != null){
                        latch.countDown();
                    }
                }
            });
        } catch (Exception e) {
            logBuilder.append(',').append(e.getMessage()).append(',');
            // Releases the latch here as well, so that a call which throws does not leave `await`
            // blocked.
            latch.countDown();
        }
        logBuilder.append("tryTimes:").append(tryCount);
        try {
            // Waits without a timeout, so the calling thread blocks until a callback or the catch
            // block counts down.
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag and falls through to return whatever `response` holds,
            // possibly null.
            Thread.currentThread().interrupt();
        }
        return response[0];
    }

    public String getLog() {
        return logBuilder.toString();
    }
}
