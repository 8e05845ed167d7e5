/*
 * Parses the JSON content of a single-level interactive message into source, text and optional
 * aggregate fields, on top of what the base parser reads. The override first runs the base parse,
 * which sets merged, action, the uid list and user info, and then parses the same string again for
 * its own keys. Only when merged is true are fuids_count and aggregate_info read. Fields whose
 * JSON object is absent stay null or zero, and the getters expose a subset of them.
 */
package com.im.impush.im.model;

import com.baidu.android.imsdk.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一级互动数据解析
 */
public class FirstLevelInterActiveDataModel extends InterActiveDataModel {

    public static final String TAG = "FirstLevelInterActiveDataModel";
    private String aggregateNickname;
    private String aggregatePortrait;
    private String aggregateSchema;
    private int fuidsCount;
    private String sourceNid;
    private String sourceTitle;
    private String sourceCover;
    private String sourceExt;
    private String sourceDescription;
    private String sourceSchema;
    private String imgUrl;
    private String threadId;
    private String textLevel1;
    private String textLevel1Id;
    private String textSchema1;
    private String textExt;
    /**
     * Maps each target entry's key to its uk. It stays null when format_ext1 has no non-empty
     * target array, so callers must check for null, and a repeated key keeps the last entry's uk.
     */
    private HashMap<String, String> targetMap;


    @Override
    protected void parseJsonString(String jsonS) {
        // Must run first, because merged, which is checked below, is only set by the base parse.
        super.parseJsonString(jsonS);

        try {
            JSONObject json = new JSONObject(jsonS);

            // fuids_count is read before aggregate_info. If a merged message has no
            // aggregate_info, fuidsCount is still set, the aggregate fields stay unset, and source
            // and text are still parsed.
            if (merged) {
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

                threadId = textObj.optString("thread_id");
                textExt = textObj.optString("text_ext");
                JSONObject formatExt1 = textObj.optJSONObject("format_ext1");
                if (formatExt1 != null) {
                    JSONArray target = formatExt1.optJSONArray("target");
                    if (target != null && target.length() > 0) {
                        targetMap = new HashMap<>();

                        for (int i = 0; i < target.length(); i++) {
                            // A target element that is not a JSON object makes this cast throw,
                            // and the catch below then ends parsing, so imgUrl and any later
                            // entries stay unset.
                            JSONObject o = (JSONObject)target.get(i);
                            String key = o.optString("key");
                            String uk = o.optString("uk");
                            targetMap.put(key, uk);
                        }
                    }

                    // Read even when target is absent or empty; optString gives an empty string
                    // when img_url is missing.
                    imgUrl = formatExt1.optString("img_url");
                }
            }

        } catch (Exception e) {
            // Any failure, including a malformed string, is logged and swallowed. Fields assigned
            // before it keep their values and the rest keep their defaults.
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

    public HashMap<String, String> getTargetMap() {
        return targetMap;
    }

    public String getImgUrl() {
        return imgUrl;
    }


}
