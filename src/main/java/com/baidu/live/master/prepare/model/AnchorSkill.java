/*
 * Holds an anchor's skill and tips text and an update flag, filled from one JSON object by
 * parseFromJson and read through getters that give an empty string for null.
 */
package com.baidu.live.master.prepare.model;

import org.json.JSONObject;

public class AnchorSkill {


    private String skill;
    private String tips;
    private boolean canUpdate;

    public void parseFromJson(JSONObject jsonObject) {

        skill = jsonObject.optString("be_good_at");
        tips = jsonObject.optString("tips");
        // Any can_update value other than 1, including a missing key, leaves the flag false.
        canUpdate = jsonObject.optInt("can_update") == 1;
    }

    public String getSkill() {
        return skill == null ? "" : skill;
    }

    public String getTips() {
        return tips == null ? "" : tips;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }



}
