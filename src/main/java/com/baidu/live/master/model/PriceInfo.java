/*
 * Holds bidding price state parsed from a JSON object; a null object leaves every field at its
 * default (0 or null), and missing keys read as 0 or an empty string.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class PriceInfo {
    public int status;    //竞价状态
    public int payStatus; //支付状态
    public int isOutPrice; //是否加价超出限制的标识
    public int plusPrice;   //固定加价的价格
    public String startPrice; //起始价格

    public PriceInfo(JSONObject object) {
        if (object == null) {
            return;
        }
        status = object.optInt("status");
        payStatus = object.optInt("payStatus");
        isOutPrice = object.optInt("is_out_price");
        plusPrice = object.optInt("plus_price");
        startPrice = object.optString("start_price");
    }
}
