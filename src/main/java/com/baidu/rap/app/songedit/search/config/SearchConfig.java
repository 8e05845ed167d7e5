/*
 * Parses the search config JSON into static fields and persists them to an MMKV store named
 * searchConfig. Only getTips reads back, falling back to the store when the in-memory value is
 * empty.
 */
package com.baidu.rap.app.songedit.search.config;

import android.text.TextUtils;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchConfig implements ConfigCallback {

    private static int historyLine = -1;
    private static String tips = null;
    private static String historyTitle = "历史搜索";
    private static String emptyText = "啊咧，什么也没找到~试试看其他剧吧";

    @Override
    public void onValue(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            // optInt yields 0 for a missing key, so the store gets 0 in that case; only an
            // explicit -1 skips the write.
            historyLine = jsonObject.optInt("history_line");
            if (historyLine != -1) {
                getConfigStore().put("history_line", historyLine);
            }
            // For each of the three strings, optString yields an empty string for a missing key;
            // the field takes that value, but the store keeps its earlier entry.
            tips = jsonObject.optString("tips");
            if (!TextUtils.isEmpty(tips)) {
                getConfigStore().put("tips", tips);
            }
            historyTitle = jsonObject.optString("history_title");
            if (!TextUtils.isEmpty(historyTitle)) {
                getConfigStore().put("history_title", historyTitle);
            }
            emptyText = jsonObject.optString("empty_text");
            if (!TextUtils.isEmpty(emptyText)) {
                getConfigStore().put("empty_text", emptyText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getTips() {
        // tips starts null, so before any config arrives this returns the stored tip or null.
        if (TextUtils.isEmpty(tips)) {
            tips = getConfigStore().getString("tips", tips);
        }
        return tips;
    }

    private static MMKVStoreEngine getConfigStore() {
        return KVStore.selectMMKV(Application.getApplicationInstance(), "searchConfig");
    }
}
