/*
 * Parses a reply whose "data" array holds coupon details, keeping the base status fields.
 */
package com.baidu.live.master.bjhlive.model;

import com.baidu.live.master.apis.JsonArrayParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveCouponDetailListResponse extends LiveBaseResponse {

    private List<LiveCouponDetailData> couponDetailList;

    public LiveCouponDetailListResponse(JSONObject jsonObject) {
        super(jsonObject);
        // JsonArrayParser receives a converter with two parts. getItem fetches the element at a
        // position with optJSONObject, which gives null for entries that are not objects. convert
        // wraps each object in LiveCouponDetailData.
        couponDetailList = JsonArrayParser.parseList(jsonObject, "data", new JsonArrayParser.ItemConverter() {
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

            public LiveCouponDetailData parseItem(JSONObject jsonObject) {
                return new LiveCouponDetailData(jsonObject);
            }
        });
    }

    public List<LiveCouponDetailData> getCouponDetailList() {
        return couponDetailList;
    }
}
