/*
 * Price settings for paid questions: a base fee, an sp fee that is on when is_sp is 1 and has its
 * own start and end time, plus a title, a time and a pay model. parseJson reads them from JSON and
 * toJson writes them back. spFee is held at -1 whenever the sp fee is off or absent. The text
 * getters divide by 100 using integer division.
 */
package com.baidu.live.master.prepare.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AskQuestionFee {

    private boolean spEnabled;
    private long spStartTime;
    private long spEndTime;
    private int fee;
    /**
     * -1 marks no sp fee; parseJson forces it back to -1 whenever is_sp is not 1.
     */
    private int spFee = -1;
    private String title;
    private long time;
    private String payModel;

    public static final int QA_DISCOUNT_ALWAYS = 1;
    public static final int QA_DISCOUNT_LIMIT = 2;

    /**
     * Integer division truncates: fee 1999 gives "19", fee 50 gives "0", and a negative fee gives
     * "".
     */
    public String getFeeText(){
        if(fee < 0){
            return "";
        }else{
            return String.valueOf(fee / 100);
        }
    }

    /**
     * Empty unless sp is enabled and spFee is zero or more; for example, an enabled spFee of 250
     * gives "2".
     */
    public String getSpFeeText(){
        if(spEnabled && spFee >= 0){
            return String.valueOf(spFee / 100);
        }else{
            return "";
        }
    }

    /**
     * Malformed text is printed and reported as false.
     */
    public boolean parseJsonString(String jsonStr){
        try {
            return parseJson(new JSONObject(jsonStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * getInt throws when "fee" is missing or cannot be read as an int. Parsing then stops before
     * any other field, returns false, and leaves the earlier values in place. The other keys fall
     * back to 0, "" or -1.
     */
    public boolean parseJson(JSONObject jso){
        try {
            fee = jso.getInt("fee");
            spStartTime = jso.optLong("sp_start_time");
            spEndTime = jso.optLong("sp_end_time");
            spFee = jso.optInt("sp_fee", -1);
            payModel = jso.optString("pay_model");
            title = jso.optString("title");
            time = jso.optLong("time");
            spEnabled = jso.optInt("is_sp") == 1;
            // Runs after sp_fee is read, so a sent sp_fee is discarded unless is_sp is 1.
            spFee = spEnabled ? spFee : -1;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("is_sp", spEnabled ? 1 : 0);
            json.put("sp_start_time", spStartTime);
            json.put("sp_end_time", spEndTime);
            json.put("fee", fee);
            // Math.max turns the -1 marker into 0, so parsing this output again with is_sp 1 gives
            // spFee 0.
            json.put("sp_fee", Math.max(spFee, 0));
            json.put("title", title);
            json.put("time", time);
            json.put("pay_model", payModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getPayModel() {
        return payModel == null ? "" : payModel;
    }

    public boolean isSpEnabled() {
        return spEnabled;
    }

    public boolean isSpInvalid() {
        // True only when sp is enabled and either time bound is zero or negative; a disabled sp is
        // never reported invalid.
        return spEnabled && (spStartTime <= 0 || spEndTime <= 0);
    }

    public void setSpEnabled(boolean discountEnabled) {
        spEnabled = discountEnabled;
    }

    public long getSpStartTime() {
        return spStartTime;
    }

    public void setSpStartTime(long spStartTime) {
        this.spStartTime = spStartTime;
    }

    public long getTime() {
        return time;
    }

    public long getSpEndTime() {
        return spEndTime;
    }

    public void setSpEndTime(long spEndTime) {
        this.spEndTime = spEndTime;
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

    public void setSpFee(int discountFee) {
        spFee = discountFee;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
