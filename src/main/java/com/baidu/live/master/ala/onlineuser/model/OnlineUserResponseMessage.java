/*
 * Response message for command 1021210. After the base class has decoded the common fields in the
 * background, it parses the "data" object into OnlineUserData.
 */
package com.baidu.live.master.ala.onlineuser.model;

import com.baidu.live.master.ala.onlineuser.data.OnlineUserData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class OnlineUserResponseMessage extends JsonHttpResponsedMessage{
    private OnlineUserData mData;

    public OnlineUserResponseMessage() {
        super(1021210);
    }

    public OnlineUserData getData() {
        return mData;
    }

    @Override
    public void decodeLogicInBackGround(int errorCode, JSONObject jsonObject) throws Exception {
        super.decodeLogicInBackGround(errorCode, jsonObject);
        // mData stays null when the JSON is null, the base decoding reported an error, or "data"
        // is absent, so getData can return null.
        if (jsonObject != null && !hasError()) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson == null) {
                return;
            }
            mData = new OnlineUserData();
            mData.parseJson(dataJson);
        }
    }
}
