/*
 * Parses a goods-list reply: errno and errmsg go into the base error fields, and the "data" array
 * is handed to LiveGoodListData.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

/**
 * Response for  good list
 */
public class GoodListResponse extends BaseResponse{

    private LiveGoodListData goodListData;

    /**
     * With this constructor goodListData stays null and errno stays -1.
     */
    public GoodListResponse() {

    }

    public GoodListResponse(JSONObject obj) {
        errno = obj.optInt("errno");
        errmsg = obj.optString("errmsg");
        goodListData = new LiveGoodListData(obj.optJSONArray("data"));
    }

    public LiveGoodListData getGoodListData() {
        return goodListData;
    }
}
