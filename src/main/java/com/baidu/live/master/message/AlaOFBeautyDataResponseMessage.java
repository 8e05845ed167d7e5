package com.baidu.live.master.message;

import android.text.TextUtils;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * The OrangeFilter beauty panel's data ({"sign_key", "config"}): a config comes only when it changed since the sign
 * key sent; its new sign key is kept for the next request, and the config is to be saved.
 */
public class AlaOFBeautyDataResponseMessage extends JsonHttpResponsedMessage {
    private JSONObject beautyData;
    private boolean needSave;

    public AlaOFBeautyDataResponseMessage() {
        super(LiveCommands.CMD_GET_OF_BEAUTY_DATA);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        JSONObject data = json == null || getError() != 0 ? null : json.optJSONObject("data");
        beautyData = data == null ? null : data.optJSONObject("config");
        String signKey = data == null ? "" : data.optString("sign_key");
        needSave = beautyData != null && !TextUtils.isEmpty(signKey);
        if (needSave) {
            AlaSettings.getInstance().putString("net_beauty_sign_key", signKey);
        }
    }

    public JSONObject getBeautyDataJsonObject() {
        return beautyData;
    }

    public boolean isNeedSave() {
        return needSave;
    }
}
