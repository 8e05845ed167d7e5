/*
 * Holds the price and duration settings for a paid speech connection, read from JSON text or a
 * JSONObject and written back by toJson. parseFromJson needs the fee and time keys and treats the
 * others as optional; the special fee is kept only when the special flag is 1 and is set to -1
 * otherwise. The fee texts use integer division by 100, and a negative amount gives an empty
 * string.
 */
package com.baidu.live.master.prepare.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechConnectInfo {

    /**
     * Value of timeMinutes that getTimeText shows as a fixed "no limit" label instead of a minute
     * count.
     */
    public static final int TIME_UNLIMITED = -1;
    public static final int MIC_DISCOUNT_ALWAYS = 1;

    // 有限时长
    public static final int MIC_DISCOUNT_LIMIT = 2;

    private boolean sp;

    private int fee;

    /**
     * -1 marks "no special fee"; getSpFeeText returns an empty string for it, and toJson writes it
     * as 0.
     */
    private int spFee = -1;

    private int timeMinutes;

    private long spStartTime;

    private long spEndTime;

    private String title;

    //支付形式
    private String payModel;

    private long time;

    public SpeechConnectInfo() {

    }

    /**
     * Returns false if the text is not valid JSON or if parseFromJson fails on a required key.
     */
    public boolean parseFromString(String text) {
        try {
            return parseFromJson(new JSONObject(text));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    public boolean parseFromJson(JSONObject jsonObject) {
        // Only getInt can throw here, so a missing speech_connect_fee or speech_connect_time makes
        // this return false; a fee already read before a missing time key keeps its new value.
        boolean isParse = false;
        try {
            fee = jsonObject.getInt("speech_connect_fee");
            timeMinutes = jsonObject.getInt("speech_connect_time");
            payModel = jsonObject.optString("speech_connect_pay_model");
            title = jsonObject.optString("speech_connect_title");
            sp = (jsonObject.optInt("speech_connect_is_sp") == 1);
            spStartTime = jsonObject.optLong("sp_start_time");
            spEndTime = jsonObject.optLong("sp_end_time");
            time = jsonObject.optLong("time");
            spFee = jsonObject.optInt("speech_connect_sp_fee", -1);
            // With speech_connect_is_sp 0 and speech_connect_sp_fee 500, spFee ends up -1.
            spFee = sp ? spFee : -1;
            isParse = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isParse;

    }

    public JSONObject toJson() {
        JSONObject jsData = new JSONObject();
        try {
            jsData.put("speech_connect_pay_model", payModel);
            jsData.put("speech_connect_title", title);
            jsData.put("speech_connect_is_sp", sp ? 1 : 0);
            jsData.put("sp_start_time", spStartTime);
            jsData.put("sp_end_time", spEndTime);
            jsData.put("time", time);
            jsData.put("speech_connect_fee", fee);
            // A spFee of -1 is written as 0, so parsing this output again with the special flag on
            // gives spFee 0 instead of -1.
            jsData.put("speech_connect_sp_fee", Math.max(spFee, 0));
            jsData.put("speech_connect_time", timeMinutes);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsData;
    }

    public boolean isSp() {
        return sp;
    }

    /**
     * True when the special price is on but either end of its time window is zero or negative.
     */
    public boolean isSpTimeInvalid() {
        return isSp() && (spStartTime <= 0 || spEndTime <= 0);
    }

    public String getFeeText() {
        if (fee < 0) {
            return "";
        }
        // Integer division drops the remainder, so a fee of 1250 gives "12" and a fee of 99 gives
        // "0".
        return String.valueOf(fee / 100);
    }

    public String getSpFeeText() {
        if (sp && spFee >= 0) {
            return String.valueOf(spFee / 100);
        }
        return "";
    }

    public String getPayModel() {
        return payModel == null ? "" : payModel;
    }

    public void setSp(boolean sp) {
        this.sp = sp;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public long getSpStartTime() {
        return spStartTime;
    }

    public long getSpEndTime() {
        return spEndTime;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getSpFee() {
        return spFee;
    }

    public void setSpFee(int spFee) {
        this.spFee = spFee;
    }

    public int getTimeMinutes() {
        return timeMinutes;
    }

    /**
     * TIME_UNLIMITED gives a fixed label; any other value, including 0, gives the number followed
     * by a fixed unit suffix.
     */
    public String getTimeText() {
        if (getTimeMinutes() == TIME_UNLIMITED) {
            return "不限时长";
        }
        return timeMinutes + "分钟";
    }

    public void setTimeMinutes(int timeMinutes) {
        this.timeMinutes = timeMinutes;
    }

}
