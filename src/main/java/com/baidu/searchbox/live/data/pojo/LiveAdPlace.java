/*
 * Reads an ad slot's settings from a JSON object into public fields. The two boolean helpers
 * compare the stored int flags against SWITCHER_OPEN.
 */
package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

public class LiveAdPlace {
    public static final int SWITCHER_OPEN = 1;

    public int adStatus;
    public int compulsoryDisplay;
    public String image;
    public String adScheme;
    public int skipType;
    public int screen;
    public String title;
    public int useNewVersion;

    /**
     * A null argument leaves every field as it was. Absent keys give 0 for ints and an empty
     * string for strings, so a missing ad_status makes isShow false.
     */
    public void loadFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            adStatus = jsonObject.optInt("ad_status");
            compulsoryDisplay = jsonObject.optInt("compulsory_display");
            image = jsonObject.optString("image");
            // The jump target comes from the key "skip", not from a key named after the field.
            adScheme = jsonObject.optString("skip");
            skipType = jsonObject.optInt("skip_type");
            screen = jsonObject.optInt("screen");
            title = jsonObject.optString("title");
            useNewVersion = jsonObject.optInt("use_new_version");
        }
    }

    /**
     * Only the exact value 1 counts as shown; for example 2 or -1 gives false.
     */
    public boolean isShow() {
        return adStatus == SWITCHER_OPEN;
    }

    public boolean isCompulsoryDisplay() {
        return compulsoryDisplay == SWITCHER_OPEN;
    }

}
