/*
 * Reads a message sender from JSON and writes it back under the same keys, with the two flags
 * carried as 1 or 0.
 */
package com.baidu.searchbox.live.data.ala;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sender of a chat or gift message: id, avatar, shown name, and whether they speak for the
 * platform or manage the room.
 */
public class ALAUserData {
    public String userId;
    public String portrait;
    public String name_show;
    public boolean isOfficial;
    public boolean isLiveAdmin;

    public String getNameShow() {
        return name_show;
    }

    public void parserJson(JSONObject json) {
        // A null object leaves every field as it was.
        if (json == null) {
            return;
        }
        userId = json.optString("user_id");
        portrait = json.optString("portrait");
        name_show = json.optString("name_show");
        // Only exactly 1 sets a flag, so a missing key or any other number reads as false.
        isOfficial = json.optInt("is_official") == 1;
        isLiveAdmin = json.optInt("is_live_admin") == 1;
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("portrait", portrait);
            json.put("name_show", name_show);
            // The flags go out as 1 or 0, so parserJson reads them back unchanged.
            json.put("is_official", isOfficial ? 1 : 0);
            json.put("is_live_admin", isLiveAdmin ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
