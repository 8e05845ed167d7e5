/*
 * Holds the online-user list parsed from the response's "data" object. Each parseJson call with a
 * non-null object replaces the list with a fresh one, adding one item per JSON object in the
 * "list" array. Every parsed item is tagged with the content item type.
 */
package com.baidu.live.master.ala.onlineuser.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineUserData  {

    public static final int ADAPTER_ITEM_TYPE_CONTENT = 1;
    public static final int ADAPTER_ITEM_TYPE_FOOTER = 2;

    public List<OnlineUserDataItem> list;

    /**
     * A null argument returns early and leaves the list as it was, which is null if nothing has
     * been parsed yet.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        // The list is created even when "list" is missing, so the caller gets an empty list rather
        // than null.
        list = new ArrayList<OnlineUserDataItem>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                // Array entries that are not JSON objects are skipped, so the list can be shorter
                // than the array.
                if (json != null) {
                    OnlineUserDataItem userItem = new OnlineUserDataItem(ADAPTER_ITEM_TYPE_CONTENT);
                    // Missing string fields become "" through optString, and a missing rank
                    // becomes 0 through optInt.
                    userItem.uid = json.optString("uid");
                    userItem.avatar = json.optString("avatar");
                    userItem.name = json.optString("name");
                    userItem.nick_name = json.optString("nick_name");
                    userItem.gender = json.optString("gender");
                    userItem.rank = json.optInt("rank");
                    userItem.score = json.optString("score");
                    list.add(userItem);
                }
            }
        }
    }

    /**
     * One row of the list; itemType tells the adapter whether the row is content or footer.
     */
    public static class OnlineUserDataItem {

        public OnlineUserDataItem(int itemType) {
            this.itemType = itemType;
        }

        public int itemType;
        public String uid;
        public String avatar;
        public String name;
        public String nick_name;
        public String gender;
        public int rank;
        public String score;
    }

}
