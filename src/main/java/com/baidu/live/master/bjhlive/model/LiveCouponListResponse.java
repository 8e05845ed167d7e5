/*
 * Parses a reply whose "data" array holds coupons into LiveCouponData items, keeping the base
 * status fields.
 */
package com.baidu.live.master.bjhlive.model;

import com.baidu.live.master.apis.JsonArrayParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCouponListResponse extends LiveBaseResponse {

    private List<LiveCouponData> couponList;

    /**
     * Used when Gson restores the list from the session. The empty JSONObject sets error_code to 0
     * and errmsg to an empty string. couponList stays null until Gson fills it.
     */
    public LiveCouponListResponse() {
        super(new JSONObject());
    }

    public LiveCouponListResponse(JSONObject jsonObject) {
        super(jsonObject);
        // Same converter shape as the detail list: optJSONObject for each position, then a
        // LiveCouponData for each object.
        couponList = JsonArrayParser.parseList(jsonObject, "data", new JsonArrayParser.ItemConverter() {
            @Override
            public Object convert(Object item) {
                return parseItem((JSONObject) item);
            }

            @Override
            public Object getItem(JSONArray jsonArray, int position) {
                return optItem(jsonArray, position);
            }

            public JSONObject optItem(JSONArray jsonArray, int position) {
                return jsonArray.optJSONObject(position);
            }

            public LiveCouponData parseItem(JSONObject jsonObject) {
                return new LiveCouponData(jsonObject);
            }
        });
    }

    public List<LiveCouponData> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<LiveCouponData> couponList) {
        this.couponList = couponList;
    }
}
