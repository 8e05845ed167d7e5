/*
 * Holds the barrage hint texts and the frequent-word list as static fields, seeded from string
 * resources. Config JSON arriving through onValue overwrites them and persists each one to the
 * "barrage_info" MMKV store. The static getters return the in-memory value and consult the store
 * only when that value is empty, so a word list saved in an earlier run is available before any
 * new config arrives.
 */
package com.baidu.rap.app.danmu.config;

import android.text.TextUtils;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class BarrageConfig  implements ConfigCallback {
    public static String defaultText = Application.getApplicationInstance().getResources().getString(R.string.send_danmu_notice);
    public static String defaultNotLoginText = Application.getApplicationInstance().getResources().getString(R.string.login_send_danmu_notice);
    /**
     * Starts null, so the first getFrequentlyWords call reads it from the store; it holds a JSON
     * array serialized as text.
     */
    public static String frequentlyWords;

    @Override
    public void onValue(String value) {
        try {
            JSONObject object = new JSONObject(value);
            // optString keeps the current value for a missing key, so the resource default stays in
            // place.
            defaultText = object.optString("default_text_login", defaultText);
            getBarrageStore().put("default_text_login", defaultText);

            defaultNotLoginText = object.optString("default_text_not_login", defaultNotLoginText);
            getBarrageStore().put("default_text_not_login", defaultNotLoginText);

            // Only a present array replaces and persists the word list; when the key is missing,
            // the earlier value stays.
            if (object.optJSONArray("frequently_words") != null) {
                frequentlyWords = object.optJSONArray("frequently_words").toString();
                getBarrageStore().put("frequently_words", frequentlyWords);
            }
        } catch (JSONException e) {
            // Only the constructor throws here, so a malformed value leaves all three fields and
            // the store untouched.
            e.printStackTrace();
        }
    }

    public static String getDefaultText() {
        if (TextUtils.isEmpty(defaultText)) {
            defaultText = getBarrageStore().getString("default_text_login", defaultText);
        }
        return defaultText;
    }

    public static String getDefaultNotLoginText() {
        if (TextUtils.isEmpty(defaultNotLoginText)) {
            defaultNotLoginText = getBarrageStore().getString("default_text_not_login", defaultNotLoginText);
        }
        return defaultNotLoginText;
    }

    public static String getFrequentlyWords() {
        if (TextUtils.isEmpty(frequentlyWords)) {
            frequentlyWords = getBarrageStore().getString("frequently_words", frequentlyWords);
        }
        return frequentlyWords;
    }

    private static MMKVStoreEngine getBarrageStore() {
        return KVStore.selectMMKV(Application.getApplicationInstance(), "barrage_info");
    }

    /**
     * A fixed limit of 30 that is not read from config.
     */
    public static int getMaxLength() {
        return 30;
    }
}
