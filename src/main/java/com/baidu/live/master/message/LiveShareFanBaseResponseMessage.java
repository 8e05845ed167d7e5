/*
 * Decodes the fan-group share reply into one flag, true only when the nested "data" object holds a
 * non-empty group_id.
 */
package com.baidu.live.master.message;

import android.text.TextUtils;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 粉丝团分享，返回group_id不为空即分享成功
 */
public class LiveShareFanBaseResponseMessage extends JsonHttpResponsedMessage {

    public boolean isShareSuccess;

    public LiveShareFanBaseResponseMessage() {
        super(LiveCommands.CDM_FAN_BASE_SHARE);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject data) throws Exception {
        // A null body returns early; a missing data object or an empty group_id sets false.
        if (data == null) {
            return;
        }

        JSONObject dataObject = data.optJSONObject("data");
        isShareSuccess = dataObject != null && !TextUtils.isEmpty(dataObject.optString("group_id"));
    }
}
