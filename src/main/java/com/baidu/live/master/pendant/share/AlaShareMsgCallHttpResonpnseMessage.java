/*
 * Response for HTTP command 1021045; decoding is done entirely by the JSON base class.
 */
package com.baidu.live.master.pendant.share;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class AlaShareMsgCallHttpResonpnseMessage extends JsonHttpResponsedMessage {
    public AlaShareMsgCallHttpResonpnseMessage() {
        super(1021045);
    }

    @Override
    public void decodeLogicInBackGround(int statusCode, JSONObject responseData) throws Exception {
        super.decodeLogicInBackGround(statusCode, responseData);
    }
}
