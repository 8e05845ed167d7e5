/*
 * Holds one gift panel tab read from JSON: its numeric id, its name and the ordered ids of the
 * gifts it shows.
 */
package com.baidu.live.master.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the gift panel: its id (a gift group's), name and the gifts it holds.
 */
public class GiftTab {
    private int tabId;
    private String tabName = "";
    private final List<String> giftIds = new ArrayList<>();

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        tabId = json.optInt("tab_id");
        tabName = json.optString("tab_name");
        // The ids are cleared first, so a second parse replaces them instead of appending; a null
        // object returns before this and keeps the old tab.
        giftIds.clear();
        JSONArray ids = json.optJSONArray("gift_ids");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                giftIds.add(ids.optString(i));
            }
        }
    }

    public int getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public List<String> getGiftIds() {
        // Returns the live list, not a copy, so a caller's changes alter the tab.
        return giftIds;
    }
}
