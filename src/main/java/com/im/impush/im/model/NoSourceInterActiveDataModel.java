/*
 * Parses interactive messages that carry no source object. It reads only the first-level text and,
 * for merged messages, the aggregate sender info and count. It runs the base parse first, then
 * parses the same string again and depends on the merged flag that parse set.
 */
package com.im.impush.im.model;

import com.baidu.android.imsdk.utils.LogUtils;

import org.json.JSONObject;

/**
 * 无根的互动数据解析
 */
public class NoSourceInterActiveDataModel extends InterActiveDataModel {

    private String aggregateNickname;
    private String aggregatePortrait;
    private String aggregateSchema;
    private int fuidsCount;
    private String textLevel1;
    public static final String TAG = "NoSourceInterActiveDataModel";

    @Override
    protected void parseJsonString(String jsonS) {
        super.parseJsonString(jsonS);

        try {
            JSONObject json = new JSONObject(jsonS);

            // Here aggregate_info is read before fuids_count. A merged message without
            // aggregate_info leaves the aggregate fields unset; fuidsCount is still read.
            if (merged) {
                JSONObject aggregateInfo = json.optJSONObject("aggregate_info");
                if (aggregateInfo != null) {
                    aggregateNickname = aggregateInfo.optString("nickname");
                    aggregatePortrait = aggregateInfo.optString("portrait");
                    aggregateSchema = aggregateInfo.optString("schema");
                }

                // A missing fuids_count gives 0.
                fuidsCount = json.optInt("fuids_count");
            }

            JSONObject textObj = json.optJSONObject("text");

            if (textObj != null) {
                // Stays null when there is no text object, but becomes an empty string when text
                // exists without level1.
                textLevel1 = textObj.optString("level1");
            }
        } catch (Exception e) {
            // Failures are only logged, leaving any field not yet reached null or zero.
            LogUtils.e(TAG, "parseModuleContent", e);
        }
    }

    public String getAggregateNickname() {
        return aggregateNickname;
    }

    public String getAggregatePortrait() {
        return aggregatePortrait;
    }

    public int getFuidsCount() {
        return fuidsCount;
    }

    public String getTextLevel1() {
        return textLevel1;
    }

}
