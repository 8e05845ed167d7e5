/*
 * Copies room_id into roomId. A null object leaves roomId unchanged.
 */
package com.baidu.live.clubhouse.data.bean;

import org.json.JSONObject;

public class CreateClubBean extends BaseBean {

    public String roomId;

    @Override
    public CreateClubBean parserData(JSONObject data) {
        if (data != null) {
            roomId = data.optString("room_id");
        }
        return this;
    }
}
