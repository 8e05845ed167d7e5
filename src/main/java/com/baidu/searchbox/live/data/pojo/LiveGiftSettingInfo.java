/*
 * Parses the gift panel's settings. The outer object reads the scene source and delegates the
 * optional "bg_info" block to LiveGiftBgInfo, which reads background, tab and colour strings. The
 * inner object is created only when that block is present.
 */
package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

public class LiveGiftSettingInfo {

    public String sceneFrom;

    public LiveGiftBgInfo bgInfo;

    /**
     * A null argument returns at once and leaves both fields unchanged.
     */
    public void loadFromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        sceneFrom = jsonObject.optString("scene_from");

        JSONObject jsonBgInfo = jsonObject.optJSONObject("bg_info");
        // If "bg_info" is absent, bgInfo keeps its previous value, null on a fresh object, so
        // callers must check it.
        if (jsonBgInfo != null) {
            bgInfo = new LiveGiftBgInfo();
            bgInfo.loadFromJSON(jsonBgInfo);
        }

    }

    public static class LiveGiftBgInfo {
        public String verticalBgUrl;
        public String bgColor;
        public String tabChosenColor;
        public String ksTextChosenColor;
        public String ksTextColor;
        public String ksBgChosenColor;
        public String ksBgColor;
        public String comment;

        public LiveGiftBgInfo() {
        }

        /**
         * Each string becomes empty when its key is absent; a null argument changes nothing.
         */
        public void loadFromJSON(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            verticalBgUrl = jsonObject.optString("vertical_bg_url");
            bgColor = jsonObject.optString("bg_color");
            tabChosenColor = jsonObject.optString("tab_chosen_color");
            ksTextChosenColor = jsonObject.optString("ks_text_chosen_color");
            ksTextColor = jsonObject.optString("ks_text_color");
            ksBgChosenColor = jsonObject.optString("ks_bg_chosen_color");
            ksBgColor = jsonObject.optString("ks_bg_color");
            comment = jsonObject.optString("comment");
        }

    }

}
