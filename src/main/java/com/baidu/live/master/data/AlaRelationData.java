package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The viewer's relation to the anchor ("relation_info"): 0 not following.
 */
public class AlaRelationData {
    public int follow_status;

    public void parserJson(JSONObject json) {
        if (json != null) {
            follow_status = json.optInt("follow_status");
        }
    }

    public int getFollowStatus() {
        return follow_status;
    }
}
