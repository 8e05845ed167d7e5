/*
 * Decodes the reply to command 1021189, reading status from the data object; if data is absent,
 * status stays 0.
 */
package com.baidu.live.master.liveanswer.message;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public  class AlaAnswerResponseMessage extends JsonHttpResponsedMessage {

    private int status;

    public AlaAnswerResponseMessage() {
        super(1021189);
    }

    @Override
    public void decodeLogicInBackGround(int errCode, JSONObject dataJson) throws Exception {
        super.decodeLogicInBackGround(errCode, dataJson);
        JSONObject jo = dataJson.optJSONObject("data");
        if(null == jo){
            return;
        }
        status = jo.optInt("status");
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads the status that was requested, not the one returned: true when the request asked for
     * 2, the value of STATUS_ANSWERED.
     */
    public boolean isFinishAnswer(){

        AlaAnswerRequestMessage req =  (AlaAnswerRequestMessage)getOrginalMessage();
        return 2 == req.getStatus();
    }

}
