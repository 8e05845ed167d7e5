package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The viewers' voice connection with the anchor.
 */
public class LiveSpeechData {
    /** 1 when the room takes paid voice connections */
    public int isSupportPay;
    /** the viewer a connection message is about */
    public String connectUserId;
    /** the state of that viewer's connection (4: ended) */
    public int status;

    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        isSupportPay = json.optInt("is_support_pay");
        isAnonymity = json.optInt("anonymity") == 1;
        anonymityName = json.optString("anonymity_name");
        applyUserName = json.optString("apply_user_name");
        text = json.optString("text");
        connectUserId = json.optString("connect_user_id");
        status = json.optInt("status");
    }

    /** An apply of a viewer to connect: whether they ask anonymously, the names shown, their words. */
    public boolean isAnonymity;
    public String anonymityName;
    public String applyUserName;
    public String text;
}
