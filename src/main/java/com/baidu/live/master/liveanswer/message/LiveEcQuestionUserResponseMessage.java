/*
 * Decodes the reply to command 1022881, turning each object in data.question_list into a
 * Question.UserInfo2 that Question.loadUserInfo copies into its user list.
 */
package com.baidu.live.master.liveanswer.message;

import com.baidu.live.master.liveanswer.data.Question;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public  class LiveEcQuestionUserResponseMessage extends JsonHttpResponsedMessage {

    /**
     * Final and created at construction, so getDataList never returns null; the list is empty when
     * data or question_list is absent.
     */
    private final List<Question.UserInfo2> dataList = new ArrayList<>();

    public LiveEcQuestionUserResponseMessage() {
        super(1022881);
    }

    @Override
    public void decodeLogicInBackGround(int errCode, JSONObject dataJson) throws Exception {
        super.decodeLogicInBackGround(errCode, dataJson);

        JSONObject jo = dataJson.optJSONObject("data");
        if(null == jo){
            return;
        }

        JSONArray ja = jo.optJSONArray("question_list");

        if(null != ja && ja.length()>0){

            int len = ja.length();
            for(int i=0;i< len;i++){

                JSONObject jo2 = ja.optJSONObject(i);
                if(null != jo2){

                    Question.UserInfo2 ui = new Question.UserInfo2();
                    ui.parseJson(jo2);
                    dataList.add(ui);
                }
            }
        }


    }

    /**
     * Returns the list itself, not a copy; Question.loadUserInfo copies its contents with addAll.
     */
    public List<Question.UserInfo2> getDataList() {
        return dataList;
    }
}
