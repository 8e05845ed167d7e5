package com.im.impush.im.listener;

/**
 * Told the answer of a subscription query: the result code, the server's JSON and the user it
 * concerns.
 */
public interface SubscribeResultListener {
    void updateSubscribeResult(int code, String json, long buid);
}
