/*
 * Keeps the raw JSON body of a debug response for getResult. The body is stored after the parent's
 * decoding runs.
 */
package com.baidu.live.master.debugtools;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class DebugToolsResponseMessage extends JsonHttpResponsedMessage {
    private JSONObject result;

    public DebugToolsResponseMessage(int cmd) {
        super(cmd);
    }

    public JSONObject getResult() {
        return result;
    }

    @Override
    public void decodeLogicInBackGround(int error, JSONObject rawData) throws Exception {
        super.decodeLogicInBackGround(error, rawData);
        // Stays null until background decoding runs.
        result = rawData;
    }

}
