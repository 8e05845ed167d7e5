/*
 * Parses one page of a follow-list response into a more-pages flag, a fans count and UserInfo
 * entries. Each entry is filled by UserInfo.loadFromJSON, and entries that are not objects are
 * skipped.
 */
package com.baidu.live.clubhouse.data.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowListWrapper extends BaseBean {

    /**
     * Starts true, and parsing never changes it.
     */
    public boolean isSuccess = true;

    private boolean hasMore;
    private long fansNum;
    public List<UserInfo> list;

    @Override
    public FollowListWrapper parserData(JSONObject data) {
        // The keys here are camelCase, unlike the audience response. Only a value of 1 means true.
        hasMore = data.optInt("hasMore") == 1;
        fansNum = data.optLong("fansNum");
        JSONArray userList = data.optJSONArray("list");
        if (userList != null) {
            list = new ArrayList<>();
            for (int i = 0; i < userList.length(); i++) {
                JSONObject jsonObject = userList.optJSONObject(i);
                if (jsonObject != null) {
                    UserInfo item = new UserInfo();
                    item.loadFromJSON(jsonObject);
                    list.add(item);
                }
            }
        }
        return this;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
