/*
 * Contract for sending a red-envelope request by command, URL and parameters, then reporting that
 * command with either a JSON result or an error message.
 */
package com.baidu.live.master.redenvelope.model2;

import java.util.Map;

import org.json.JSONObject;

public interface RedEnvelopeSender {

    public interface SenderCallback {
        void onError(int command, String errMsg);

        void onSuccess(int command, JSONObject result);
    }

    void release();

    void sendRequest(int command, String url, Map<String, String> params);

    void setCallback(SenderCallback senderCallback);
}
