/*
 * Keeps the whole decoded reply body for the caller instead of picking out fields, and takes its
 * command id from the constructor.
 */
package com.baidu.live.master.redenvelope.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class LiveRedEnvelopeSendResponseMessage extends JsonHttpResponsedMessage {
    private JSONObject result;

    public JSONObject getResult() {
        return this.result;
    }

    @Override
    public void decodeLogicInBackGround(int resultCode, JSONObject result) throws Exception {
        super.decodeLogicInBackGround(resultCode, result);
        // The full object is stored, not its data field, so callers read data themselves.
        this.result = result;
    }

    public LiveRedEnvelopeSendResponseMessage(int cmd) {
        super(cmd);
    }
}
