package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * A user's mark (medal) as the anchor side shows it: the live SDK's mark with its type (1 a
 * number mark; 3, 4 and 6 marks of an anchor's fans) and the anchor it belongs to.
 */
public class AlaLiveMarkData extends com.baidu.searchbox.live.data.ala.AlaLiveMarkData {
    public int type;
    public String anchor_user_id = "";

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        type = json.optInt("type");
        mark_pic = json.optString("mark_pic");
        width = json.optInt("width");
        height = json.optInt("height");
        anchor_user_id = json.optString("anchor_user_id");
    }
}
