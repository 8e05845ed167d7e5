/*
 * Parses one page of one-to-one goods from a JSON response: the goods_list array, the has_more
 * flag and the page number.
 */
package com.baidu.live.master.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveOneToOneListData extends BaseResponse implements Serializable {

    public String pageNo;
    private List<LiveOneToOneData> mGoodsList;

    public LiveOneToOneListData() {
    }

    public LiveOneToOneListData(JSONObject jsonObject) {
        // If goods_list is missing or is not an array, the list stays null rather than empty, so
        // callers of getGoodsList must handle null. Entries that are not objects are skipped.
        JSONArray jsonArray = jsonObject.optJSONArray("goods_list");
        if (jsonArray != null) {
            mGoodsList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                if (jsonObj != null) {
                    mGoodsList.add(new LiveOneToOneData(jsonObj));
                }
            }
        }

        // Only has_more equal to 1 sets hasmore; page_no stays a string and is "" when absent.
        this.hasmore = jsonObject.optInt("has_more") == 1;
        this.pageNo = jsonObject.optString("page_no");
    }

    public List<LiveOneToOneData> getGoodsList() {
        return mGoodsList;
    }

    public void setGoodsList(List<LiveOneToOneData> goodsnewslist) {
        this.mGoodsList = goodsnewslist;
    }
}
