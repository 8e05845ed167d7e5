/*
 * Parses two-level interactive messages: a source object, first- and second-level text with their
 * ids and schemas, and for each level an optional key-to-uk target map and image URL. The base
 * parse runs first and sets merged, which gates reading fuids_count and aggregate_info here; the
 * same string is then parsed again for source and text. Everything under text is read only when a
 * text object exists. format_ext1 fills targetMap and imgUrl, while format_ext2 fills targetMap2
 * and imgUrl2. The getters expose only part of the parsed fields.
 */
package com.im.impush.im.model;

import com.baidu.android.imsdk.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二级互动数据解析
 */
public class SecondLevelInterActiveDataModel extends InterActiveDataModel {
    private String aggregateNickname;
    private String aggregatePortrait;
    private String aggregateSchema;
    private String sourceNid;
    private String sourceTitle;
    private String sourceCover;
    private String sourceExt;
    private String sourceDescription;
    private String sourceSchema;
    private String textLevel1;
    private String textLevel1Id;
    private String textLevel2;
    private String textLevel2Id;
    private String textSchema1;
    private String textSchema2;
    private String threadId;
    private String textExt;
    /**
     * Both maps stay null when their target array is missing or empty, and a repeated key keeps
     * its last uk.
     */
    private HashMap<String, String> targetMap;
    private HashMap<String, String> targetMap2;
    private int fuidsCount;
    private String imgUrl;
    private String imgUrl2;
    public static final String TAG = "SecondLevelInterActiveDataModel";

    @Override
    protected void parseJsonString(String jsonS) {
        // Must come before the merged check below, since only the base parse sets merged.
        super.parseJsonString(jsonS);

        try {
            JSONObject json = new JSONObject(jsonS);

            // fuids_count is read first. If a merged message has no aggregate_info, the aggregate
            // fields stay unset, and source and both text levels are still parsed.
            if (merged) {
                // Defaults to 0 when fuids_count is missing.
                fuidsCount = json.optInt("fuids_count");
                JSONObject aggregateInfo = json.optJSONObject("aggregate_info");
                if (aggregateInfo != null) {
                    aggregateNickname = aggregateInfo.optString("nickname");
                    aggregatePortrait = aggregateInfo.optString("portrait");
                    aggregateSchema = aggregateInfo.optString("schema");
                }
            }

            JSONObject source = json.optJSONObject("source");
            if (source != null) {
                sourceNid = source.optString("nid");
                sourceTitle = source.optString("title");
                sourceCover = source.optString("cover");
                sourceExt = source.optString("source_ext");
                sourceDescription = source.optString("description");
                sourceSchema = source.optString("schema");
            }

            JSONObject textObj = json.optJSONObject("text");

            if (textObj != null) {
                textLevel1 = textObj.optString("level1");
                textLevel1Id = textObj.optString("level1_id");
                textSchema1 = textObj.optString("schema1");

                // Second-level keys are read from the same text object as the first level; a
                // missing key gives an empty string, not null.
                textLevel2 = textObj.optString("level2");
                textLevel2Id = textObj.optString("level2_id");
                textSchema2 = textObj.optString("schema2");

                threadId = textObj.optString("thread_id");
                textExt = textObj.optString("text_ext");
                JSONObject formatExt1 = textObj.optJSONObject("format_ext1");
                if (formatExt1 != null) {
                    JSONArray target = formatExt1.optJSONArray("target");
                    if (target != null && target.length() > 0) {
                        targetMap = new HashMap<>();

                        for (int i = 0; i < target.length(); i++) {
                            // A non-object entry fails this cast. The catch then ends parsing, so
                            // imgUrl and all of format_ext2 stay unset.
                            JSONObject o = (JSONObject)target.get(i);
                            String key = o.optString("key");
                            String uk = o.optString("uk");
                            targetMap.put(key, uk);
                        }
                    }

                    imgUrl = formatExt1.optString("img_url");
                }

                // Handled apart from format_ext1: a message may carry either, both or neither, and
                // each fills its own map and image.
                JSONObject formatExt2 = textObj.optJSONObject("format_ext2");
                if (formatExt2 != null) {
                    JSONArray target = formatExt2.getJSONArray("target");
                    if (target != null && target.length() > 0) {
                        targetMap2 = new HashMap<>();

                        for (int i = 0; i < target.length(); i++) {
                            JSONObject o = (JSONObject)target.get(i);
                            String key = o.optString("key");
                            String uk = o.optString("uk");
                            targetMap2.put(key, uk);
                        }
                    }

                    imgUrl2 = formatExt2.optString("img_url");
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed. Values assigned before it remain, so a partly
            // parsed model can still reach createModel's caller.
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

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getTextLevel1() {
        return textLevel1;
    }

    public String getTextLevel2() {
        return textLevel2;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
