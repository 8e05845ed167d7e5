/*
 * Decodes the reply to command 1022880 into a page of Question objects plus a flag for more pages.
 */
package com.baidu.live.master.liveanswer.message;

import com.baidu.live.master.liveanswer.data.Question;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public  class LiveEcQuestionResponseMessage extends JsonHttpResponsedMessage {

    /**
     * Read from hash_more; false when data or the key is absent.
     */
    public boolean hashMore;
    /**
     * Never null; left empty when data or list is missing or empty.
     */
    public List<Question> dataList = new ArrayList<>();

    public LiveEcQuestionResponseMessage() {
        super(1022880);
    }

    @Override
    public void decodeLogicInBackGround(int errCode, JSONObject dataJson) throws Exception {
        super.decodeLogicInBackGround(errCode, dataJson);

        JSONObject jo = dataJson.optJSONObject("data");
        if(null == jo){
            return;
        }
        hashMore = jo.optBoolean("hash_more");
        JSONArray ja = jo.optJSONArray("list");

        if(null == ja || ja.length() == 0){
            return;
        }

        int len = ja.length();
        for(int i=0; i< len; i++){

            JSONObject jo2 = ja.optJSONObject(i);
            // Entries that are not objects are skipped, so dataList can be shorter than the array.
            if(null != jo2){

                Question q = new Question();
                q.parseJson(jo2);
                dataList.add(q);
            }
        }

    }

}
