/*
 * Decodes the fan-group answer. After the base decode, the "data" object, when present, is parsed
 * into a FanBaseBean.
 */
package com.baidu.live.master.message;

import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.FanBaseBean;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * 粉丝团信息: {data: {group_id, group_image, group_name, group_num, group_status}}; fanBaseInfo stays null when
 * the answer has no data.
 */
public class LiveGetFanBaseInfoResponseMessage extends JsonHttpResponsedMessage {
    public FanBaseBean fanBaseInfo;

    public LiveGetFanBaseInfoResponseMessage() {
        super(LiveCommands.CDM_FAN_BASE_INFO);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(statusCode, json);
        // The error code is not consulted. Only whether a "data" object exists decides if
        // fanBaseInfo is set, and a null body counts as no data.
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (data != null) {
            fanBaseInfo = new FanBaseBean().parseFrom(data);
        }
    }
}
