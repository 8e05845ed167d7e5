/*
 * Parses a fan group's details from JSON into string and number fields. hasOpenFansGroup decides
 * from the id alone whether a group exists. JOINED and UN_JOINED are the string codes "2" and "3".
 */
package com.baidu.searchbox.live.data.pojo;

import android.text.TextUtils;

import org.json.JSONObject;

public class LiveFansGroup {

    public static final String JOINED = "2";
    public static final String UN_JOINED = "3";

    public String fansGroupId;
    public String fansGroupImg;
    public String fansGroupName;
    public String fansGroupNum;
    public String userStatus;
    public String rightStatus;
    public String level;
    public int isTimeLimit;
    public long realAmount;

    /**
     * A missing "fans_group_id" key reads as an empty string, so this returns false.
     */
    public boolean hasOpenFansGroup() {
        return !TextUtils.isEmpty(fansGroupId);
    }

    /**
     * Returns null only when the argument is null; otherwise every field is set, using an empty
     * string or 0 for absent keys.
     */
    public static LiveFansGroup loadFromJson(JSONObject jsonObject) {
        LiveFansGroup fansGroup = null;
        if (jsonObject != null) {
            fansGroup = new LiveFansGroup();
            fansGroup.fansGroupId = jsonObject.optString("fans_group_id");
            fansGroup.fansGroupImg = jsonObject.optString("fans_group_img");
            fansGroup.fansGroupName = jsonObject.optString("fans_group_name");
            fansGroup.fansGroupNum = jsonObject.optString("fans_group_num");
            fansGroup.userStatus = jsonObject.optString("user_status");
            // The field is filled from the key "rights_status", with an s.
            fansGroup.rightStatus = jsonObject.optString("rights_status");
            fansGroup.level = jsonObject.optString("level");
            fansGroup.isTimeLimit = jsonObject.optInt("is_time_limit");
            fansGroup.realAmount = jsonObject.optLong("real_amount");
        }
        return fansGroup;
    }
}
