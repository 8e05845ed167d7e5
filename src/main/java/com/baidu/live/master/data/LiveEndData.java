/*
 * Collects the summary of a finished live from one JSON object. Plain counts go into public
 * fields, and the level and level task become nested beans built by LevelBean.parse and
 * LevelTask.parse. The connect count, experience and both beans are read through getters.
 */
package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The figures of an ended live the end page shows: the anchor, duration, viewers, new fans,
 * comments, likes, points, mic links, consults and connections, the experience and level gained,
 * and why the live was closed.
 */
public class LiveEndData {
    public String avatar = "";
    public String nickname = "";
    public String close_msg = "";
    public int is_bjh;
    public String anchor_center_cmd = "";
    public long duartion;
    public long total_users;
    public long fans;
    public long comment;
    public long feedback;
    public long du_value;
    public long linkMicPerson;
    public long consultPerson;
    private long connectCount;
    private int experienceValue;
    private LevelBean levelBean;
    private LevelTask levelTask;

    public void parserJson(JSONObject json) {
        // A null object keeps whatever the fields held; otherwise every field is replaced, so a
        // missing key resets it to 0 or an empty string.
        if (json == null) {
            return;
        }
        avatar = json.optString("avatar");
        nickname = json.optString("nickname");
        close_msg = json.optString("close_msg");
        is_bjh = json.optInt("is_bjh");
        anchor_center_cmd = json.optString("anchor_center_cmd");
        // The field duartion is filled from the JSON key duration.
        duartion = json.optLong("duration");
        total_users = json.optLong("total_users");
        fans = json.optLong("fans");
        comment = json.optLong("comment");
        feedback = json.optLong("feedback");
        du_value = json.optLong("du_value");
        linkMicPerson = json.optLong("link_mic_person");
        consultPerson = json.optLong("consult_person");
        connectCount = json.optLong("connect_count");
        experienceValue = json.optInt("experience_value");
        // Both nested parses return null when their object is absent, so getLevelBean and
        // getLevelTask can return null.
        levelBean = LevelBean.parse(json.optJSONObject("level_info"));
        levelTask = LevelTask.parse(json.optJSONObject("level_task"));
    }

    public long getConnectCount() {
        return connectCount;
    }

    public int getExperienceValue() {
        return experienceValue;
    }

    public LevelBean getLevelBean() {
        return levelBean;
    }

    public LevelTask getLevelTask() {
        return levelTask;
    }
}
