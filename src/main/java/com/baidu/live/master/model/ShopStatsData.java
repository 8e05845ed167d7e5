/*
 * Holds shop counters read from a reply's "data" object: edit times, goods count, paid sales and
 * votes.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class ShopStatsData {
    public int has_edit_times;

    public int goods_num;

    public int pay_sales_num;

    public int vote_num;

    public ShopStatsData(JSONObject obj) {
        // A reply without a "data" object leaves all counters at 0; optJSONObject returns null.
        JSONObject jsondata = obj.optJSONObject("data");
        if (jsondata == null) {
            return;
        }
        has_edit_times = jsondata.optInt("has_edit_times");
        goods_num = jsondata.optInt("goods_num");
        pay_sales_num = jsondata.optInt("pay_sales_num");
        vote_num = jsondata.optInt("vote_num");
    }

    /**
     * The no-argument constructor leaves every counter at 0.
     */
    public ShopStatsData() {

    }
}
