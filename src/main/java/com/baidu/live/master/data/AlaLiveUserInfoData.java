/*
 * Holds one live user's profile parsed from a JSON object and can write it back out. parserJson
 * keeps the object it was given, fills the scalar fields and rebuilds the signs and mark lists.
 * getJsonString then starts from a copy of that kept object, so keys this class never reads are
 * carried through.
 */
package com.baidu.live.master.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A live's user (the anchor, or the signed-in viewer) as the server gives it ("user_info").
 */
public class AlaLiveUserInfoData {
    public long userId;
    public String userName = "";
    public String nickName = "";
    public String portrait = "";
    public String appId = "";
    public int sex;
    public int levelId;
    public String description = "";
    public int recordCount;
    public int fansCount;
    public int followCount;
    public int isOfficial;
    public int isAdmin;
    public String throneUid = "";
    public String host_card_url = "";
    public List<String> signs = new ArrayList<>();
    public List<AlaLiveMarkData> live_mark_info_new = new ArrayList<>();
    /**
     * The object last parsed, kept so getJsonString can copy it; null before any parse, and then
     * the output holds only the five fields put below.
     */
    private JSONObject source;

    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        source = json;
        userId = json.optLong("user_id");
        userName = json.optString("user_name");
        // A missing nickname falls back to the user name just read, e.g. {"user_name":"a"} gives
        // nickName "a".
        nickName = json.optString("user_nickname", userName);
        portrait = json.optString("portrait");
        appId = json.optString("app_id");
        sex = json.optInt("sex");
        levelId = json.optInt("level_id");
        description = json.optString("description");
        recordCount = json.optInt("record_count");
        fansCount = json.optInt("fans_count");
        followCount = json.optInt("follow_count");
        isOfficial = json.optInt("is_official");
        isAdmin = json.optInt("is_admin");
        throneUid = json.optString("throne_uid");
        host_card_url = json.optString("host_card_url");
        // Cleared first so a second parse replaces the list rather than appending to it; a missing
        // array leaves it empty.
        signs.clear();
        JSONArray signArray = json.optJSONArray("signs");
        if (signArray != null) {
            for (int i = 0; i < signArray.length(); i++) {
                signs.add(signArray.optString(i));
            }
        }
        live_mark_info_new.clear();
        JSONArray marks = json.optJSONArray("live_mark_info_new");
        if (marks != null) {
            for (int i = 0; i < marks.length(); i++) {
                AlaLiveMarkData mark = new AlaLiveMarkData();
                // One mark is added for each index, even when optJSONObject gives null for an
                // entry that is not an object.
                mark.parserJson(marks.optJSONObject(i));
                live_mark_info_new.add(mark);
            }
        }
    }

    /**
     * Only five fields are written over the copy, so edits made here to nickName, sex, counts or
     * the lists don't reach the output.
     */
    public String getJsonString() {
        JSONObject json = new JSONObject();
        try {
            if (source != null) {
                // Parsing the copy's text gives a separate object, so the puts below leave source
                // unchanged.
                json = new JSONObject(source.toString());
            }
            json.put("user_id", userId);
            json.put("user_name", userName);
            json.put("portrait", portrait);
            json.put("level_id", levelId);
            json.put("fans_count", fansCount);
        } catch (JSONException e) {
            // a put of these values does not fail
        }
        return json.toString();
    }
}
