/*
 * Parses interactive messages whose source has two levels of text, each with an id and schema,
 * plus cover, description and ext, and a first-level text with an optional target map and image.
 * It calls the base parse first and then parses the same string again. Unlike the other
 * subclasses, it reads no aggregate_info, fuids_count, nid, title or thread_id, even when the
 * message is merged.
 */
package com.im.impush.im.model;

import com.baidu.android.imsdk.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多根节点的互动消息数据解析
 */
public class MultSourceInterActiveDataModel extends InterActiveDataModel {

    private String sourceCover;
    private String sourceDescription;
    private String sourceExt;
    private String sourceLevel1;
    private String sourceLevel1Id;
    private String sourceSchema1;
    private String sourceLevel2;
    private String sourceLevel2Id;
    private String sourceSchema2;
    private String textLevel1;
    private String textLevel1Id;
    private String textSchema1;
    private String textExt;
    /**
     * Key-to-uk map from format_ext1's target array. It is null when that array is missing or
     * empty, and a repeated key keeps its last uk.
     */
    private HashMap<String, String> targetMap;
    private String imgUrl;
    public static final String TAG = "MultSourceInterActiveDataModel";

    @Override
    protected void parseJsonString(String jsonS) {
        // Runs first so the shared fields are set before these are read. A failure there does not
        // stop this parse, since each method catches separately.
        super.parseJsonString(jsonS);

        try {
            JSONObject json = new JSONObject(jsonS);

            JSONObject source = json.optJSONObject("source");
            if (source != null) {
                sourceCover = source.optString("cover");
                sourceExt = source.optString("source_ext");
                sourceDescription = source.optString("description");
                sourceLevel1 = source.optString("level1");
                sourceLevel1Id = source.optString("level1_id");
                sourceSchema1 = source.optString("schema1");

                sourceLevel2 = source.optString("level2");
                sourceLevel2Id = source.optString("level2_id");
                sourceSchema2 = source.optString("schema2");
            }

            JSONObject textObj = json.optJSONObject("text");

            if (textObj != null) {
                textLevel1 = textObj.optString("level1");
                textLevel1Id = textObj.optString("level1_id");
                textSchema1 = textObj.optString("schema1");

                textExt = textObj.optString("text_ext");
                JSONObject formatExt1 = textObj.optJSONObject("format_ext1");
                if (formatExt1 != null) {
                    JSONArray target = formatExt1.optJSONArray("target");
                    if (target != null && target.length() > 0) {
                        targetMap = new HashMap<>();

                        for (int i = 0; i < target.length(); i++) {
                            JSONObject o = (JSONObject)target.get(i);
                            String key = o.optString("key");
                            String uk = o.optString("uk");
                            targetMap.put(key, uk);
                        }
                    }

                    // Set whenever format_ext1 exists, and an empty string when img_url is absent.
                    imgUrl = formatExt1.optString("img_url");
                }
            }
        } catch (Exception e) {
            // Any exception, such as a non-object target entry failing the cast, ends parsing and
            // is only logged; earlier fields keep their values.
            LogUtils.e(TAG, "parseModuleContent", e);
        }
    }

    public String getSourceLevel1() {
        return sourceLevel1;
    }

    public String getSourceLevel2() {
        return sourceLevel2;
    }

    public String getTextLevel1() {
        return textLevel1;
    }

    public String getSourceCover() {
        return sourceCover;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
