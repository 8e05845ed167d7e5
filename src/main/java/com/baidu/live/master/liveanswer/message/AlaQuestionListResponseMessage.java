/*
 * Decodes the reply to command 1021188 into a QuestionList built from the data object. getData
 * returns null when the reply carries no data object, and an object with an empty list when data
 * holds no questions.
 */
package com.baidu.live.master.liveanswer.message;

import com.baidu.live.master.liveanswer.data.QuestionList;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class AlaQuestionListResponseMessage extends JsonHttpResponsedMessage {

    private QuestionList data;

    public AlaQuestionListResponseMessage() {
        super(1021188);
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

}
