/*
 * Holds a live room's consult settings decoded from one JSON object. These are on/off flags for
 * speech connect, paid questions and delayed consult, the speech connect type, fee and title, and
 * the lists of paid speech options and question fees. parseFromJson turns 0/1 integers into
 * booleans and delegates each list entry to SpeechConnectInfo or AskQuestionFee.
 */
package com.baidu.live.master.core.consult.settings.model;

import com.baidu.live.master.prepare.model.AskQuestionFee;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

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
     * A null json returns at once and leaves all fields as they were. A flag is true only for the
     * integer 1, so "enable": 2 or a missing key gives false.
     */
    public void parseFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        boolean delayConsultRec = true;
        this.speechEnable = json.optInt("enable") == 1;
        this.askEnable = json.optInt("has_ask") == 1;
        this.delayConsultEnable = json.optInt("has_delay_consult") == 1;
        this.speechConnectType = json.optInt("speech_connect_type");
        this.speechConnectFee = json.optInt("speech_connect_fee");
        this.speechConnectPreTitle = json.optString("speech_connect_pre_title");
        JSONArray paySpeechArray = json.optJSONArray("pay_speech_list");
        // A missing or empty array leaves paySpeechList as it was (null on a new object), not an
        // empty list. Entries that are not objects are skipped, so the list can be shorter than
        // the array.
        if (paySpeechArray != null && paySpeechArray.length() > 0) {
            this.paySpeechList = new ArrayList<>();
            for (int i = 0; i < paySpeechArray.length(); i++) {
                JSONObject paySpeechJson = paySpeechArray.optJSONObject(i);
                if (paySpeechJson != null) {
                    SpeechConnectInfo speechConnectInfo = new SpeechConnectInfo();
                    speechConnectInfo.parseFromJson(paySpeechJson);
                    this.paySpeechList.add(speechConnectInfo);
                }
            }
        }
        JSONArray askQuestionArray = json.optJSONArray("ask_question_list");
        // Same rule as the speech list: absent or empty leaves askQuestionList untouched, and
        // entries that are not objects are skipped.
        if (askQuestionArray != null && askQuestionArray.length() > 0) {
            this.askQuestionList = new ArrayList<>();
            for (int i = 0; i < askQuestionArray.length(); i++) {
                JSONObject askQuestionJson = askQuestionArray.optJSONObject(i);
                if (askQuestionJson != null) {
                    AskQuestionFee askQuestionFee = new AskQuestionFee();
                    askQuestionFee.parseJson(askQuestionJson);
                    this.askQuestionList.add(askQuestionFee);
                }
            }
        }
        // Same 1-means-true rule as the other flags, written as a default of true that this check
        // clears.
        if (json.optInt("delay_consult_rec") != 1) {
            delayConsultRec = false;
        }
        this.hasDelayConsultRec = delayConsultRec;
    }
}
