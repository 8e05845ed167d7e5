/*
 * Parses a user card answer into display fields plus level, task, mark and dating parts.
 * parserJson reads the user fields from a nested "user_info" object, or from the top object when
 * that is absent. The relation, level, task and dating parts always come from the top object. The
 * getters hand out what the last parse built.
 */
package com.baidu.live.master.data;

import com.baidu.live.master.data.json.JsonModels;
import com.baidu.live.master.data.json.MarkUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's card in the room: name, picture, signature, fans and follows, whether the viewer
 * follows (status 1), whether the user is a room admin, marks, the anchor's level and level task,
 * and the dating profile.
 */
public class AlaUserCardInfoData {
    public String displayname = "";
    public String url = "";
    public String sign = "";
    public long fans;
    public long follows;
    public int status;
    public int isAdmin;
    /** The kind of follow the user card's follow request names, and the user's id there. */
    public String follow_type = "";
    public String third_id = "";
    /**
     * Set on each parse from LevelBean.parse; null before the first parse.
     */
    private LevelBean levelBean;
    private LevelTask taskBean;
    private List<JsonModels.Mark> markInfoList = new ArrayList<>();
    private DateInfo dateInfo;

    public void parserJson(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONObject user = data.optJSONObject("user_info");
        if (user == null) {
            user = data;
        }
        // Prefers "name_show", then "user_name"; with both missing it is an empty string.
        displayname = user.optString("name_show", user.optString("user_name"));
        url = user.optString("portrait");
        sign = user.optString("sign");
        fans = user.optLong("fans_count");
        follows = user.optLong("follow_count");
        isAdmin = user.optInt("is_admin");
        follow_type = user.optString("follow_type");
        third_id = user.optString("third_id");
        JSONObject relation = data.optJSONObject("relation_info");
        // A "relation_info" object wins even when it lacks follow_status, which then reads 0; the
        // top-level key is read only when that object is absent.
        status = relation != null ? relation.optInt("follow_status") : data.optInt("follow_status");
        levelBean = LevelBean.parse(data.optJSONObject("level_info"));
        taskBean = LevelTask.parse(data.optJSONObject("level_task"));
        // Marks come from the user object, so in the nested form a top-level "mark_info" is not
        // read.
        markInfoList = MarkUtils.parseMarks(user.optJSONArray("mark_info"));
        JSONObject date = data.optJSONObject("date_info");
        // Stays null when the answer has no "date_info", so callers check before use.
        dateInfo = date == null ? null : new DateInfo(date);
    }

    public LevelBean getLevelBean() {
        return levelBean;
    }

    public LevelTask getTaskBean() {
        return taskBean;
    }

    public List<JsonModels.Mark> getMarkInfoList() {
        return markInfoList;
    }

    public DateInfo getDateInfo() {
        return dateInfo;
    }

    /**
     * The user's dating profile.
     */
    public static class DateInfo {
        /**
         * 1 reads as male and 2 as female; any other value is neither.
         */
        private final int sex;
        private final String age;
        private final String constellation;
        private final String city;
        private final String detailUrl;
        private final String chatScheme;

        DateInfo(JSONObject json) {
            sex = json.optInt("sex");
            age = json.optString("age");
            constellation = json.optString("constellation");
            city = json.optString("city");
            detailUrl = json.optString("detail_url");
            chatScheme = json.optString("chat_scheme");
        }

        public boolean isMale() {
            return sex == 1;
        }

        public boolean isFemale() {
            return sex == 2;
        }

        public boolean hasProfile() {
            // Needs an age, constellation or city; sex and the two links alone don't make a
            // profile.
            return !age.isEmpty() || !constellation.isEmpty() || !city.isEmpty();
        }

        public String getAge() {
            return age;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getCity() {
            return city;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getChatScheme() {
            return chatScheme;
        }
    }
}
