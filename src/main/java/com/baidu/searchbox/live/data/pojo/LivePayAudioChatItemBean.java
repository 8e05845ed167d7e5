/*
 * Parses one paid-audio-chat option from JSON, keeping every value as a string. The two helpers
 * classify the option from type and a parsed time.
 */
package com.baidu.searchbox.live.data.pojo;

import com.baidu.searchbox.live.utils.NumberUtils;

import org.json.JSONObject;

public class LivePayAudioChatItemBean {
    public String title;
    public String type;
    public String fee;
    public String time;
    public String isSp;
    public String spFee;
    public String model;

    public void loadFromJson(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }
        title = jsonObject.optString("title");
        type = jsonObject.optString("type");
        fee = jsonObject.optString("fee");
        time = jsonObject.optString("time");
        isSp = jsonObject.optString("is_sp");
        spFee = jsonObject.optString("sp_fee");
        model = jsonObject.optString("model");


    }
    /**
     * Needs type "1" and a time that NumberUtils.parseLong, called with 0 as the fallback, turns
     * into a positive long. For example, type "1" with time "60" gives true; time "0" gives false.
     */
    public boolean isPay(){
        return "1".equals(type)&& NumberUtils.parseLong(time,0L)>0L;
    }

    /**
     * Same time rule as isPay but with type "0", so one item never satisfies both helpers.
     */
    public boolean isFreeDuration(){
        return "0".equals(type)&& NumberUtils.parseLong(time,0L)>0L;
    }
}
