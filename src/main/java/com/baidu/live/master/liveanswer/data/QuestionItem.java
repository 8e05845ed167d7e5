/*
 * One question row in the answer list. parseJson fills it from JSON, and getType returns an id
 * shared by every item, which lets the list adapter tell items from titles. status is not read
 * from JSON; the caller sets it after parsing, as QuestionList does from the array the item came
 * from.
 */
package com.baidu.live.master.liveanswer.data;

import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.widget.listview.IAdapterData;

import org.json.JSONObject;

public  class QuestionItem implements IAdapterData {

    /**
     * 问答状态
     */
    public static final int STATUS_WAITING_ANSWER = 0;
    public static final int STATUS_ANSWERING = 1;
    public static final int STATUS_ANSWERED = 2;

    /**
     * Generated once when the class loads, so every QuestionItem reports the same id.
     */
    public static final BdUniqueId QUESTION_DATA_TYPE = BdUniqueId.gen();

    @Override
    public BdUniqueId getType() {
        return QUESTION_DATA_TYPE;
    }

    public String content;
    public String askId;
    public int totalMembers;
    public Answerer userInfo;
    public boolean isIntercept;

    public boolean canChecked;
    public long startAnswerTime;
    public long endAnswerTime;
    public long cTime;

    public int status;

    public int countdownTime;//倒计时时间

    public void parseJson(JSONObject object){
        if(null == object){
            return;
        }

       content = object.optString("content");
        askId = object.optString("ask_id");
        totalMembers = object.optInt("total_members");
        JSONObject jo = object.optJSONObject("userinfo");
        // An Answerer is created even when userinfo is missing; its fields then stay null.
        userInfo = new Answerer();
        userInfo.parseJson(jo);
        // canChecked is true only when checked is exactly 1.
        canChecked = 1 == object.optInt("checked");
        startAnswerTime = object.optLong("start_answer_time");
        endAnswerTime = object.optLong("end_answer_time");
        cTime = object.optLong("ctime");

        // Both are local state that the JSON does not carry, so each parse resets them.
        countdownTime = 0;
        isIntercept = false;
    }

    public static final class Answerer {

        public String uid;
        public String nickname;
        public String avatar;
        public void parseJson(JSONObject object){

            if(null == object){
                return;
            }

            uid = object.optString("uid");
            nickname = object.optString("nickname");
            avatar = object.optString("avatar");
        }
    }
}
