/*
 * Decodes the watch-task reply on a background thread into an ActivityTaskWatchData built from its
 * "data" object. getActivityTaskWatchData returns null until a reply that contains "data" has been
 * decoded.
 */
package com.baidu.live.master.task;

import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ActivityTaskWatchHttpResponseMessage extends JsonHttpResponsedMessage  {

    public ActivityTaskWatchHttpResponseMessage() {
        super(1021127);
    }

    private ActivityTaskWatchData data;

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject jsonObject) throws Exception {
        super.decodeLogicInBackGround(cmd, jsonObject );

        // Without a "data" object no holder is created, and any earlier value stays in place.
        if (jsonObject == null || jsonObject.optJSONObject("data") == null) {
            return;
        }
        JSONObject dataJson = jsonObject.optJSONObject("data");

        data = new ActivityTaskWatchData();
        data.parse(dataJson);
    }

    public ActivityTaskWatchData getActivityTaskWatchData() {
        return data;
    }
}
