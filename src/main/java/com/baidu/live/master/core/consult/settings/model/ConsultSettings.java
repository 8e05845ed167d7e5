package com.baidu.live.master.core.consult.settings.model;

import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Consult payment settings of a room, filled from the "data" object of the payment list reply.
 */
public class ConsultSettings {
    public boolean askEnable;
    public ArrayList<AskQuestionFee> askQuestionList;
    public boolean delayConsultEnable;
    public boolean hasDelayConsultRec;
    public ArrayList<SpeechConnectInfo> paySpeechList;
    public int speechConnectFee;
    public String speechConnectPreTitle;
    public int speechConnectTime;
    public int speechConnectType;
    public boolean speechEnable;

    /**
     * A null object leaves all fields untouched. A flag is true only when its int is exactly 1,
     * and a missing key reads as 0, which gives false.
     */
    public void parseFromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        boolean z = true;
        this.speechEnable = jSONObject.optInt("enable") == 1;
        this.askEnable = jSONObject.optInt("has_ask") == 1;
        this.delayConsultEnable = jSONObject.optInt("has_delay_consult") == 1;
        this.speechConnectType = jSONObject.optInt("speech_connect_type");
        this.speechConnectFee = jSONObject.optInt("speech_connect_fee");
        this.speechConnectPreTitle = jSONObject.optString("speech_connect_pre_title");
        // The list stays null, not empty, when the array is missing or empty. Entries that are not
        // objects are skipped, so the list can be shorter than the array.
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("pay_speech_list");
        if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() > 0) {
            this.paySpeechList = new ArrayList<>();
            for (int i = 0; i < jSONArrayOptJSONArray.length(); i++) {
                JSONObject jSONObjectOptJSONObject = jSONArrayOptJSONArray.optJSONObject(i);
                if (jSONObjectOptJSONObject != null) {
                    SpeechConnectInfo speechConnectInfo = new SpeechConnectInfo();
                    speechConnectInfo.parseFromJson(jSONObjectOptJSONObject);
                    this.paySpeechList.add(speechConnectInfo);
                }
            }
        }
        JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("ask_question_list");
        if (jSONArrayOptJSONArray2 != null && jSONArrayOptJSONArray2.length() > 0) {
            this.askQuestionList = new ArrayList<>();
            for (int i2 = 0; i2 < jSONArrayOptJSONArray2.length(); i2++) {
                JSONObject jSONObjectOptJSONObject2 = jSONArrayOptJSONArray2.optJSONObject(i2);
                if (jSONObjectOptJSONObject2 != null) {
                    AskQuestionFee askQuestionFee = new AskQuestionFee();
                    askQuestionFee.parseJson(jSONObjectOptJSONObject2);
                    this.askQuestionList.add(askQuestionFee);
                }
            }
        }
        // Follows the same rule as the flags above: only 1 means true.
        if (jSONObject.optInt("delay_consult_rec") != 1) {
            z = false;
        }
        this.hasDelayConsultRec = z;
    }
}
