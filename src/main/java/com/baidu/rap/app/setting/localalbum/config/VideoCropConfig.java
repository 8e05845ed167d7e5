/*
 * Supplies the aspect-ratio thresholds used for video cropping, taken from a JSON config received
 * in onValue and from the "video_crop_config" MMKV store. A field holding -1 is not known in
 * memory. onValue sets a field to -1 when its key is missing and persists only real values. The
 * getters then reload a -1 field from the store, falling back to built-in defaults.
 */
package com.baidu.rap.app.setting.localalbum.config;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONObject;

public class VideoCropConfig implements ConfigCallback {
    private static float screenRatio = -1.0f;
    private static float videoRatioThreshold = -1.0f;
    private static float screenRatioThreshold = -1.0f;

    private static final String KEY_SCREEN_RATIO = "key_screen_ratio";
    private static final String KEY_VIDEO_RATIO_THRESHOLD = "key_video_ratio_threshold";
    private static final String KEY_SCREEN_RATIO_THRESHOLD = "key_screen_ratio_threshold";

    @Override
    public void onValue(String value) {
        try {
            JSONObject jsonObject = new JSONObject(value);
            // The fields are overwritten before anything is persisted. A parse error or any other
            // exception is swallowed, so fields assigned before the failing step keep their new
            // values.
            screenRatio = (float) jsonObject.optDouble("screen_ratio", -1.0);
            screenRatioThreshold = (float) jsonObject.optDouble("screen_ratio_threshold", -1.0);
            videoRatioThreshold = (float) jsonObject.optDouble("video_ratio_threshold", -1.0);
            if (screenRatio != -1.0f) {
                getCropStore().put(KEY_SCREEN_RATIO, screenRatio);
            }
            if (screenRatioThreshold != -1.0f) {
                getCropStore().put(KEY_SCREEN_RATIO_THRESHOLD, screenRatioThreshold);
            }
            if (videoRatioThreshold != -1.0f) {
                getCropStore().put(KEY_VIDEO_RATIO_THRESHOLD, videoRatioThreshold);
            }
        } catch (Exception e) {

        }
    }

    public static float getScreenRatioThreshold() {
        if (screenRatioThreshold == -1.0f) {
            // The default is 1.92 when nothing is stored. A value loaded here stays cached until
            // the next onValue resets the field.
            screenRatioThreshold = getCropStore().getFloat(KEY_SCREEN_RATIO_THRESHOLD, 1.92f);
        }
        return screenRatioThreshold;
    }

    public static float getVideoRatioThreshold() {
        if (videoRatioThreshold == -1.0f) {
            // Same lazy load, with a default of 1.67. For example, a config without
            // "video_ratio_threshold" sets the field to -1, and this call then returns the stored
            // value or 1.67.
            videoRatioThreshold = getCropStore().getFloat(KEY_VIDEO_RATIO_THRESHOLD, 1.67f);
        }
        return videoRatioThreshold;
    }

    private static MMKVStoreEngine getCropStore() {
        return KVStore.selectMMKV(Application.getApplicationInstance(), "video_crop_config");
    }
}
