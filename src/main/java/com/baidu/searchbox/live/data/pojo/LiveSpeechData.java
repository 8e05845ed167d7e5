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
    /** the state of that viewer's connection (2: in the chat, 4: ended) */
    public int status;
    /** the connected viewer's name and picture, and whether their microphone is muted */
    public String nickName;
    public String avatar;
    public boolean isMute;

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
        nickName = json.optString("nickname");
        avatar = json.optString("avatar");
        isMute = json.optInt("is_mute") == 1;
        if (json.has("price_tdou")) {
            priceTdou = json.optLong("price_tdou");
        }
        if (json.has("price_rmb")) {
            priceRmb = json.optInt("price_rmb");
        }
        bubbleWaitTs = json.optInt("bubble_wait_ts", 5);
        globalBubbleCount = json.optInt("global_bubble_count", 1);
    }

    /** An apply of a viewer to connect: whether they ask anonymously, the names shown, their words. */
    public boolean isAnonymity;
    public String anonymityName;
    public String applyUserName;
    public String text;

    /**
     * The paid (faster) voice connection: its price in T-beans and in money (null when the room names
     * none), how many seconds its guide bubble stays, and how often a day the bubble may show.
     */
    public Long priceTdou;
    public Integer priceRmb;
    public int bubbleWaitTs;
    public int globalBubbleCount;
}
