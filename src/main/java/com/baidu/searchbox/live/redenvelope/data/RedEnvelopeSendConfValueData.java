/*
 * Parses the "live_middle" block into a list of amount choices from "candidate" and an optional
 * gift package. Each "level" entry of the gift becomes a RedEnvelopeSendGiftItemData. isValid
 * accepts the block unless a gift is present without any levels.
 */
package com.baidu.searchbox.live.redenvelope.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedEnvelopeSendConfValueData {

    /**
     * 红包金额选项
     */
    public List<RedEnvelopeSendSelectionData> conditions;

    /**
     * 礼物
     */
    public GiftData giftData;

    /**
     * Returns null only for null json. conditions stays null when "candidate" is missing or empty,
     * and entries that are not objects are skipped.
     */
    public static RedEnvelopeSendConfValueData parseJson(final JSONObject json) {
        if (json == null) {
            return null;
        }
        RedEnvelopeSendConfValueData redEnvelopeSendConfValueData = new RedEnvelopeSendConfValueData();
        JSONArray candidate = json.optJSONArray("candidate");
        if (candidate != null && candidate.length() > 0) {
            redEnvelopeSendConfValueData.conditions = new ArrayList<>();
            int size = candidate.length();
            for (int i = 0; i < size; i++) {
                JSONObject conditionItem = candidate.optJSONObject(i);
                RedEnvelopeSendSelectionData redEnvelopeSendSelectionData = RedEnvelopeSendSelectionData.parseJson(conditionItem);
                if (redEnvelopeSendSelectionData != null) {
                    redEnvelopeSendConfValueData.conditions.add(redEnvelopeSendSelectionData);
                }
            }
        }
        redEnvelopeSendConfValueData.giftData = GiftData.parseJson(json.optJSONObject("gift"));

        return redEnvelopeSendConfValueData;
    }

    /**
     * Having no gift counts as valid. An empty "gift" object also counts as no gift, because
     * GiftData.parseJson returns null for it.
     */
    public boolean isValid() {
        if (giftData == null) {
            return true;
        }
        if (giftData.itemDatas == null || giftData.itemDatas.isEmpty()) {
            return false;
        }
        return true;
    }

    public static class GiftData {

        public String type;

        public String name;

        /**
         * 礼包内容
         */
        public List<RedEnvelopeSendGiftItemData> itemDatas;

        /**
         * Returns null for a null or empty object. itemDatas stays null when "level" is missing or
         * empty, which makes isValid reject the block. Each entry is added as parsed, so an entry
         * that is not an object adds a null element.
         */
        public static GiftData parseJson(final JSONObject json) {
            if (json == null || json.length() <= 0) {
                return null;
            }
            GiftData giftData = new GiftData();
            giftData.type = json.optString("type");
            giftData.name = json.optString("name");
            JSONArray array = json.optJSONArray("level");
            if (array != null && array.length() > 0) {
                giftData.itemDatas = new ArrayList<>();
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    RedEnvelopeSendGiftItemData giftItem = RedEnvelopeSendGiftItemData.parseJson(array.optJSONObject(i));
                    giftData.itemDatas.add(giftItem);
                }
            }
            return giftData;
        }
    }
}
