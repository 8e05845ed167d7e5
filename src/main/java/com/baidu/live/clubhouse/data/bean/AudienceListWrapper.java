/*
 * Parses one page of an audience list response into a flag saying whether more pages exist, the
 * cursor for fetching the next page, and a list of UserInfo entries. Each entry is built from its
 * JSON object by UserInfo.loadFromJSON.
 */
package com.baidu.live.clubhouse.data.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudienceListWrapper extends BaseBean {

    private boolean hasMore;
    private String audienceCursor;
    public List<UserInfo> audienceList;

    @Override
    public AudienceListWrapper parserData(JSONObject data) {
        // Only a has_more value of exactly 1 means true. A missing key reads as 0, which means
        // false.
        hasMore = data.optInt("has_more") == 1;
        audienceCursor = data.optString("audience_cursor");
        JSONArray userList = data.optJSONArray("audience_list");
        // If audience_list is absent, audienceList keeps its previous value, which is null on a
        // fresh object. Array entries that are not JSON objects are skipped.
        if (userList != null) {
            audienceList = new ArrayList<>();
            for (int i = 0; i < userList.length(); i++) {
                JSONObject jsonObject = userList.optJSONObject(i);
                if (jsonObject != null) {
                    UserInfo item = new UserInfo();
                    item.loadFromJSON(jsonObject);
                    audienceList.add(item);
                }
            }
        }
        return this;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public String getAudienceCursor() {
        return audienceCursor;
    }
}
