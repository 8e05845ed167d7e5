/*
 * Builds an anchor's level record from JSON in one static call. The bean has no setters, so its
 * values change only by parsing a new one. Missing numeric keys read as 0 and missing strings as
 * empty.
 */
package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The anchor's level: the level and the next, the experience and the level's range, its badge,
 * icon, name and description.
 */
public class LevelBean {
    private int level;
    private int nextLevel;
    private int exp;
    private int nextExp;
    private int levelStartExp;
    private int levelEndExp;
    private String badgeUrl = "";
    private String levelIcon = "";
    private String levelName = "";
    private String desc = "";

    public static LevelBean parse(JSONObject json) {
        // A null object gives null rather than an empty bean, so LiveEndData.getLevelBean can
        // return null.
        if (json == null) {
            return null;
        }
        LevelBean bean = new LevelBean();
        bean.level = json.optInt("level");
        // With no next_level key, the next level equals the current one: level 5 and no next_level
        // gives nextLevel 5, not 0.
        bean.nextLevel = json.optInt("next_level", bean.level);
        bean.exp = json.optInt("exp");
        bean.nextExp = json.optInt("next_exp");
        bean.levelStartExp = json.optInt("level_start_exp");
        bean.levelEndExp = json.optInt("level_end_exp");
        bean.badgeUrl = json.optString("badge_url");
        bean.levelIcon = json.optString("level_icon");
        bean.levelName = json.optString("level_name");
        bean.desc = json.optString("desc");
        return bean;
    }

    public int getLevel() {
        return level;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public int getExp() {
        return exp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public int getLevelStartExp() {
        return levelStartExp;
    }

    public int getLevelEndExp() {
        return levelEndExp;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getDesc() {
        return desc;
    }
}
