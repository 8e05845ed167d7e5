/*
 * Holds the anchor's level and experience figures for the room header, filled by parserJson and
 * then kept current through its setters without another parse. Some values have two getters over
 * one field: level exp and current exp, and minimum and base exp.
 */
package com.baidu.live.master.data;

import org.json.JSONObject;

/**
 * The anchor's level in the room's header: the level and its experience range.
 */
public class LevelInfoBean {
    private int level;
    private int levelExp;
    private int levelMinExp;
    private int levelMaxExp;
    private int nextExp;
    private String levelIcon = "";
    private String levelName = "";

    public void parserJson(JSONObject json) {
        // On null the earlier values stay; otherwise every field is overwritten, and a missing key
        // gives 0 or an empty string.
        if (json == null) {
            return;
        }
        level = json.optInt("level");
        levelExp = json.optInt("level_exp");
        levelMinExp = json.optInt("level_min_exp");
        levelMaxExp = json.optInt("level_max_exp");
        nextExp = json.optInt("next_exp");
        levelIcon = json.optString("level_icon");
        levelName = json.optString("level_name");
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevelExp() {
        return levelExp;
    }


    /** The experience earned so far. */
    public int getCurrentExp() {
        // Reads the same field as getLevelExp, so setExp changes what both return.
        return levelExp;
    }

    public void setExp(int exp) {
        this.levelExp = exp;
    }

    /** The experience the current level starts at. */
    public int getLevelBaseExp() {
        return levelMinExp;
    }

    public int getLevelMinExp() {
        return levelMinExp;
    }


    /**
     * There is no setter for the range's bounds, so only parserJson changes levelMinExp and
     * levelMaxExp.
     */
    public int getLevelMaxExp() {
        return levelMaxExp;
    }


    public int getNextExp() {
        return nextExp;
    }

    public void setNextExp(int nextExp) {
        this.nextExp = nextExp;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
