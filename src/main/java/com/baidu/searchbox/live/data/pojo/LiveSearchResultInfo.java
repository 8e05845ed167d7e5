/*
 * Fills one search-result room from its JSON by copying each key into a public field. Text keys
 * are read with optString, so a missing key leaves an empty string rather than null. A null json
 * leaves every field as it was.
 */
package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * One room found by the search of the recommend-more panel.
 */
public class LiveSearchResultInfo {
    public String roomId;
    public String liveType;
    public String title;
    public String cover;
    public String cmd;
    public String nid;
    public String liveStatus;
    public String status;
    public String uid;
    public String thirdId;
    public String avatar;
    public String name;
    public String description;
    public String type;
    public boolean hasFollowed;
    public boolean hasLiving;
    public String sid;
    public String ssid;
    public String templateId;
    public String tpl;
    public String yyuid;
    public String grExt;

    /**
     * Can be called again on the same object; every field is overwritten from the new json.
     */
    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        roomId = json.optString("room_id");
        liveType = json.optString("live_type");
        title = json.optString("title");
        cover = json.optString("cover");
        cmd = json.optString("cmd");
        nid = json.optString("nid");
        liveStatus = json.optString("live_status");
        status = json.optString("status");
        uid = json.optString("uid");
        thirdId = json.optString("third_id");
        avatar = json.optString("avatar");
        name = json.optString("name");
        description = json.optString("description");
        type = json.optString("type");
        // The flag may come as the number 1 or as a boolean, so either form counts as followed;
        // anything else, or a missing key, gives false.
        hasFollowed = json.optInt("has_followed") == 1 || json.optBoolean("has_followed");
        hasLiving = json.optInt("has_living") == 1 || json.optBoolean("has_living");
        sid = json.optString("sid");
        ssid = json.optString("ssid");
        templateId = json.optString("template_id");
        tpl = json.optString("tpl");
        yyuid = json.optString("yyuid");
        grExt = json.optString("gr_ext");
    }
}
