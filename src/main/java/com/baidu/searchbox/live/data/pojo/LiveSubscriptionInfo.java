package com.baidu.searchbox.live.data.pojo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The booking of a room's coming programme.
 */
public class LiveSubscriptionInfo {
    /** How many have booked the show. */
    public int subscription_num;
    /** Seconds until the show starts; 0 or less once it is due. */
    public long countdown;
    /** The page that describes the show. */
    public String subscription_url;
    /** 1 when the viewer has booked the show. */
    public int subscription_status;
    /** The show's lecturers. */
    public List<LiveSubscriptionLectureInfo> lecturer_list;

    public void loadFromJSON(JSONObject json) {
        if (json == null) {
            return;
        }
        subscription_num = json.optInt("subscription_num");
        countdown = json.optLong("countdown");
        subscription_url = json.optString("subscription_url");
        subscription_status = json.optInt("subscription_status");
        JSONArray lecturers = json.optJSONArray("lecturer_list");
        if (lecturers != null) {
            lecturer_list = new ArrayList<>();
            for (int i = 0; i < lecturers.length(); i++) {
                JSONObject item = lecturers.optJSONObject(i);
                if (item != null) {
                    LiveSubscriptionLectureInfo info = new LiveSubscriptionLectureInfo();
                    info.avatar = item.optString("avatar");
                    info.name = item.optString("name");
                    info.description = item.optString("description");
                    lecturer_list.add(info);
                }
            }
        }
    }

    /** A lecturer of the show: avatar, name and a line about them. */
    public static class LiveSubscriptionLectureInfo {
        public String avatar;
        public String name;
        public String description;
    }
}
