/*
 * Holds watch-task display fields parsed from a JSON object. parse overwrites every field, so
 * missing keys become 0 or empty strings, while a null object leaves the earlier values in place.
 */
package com.baidu.live.master.task;

import org.json.JSONObject;

public class ActivityTaskWatchData {
    public int isTip;
    public String tips;
    public String rightTips;
    public int upperLimit;
    public String url;
    public int isreward;
    public String title;

    public void parse(JSONObject taskJson) {
        if (taskJson == null)
        {
            return ;
        }
        isTip = taskJson.optInt("istip");
        tips = taskJson.optString("tips");
        rightTips = taskJson.optString("righttips");
        upperLimit = taskJson.optInt("upperlimit");
        url = taskJson.optString("url");
        isreward = taskJson.optInt("isreward");
        title = taskJson.optString("title");
    }

}
