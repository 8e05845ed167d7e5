/*
 * Decodes the HTTP reply for command 1021183 into a user card. After the base class parses the
 * JSON, and only when it reports no error, the "data" object is parsed into AlaUserCardInfoData;
 * otherwise getData() stays null.
 */
package com.baidu.live.master.ala.person;

import com.baidu.live.master.data.AlaUserCardInfoData;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class AlaUserCardInfoResponseMessage extends JsonHttpResponsedMessage {
    private AlaUserCardInfoData mData;

    public AlaUserCardInfoResponseMessage() {
        super(1021183);
    }

    public AlaUserCardInfoData getData() {
        return this.mData;
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json != null && !hasError()) {
            JSONObject jsonData = json.optJSONObject("data");
            if (jsonData != null) {
                this.mData = new AlaUserCardInfoData();
                this.mData.parserJson(jsonData);
            }
        }
    }
}
