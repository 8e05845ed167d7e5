/*
 * Turns a JSON reply into an error number plus the room and article ids. The ids are read from the
 * nested "data" object and stay null when it is absent.
 */
package com.baidu.live.master.order;

import com.baidu.live.master.model.OrderLivingData;

import org.json.JSONObject;

public class LiveArticleResponse {
    public int errno;
    public String roomId;
    public String articalId;
    public OrderLivingData data;

    public LiveArticleResponse(JSONObject obj) {
        JSONObject data = obj.optJSONObject("data");
        if (data != null) {
            roomId = data.optString("room_id");
            articalId = data.optString("artical_id");
        }
        errno = obj.optInt("errno");
    }
}
