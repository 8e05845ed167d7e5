/*
 * Parses a JSON config for the free-style and smart-rap create modes, keeps the parsed values in
 * static fields and persists them to an MMKV store named createModeConfig. onValue fills both the
 * fields and the store. The word-count getters read the fields and fall back to the store only
 * while a field still holds the -1 sentinel, so values from an earlier run are used before a new
 * config arrives.
 */
package com.baidu.rap.app.songedit.config;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateModeConfig implements ConfigCallback {

    public static int maxWordCount = -1;
    public static int minWordCount = -1;
    public static String freeStylePic;
    public static String smartStylePic;

    @Override
    public void onValue(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            // value must contain both "free_style" and "smart_rap" objects. getJSONObject throws
            // JSONException for a missing one.
            JSONObject freeStyleObject = jsonObject.getJSONObject("free_style");
            // optInt gives 500 for a missing key, so the store write below is skipped only when
            // the config holds -1 explicitly; the same holds for min_word_count with 20.
            maxWordCount = freeStyleObject.optInt("max_word_count", 500);
            if (maxWordCount != -1) {
                getConfigStore().put("max_word_count", maxWordCount);
            }
            minWordCount = freeStyleObject.optInt("min_word_count", 20);
            if (minWordCount != -1) {
                getConfigStore().put("min_word_count", minWordCount);
            }
            freeStylePic = freeStyleObject.optString("pic_url");
            getConfigStore().put("free_pic_url", freeStylePic);

            JSONObject smartRapObject = jsonObject.getJSONObject("smart_rap");
            smartStylePic = smartRapObject.optString("pic_url");
            getConfigStore().put("smart_pic_url", smartStylePic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads from the store on first use in a process; with nothing stored the result is 500.
     */
    public static int getMaxWordCount() {
        if (maxWordCount == -1) {
            maxWordCount = getConfigStore().getInt("max_word_count", 500);
        }
        return maxWordCount;
    }

    public static int getMinWordCount() {
        if (minWordCount == -1) {
            minWordCount = getConfigStore().getInt("min_word_count", 20);
        }
        return minWordCount;
    }

    private static MMKVStoreEngine getConfigStore() {
        return KVStore.selectMMKV(Application.getApplicationInstance(), "createModeConfig");
    }

}
