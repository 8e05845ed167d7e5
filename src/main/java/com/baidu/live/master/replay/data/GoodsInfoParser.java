/*
 * Extracts the first entry of a "goodsList" JSON array and its "title", keeping both for the
 * getters.
 */
package com.baidu.live.master.replay.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsInfoParser {
    private JSONObject goodsInfo;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public JSONObject getGoodsInfo() {
        return this.goodsInfo;
    }

    public void parse(String goodsInfoStr) {
        try {
            JSONObject object = new JSONObject(goodsInfoStr);
            JSONArray arr = object.optJSONArray("goodsList");
            if (arr != null && arr.length() != 0) {
                // getJSONObject throws if entry 0 is not an object. That case and malformed input
                // both end in the catch, and the fields keep their earlier values.
                this.goodsInfo = arr.getJSONObject(0);
                if (this.goodsInfo != null) {
                    // optString gives "" when the entry has no title.
                    this.title = this.goodsInfo.optString("title");
                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
