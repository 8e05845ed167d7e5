/*
 * Decodes the reply to command 1021190 into a QuestionList and answers questions about the request
 * that caused it; getData is null when the reply has no data object.
 */
package com.baidu.live.master.liveanswer.message;

import com.baidu.live.master.liveanswer.data.QuestionList;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class AlaPraiseResponseMessage extends JsonHttpResponsedMessage {

    private QuestionList data;

    public AlaPraiseResponseMessage() {
        super(1021190);

    }

    @Override
    public void decodeLogicInBackGround(int errCode, JSONObject dataJson) throws Exception {
        super.decodeLogicInBackGround(errCode, dataJson);
        JSONObject jo = dataJson.optJSONObject("data");
        if(null == jo){
            return;
        }

        data = new QuestionList();
        data.parseJson(jo);
    }

    public QuestionList getData() {
        return data;
    }

    /**
     * True only when the original message is an AlaPraiseRequestMessage sent with status 1; any
     * other sender gives false.
     */
    public boolean isPraise() {
        if(getOrginalMessage() instanceof AlaPraiseRequestMessage){

            AlaPraiseRequestMessage apm = (AlaPraiseRequestMessage)getOrginalMessage();
            return  1 == apm.getStatus();
        }
        return false;
    }

    /**
     * Null when the original message is not an AlaPraiseRequestMessage.
     */
    public String getAskId() {
        if(getOrginalMessage() instanceof AlaPraiseRequestMessage){

            AlaPraiseRequestMessage apm = (AlaPraiseRequestMessage)getOrginalMessage();
            return  apm.getAskId();
        }
        return null;
    }

}
