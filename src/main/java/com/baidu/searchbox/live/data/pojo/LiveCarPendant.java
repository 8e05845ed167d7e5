/*
 * Parses car-dealer pendants from JSON. Two switch types, one for the bottom tab and one for the
 * discount pendant, extend LiveFuncSwitchInfo.LiveSwitch. Each first runs the parent loader, then
 * adds a dealer id and an optional nested PendantInfo that holds an image URL and a jump URL. The
 * two string constants name these switches.
 */
package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

public class LiveCarPendant {
    public static final String SWITCH_DISCOUNT_PENDANT = "discount_pendant";
    public static final String SWITCH_TAB_PENDANT = "tab_pendant";

    public static class PendantInfo {

        public String imageUrl;
        public String jumpUrl;

        public PendantInfo() {
        }

        public void loadFromJson(JSONObject jsonObject) {
            if (jsonObject == null) {
                return;
            }
            imageUrl = jsonObject.optString("image");
            jumpUrl = jsonObject.optString("jump_url");
        }
    }

    /**
     * The parent's loadFromJson is called before the null check, so it also receives a null
     * argument.
     */
    public static class BottomTabPendant extends LiveFuncSwitchInfo.LiveSwitch {
        public String dealerId;

        public PendantInfo pendantInfo;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            dealerId = jsonObject.optString("dealer_id");

            JSONObject pendantInfoJson = jsonObject.optJSONObject("pendant_info");
            // When "pendant_info" is absent or not an object, pendantInfo keeps its previous
            // value, which is null on a fresh instance.
            if (pendantInfoJson != null) {
                pendantInfo = new PendantInfo();
                pendantInfo.loadFromJson(pendantInfoJson);
            }
        }
    }

    /**
     * Parses exactly like BottomTabPendant: same keys, same order, same handling of a missing
     * nested object.
     */
    public static class DiscountPendant extends LiveFuncSwitchInfo.LiveSwitch {
        public String dealerId;

        public PendantInfo pendantInfo;

        @Override
        public void loadFromJson(JSONObject jsonObject) {
            super.loadFromJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            dealerId = jsonObject.optString("dealer_id");

            JSONObject pendantInfoJson = jsonObject.optJSONObject("pendant_info");
            if (pendantInfoJson != null) {
                pendantInfo = new PendantInfo();
                pendantInfo.loadFromJson(pendantInfoJson);
            }
        }

    }

}
