/*
 * Parses a JSON config value, takes its guide_img and url strings, and saves them under
 * key_image_guide and key_video_guide in the tips_config MMKV store, also keeping them in static
 * fields. A missing key is saved as an empty string, because optString returns "" for it;
 * unparseable JSON writes nothing.
 */
package com.baidu.rap.app.hiphophome.tips;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class TipsConfigWriter implements ConfigCallback {
    private static String videoGuide, imageGuide;

    @Override
    public void onValue(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            String imageGuide_temp = jsonObject.optString("guide_img");
            String videoGuide_temp = jsonObject.optString("url");
            imageGuide = imageGuide_temp;
            tipsStore().put("key_image_guide", imageGuide);
            videoGuide = videoGuide_temp;
            tipsStore().put("key_video_guide", videoGuide);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static MMKVStoreEngine tipsStore() {
        return KVStore.selectMMKV(Application.getApplicationInstance(), "tips_config");
    }
}
