package com.baidu.live.master.debugtools;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends debug requests and reports each result back tagged with the cmd it was sent under.
 */
public interface DebugRequestApi {

    /**
     * 发送接口请求
     *  @param cmd
     * @param url
     * @param params
     */
    void sendRequest(int cmd, String url, Map<String, String> params);

    /**
     * 设置请求结果监听
     *  @param responseListener
     */
    void setResponseListener(ResponseListener responseListener);

    /**
     * 释放
     */
    void release();

    /**
     * Both callbacks carry the request cmd, so one listener can serve several commands.
     */
    public interface ResponseListener {
        /**
         * 请求成功
         * @param requestCmd
         * @param result
         */
        void onSuccess(int requestCmd, JSONObject result);

        /**
         * 请求失败，返回错误信息
         * @param requestCmd
         * @param errorString
         */
        void onError(int requestCmd, String errorString);
    }
}
