package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The task that keeps the anchor's level: the experience to earn and the experience earned.
 */
public class LevelTask {
    private int totalExp;
    private int currentExp;
    private String desc = "";

    public static LevelTask parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        LevelTask task = new LevelTask();
        task.totalExp = json.optInt("total_exp");
        task.currentExp = json.optInt("current_exp");
        task.desc = json.optString("desc");
        return task;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public int getCurrentExp() {
        return currentExp;
    }

    public String getDesc() {
        return desc;
    }
}
