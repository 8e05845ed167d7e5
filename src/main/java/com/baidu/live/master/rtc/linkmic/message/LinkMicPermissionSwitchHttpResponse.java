/*
 * Parses the user-permission response (command 1003415) by copying the integer
 * "has_speech_connect" from the "data" object into a public field.
 */
package com.baidu.live.master.rtc.linkmic.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LinkMicPermissionSwitchHttpResponse extends JsonHttpResponsedMessage {

    private static final String KEY_HAS_SPEECH_CONNECT = "has_speech_connect";
    /**
     * Stays 0 when the response has no "data" object or no such key; the module reads it directly
     * after decoding.
     */
    public int mAudioChatPermissionSwitch = 0;

    public LinkMicPermissionSwitchHttpResponse() {
        super(1003415);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json != null && cmd == 1003415) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                mAudioChatPermissionSwitch = data.optInt(KEY_HAS_SPEECH_CONNECT, 0);
            }
        }
    }
}
