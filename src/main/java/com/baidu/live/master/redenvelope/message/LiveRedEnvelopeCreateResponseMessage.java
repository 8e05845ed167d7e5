/*
 * Decodes the reply to a red-envelope creation request, keeping the server's msg text and the ext
 * object found under data.
 */
package com.baidu.live.master.redenvelope.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveRedEnvelopeCreateResponseMessage extends JsonHttpResponsedMessage {
    public String errorTipMsg;
    public JSONObject extJsonObj;

    public LiveRedEnvelopeCreateResponseMessage() {
        super(1022883);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject data) throws Exception {
        super.decodeLogicInBackGround(resultCode, data);
        // msg is read whatever the result code, so failure text is kept as well.
        this.errorTipMsg = data.optString("msg");
        JSONObject redEnvelopeDetailJson = data.optJSONObject("data");
        if (redEnvelopeDetailJson != null) {
            // extJsonObj stays null when data or ext is missing.
            this.extJsonObj = redEnvelopeDetailJson.optJSONObject("ext");
        }
    }
}
