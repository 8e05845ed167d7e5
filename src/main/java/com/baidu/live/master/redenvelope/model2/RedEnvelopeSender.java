package com.baidu.live.master.redenvelope.model2;

import java.util.Map;

import org.json.JSONObject;

/**
 * Callbacks get back the command passed to sendRequest, so one callback can serve several
 * commands.
 */
public interface RedEnvelopeSender {

    public interface SenderCallback {
        void onError(int i, String str);

        void onSuccess(int i, JSONObject jSONObject);
    }

    void release();

    void sendRequest(int i, String str, Map<String, String> map);

    void setCallback(SenderCallback senderCallback);
}
