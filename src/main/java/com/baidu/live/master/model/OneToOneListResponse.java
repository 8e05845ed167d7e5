/*
 * Parses a one-to-one list reply into the base error fields and, only when a "data" object is
 * present, a LiveOneToOneListData; otherwise getListData() returns null.
 */
package com.baidu.live.master.model;

import org.json.JSONObject;

public class OneToOneListResponse extends BaseResponse {

    private LiveOneToOneListData listData;

    public OneToOneListResponse() {
    }

    public OneToOneListResponse(JSONObject obj) {
        errno = obj.optInt("errno");
        errmsg = obj.optString("errmsg");
        if (obj.optJSONObject("data") != null) {
            listData = new LiveOneToOneListData(obj.optJSONObject("data"));
        }
    }

    public LiveOneToOneListData getListData() {
        return listData;
    }
}
