/*
 * Decodes the pendant reply by handing the whole data object to the RedEnvelope constructor and
 * exposing the result through a getter.
 */
package com.baidu.live.master.redenvelope.message;

import com.baidu.live.master.redenvelope.model.RedEnvelope;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveRedEnvelopePendantResponseMessage extends JsonHttpResponsedMessage {
    /**
     * Stays null when the reply has no data object, so callers of the getter must handle null.
     */
    private RedEnvelope redEnvelopePendantInfo;

    public LiveRedEnvelopePendantResponseMessage() {
        super(1022885);
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject data) throws Exception {
        super.decodeLogicInBackGround(resultCode, data);
        if (data.optJSONObject("data") != null) {
            this.redEnvelopePendantInfo = new RedEnvelope(data.optJSONObject("data"));
        }
    }

    public RedEnvelope getRedEnvelopePendantInfo() {
        return this.redEnvelopePendantInfo;
    }
}
