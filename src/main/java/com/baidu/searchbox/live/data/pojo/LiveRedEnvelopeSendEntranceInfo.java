package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The entrance to sending red envelopes with gifts.
 */
public class LiveRedEnvelopeSendEntranceInfo {

    /**
     * Null for a null json.
     */
    public static LiveRedEnvelopeSendEntranceInfo parseJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveRedEnvelopeSendEntranceInfo info = new LiveRedEnvelopeSendEntranceInfo();
        return info;
    }
}
