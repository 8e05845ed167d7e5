/*
 * Holds one user's state from pushed link-mic data; loadFromJson fills it from a JSON object and
 * leaves every field untouched when given null.
 */
package com.baidu.live.master.rtc.linkmic.bean;

import org.json.JSONObject;

/**
 * 下发的连麦数据
 */
public class LinkMicSpeechData {
    public long connectUserId;
    public String avatar;
    public String nickName;
    public int status;
    public boolean isMute;

    public void loadFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        connectUserId = jsonObject.optLong("user_id");
        avatar = jsonObject.optString("portrait");
        nickName = jsonObject.optString("user_name");
        status = jsonObject.optInt("connect_status");
        // Only an is_mute of exactly 1 counts as muted; a missing key or any other value gives
        // false.
        isMute = jsonObject.optInt("is_mute") == 1;
    }
}
