package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The entrance to sending red envelopes with gifts.
 */
public class LiveRedEnvelopeSendEntranceInfo {

    /** whether the entrance shows in the gift panel, and how it looks there */
    public boolean switchOn;
    public String tag;
    public String thumbnailUrl;
    public String name;
    public String tip;

    /**
     * Null for a null json.
     */
    public static LiveRedEnvelopeSendEntranceInfo parseJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        LiveRedEnvelopeSendEntranceInfo info = new LiveRedEnvelopeSendEntranceInfo();
        info.switchOn = json.optInt("switch") == 1;
        info.tag = json.optString("tag");
        info.thumbnailUrl = json.optString("icon");
        info.name = json.optString("name");
        info.tip = json.optString("tip");
        return info;
    }
}
