/*
 * Parses one gift package level: its id, whether it is a broadcast red envelope, its price from
 * "balance", its count from "total_num", and the gifts it contains, each with an icon URL and a
 * quantity.
 */
package com.baidu.searchbox.live.redenvelope.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedEnvelopeSendGiftItemData {

    /**
     * 礼包唯一识别
     */
    public String id;

    /**
     * 是否是广播
     */
    public boolean isBroadcast;

    /**
     * 礼包价格, 对应 balance
     */
    public int price;

    /**
     * 数量, 对应 total_num
     */
    public int count;

    /**
     * 礼物信息
     */
    public List<GiftItem> giftItems;

    /**
     * Returns null for null json. isBroadcast is true only when is_world_redpacket is exactly 1,
     * and missing numbers read as 0. giftItems stays null without a non-empty "gifts" array, and
     * an entry that is not an object adds a null element.
     */
    public static RedEnvelopeSendGiftItemData parseJson(final JSONObject json) {
        if (json == null) {
            return null;
        }
        RedEnvelopeSendGiftItemData redEnvelopeSendGiftItemData = new RedEnvelopeSendGiftItemData();
        redEnvelopeSendGiftItemData.id = json.optString("id");
        redEnvelopeSendGiftItemData.isBroadcast = json.optInt("is_world_redpacket") == 1;
        redEnvelopeSendGiftItemData.price = json.optInt("balance");
        redEnvelopeSendGiftItemData.count = json.optInt("total_num");
        JSONArray gifts = json.optJSONArray("gifts");
        if (gifts != null && gifts.length() > 0) {
            redEnvelopeSendGiftItemData.giftItems = new ArrayList<>();
            int size = gifts.length();
            for (int i = 0; i < size; i++) {
                JSONObject giftItem = gifts.optJSONObject(i);
                GiftItem item = GiftItem.parseJson(giftItem);
                redEnvelopeSendGiftItemData.giftItems.add(item);
            }
        }
        return redEnvelopeSendGiftItemData;
    }

    public static class GiftItem {

        public String imgUrl;

        /**
         * 礼物数量
         */
        public int count;

        /**
         * Returns null for null json; a missing "num" reads as 0.
         */
        public static GiftItem parseJson(final JSONObject json) {
            if (json == null) {
                return null;
            }
            GiftItem item = new GiftItem();
            item.imgUrl = json.optString("icon");
            item.count = json.optInt("num");
            return item;
        }
    }
}
