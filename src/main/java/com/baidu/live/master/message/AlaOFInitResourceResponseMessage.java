package com.baidu.live.master.message;

import android.text.TextUtils;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * Where the OrangeFilter beauty's resource package is ({"sign_key", "config"}): a config comes only when it changed since the sign
 * key sent; its new sign key is kept for the next request, and the config is to be saved.
 */
public class AlaOFInitResourceResponseMessage extends JsonHttpResponsedMessage {
    private JSONObject initResource;
    private boolean needSave;

    public AlaOFInitResourceResponseMessage() {
        super(LiveCommands.CMD_GET_OF_INIT_RESOURCE);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        JSONObject data = json == null || getError() != 0 ? null : json.optJSONObject("data");
        initResource = data == null ? null : data.optJSONObject("config");
        String signKey = data == null ? "" : data.optString("sign_key");
        needSave = initResource != null && !TextUtils.isEmpty(signKey);
        if (needSave) {
            AlaSettings.getInstance().putString("net_resource_sign_key", signKey);
        }
    }

    public JSONObject getInitResourceJsonObject() {
        return initResource;
    }

    public boolean isNeedSave() {
        return needSave;
    }
}
