package com.baidu.searchbox.live.data.pojo;

import org.json.JSONObject;

/**
 * The paid-room service of a room ("pay_service"): whether the viewer has paid, the paid programme
 * (payNid), its price and free time (payInfo), the shelf it is sold on and the tips shown.
 */
public class LivePayServiceInfo {
    public boolean isPayingUser;
    public String payNid;
    public String tips;
    public LivePayInfo payInfo;
    public ShelfInfo shelfInfo;

    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        isPayingUser = json.optInt("is_paying_user") == 1;
        payNid = json.optString("pay_nid");
        tips = json.optString("tips");
        JSONObject pay = json.optJSONObject("pay_info");
        if (pay != null) {
            payInfo = new LivePayInfo();
            payInfo.loadFromJSON(pay);
        }
        JSONObject shelf = json.optJSONObject("shelf_info");
        if (shelf != null) {
            shelfInfo = new ShelfInfo();
            shelfInfo.jsonString = shelf.toString();
            shelfInfo.shelfScheme = shelf.optString("shelf_scheme");
        }
    }

    /**
     * The price of the paid programme: who it is sold to (buyerType 1, 2 or 3), the original and the
     * discount price, and the free minutes before paying (realFreeTime while live).
     */
    public static class LivePayInfo {
        public int errno;
        public String errmsg;
        public int buyerType;
        public String originalPrice;
        public String discountPrice;
        public boolean isDiscount;
        public int freeTime;
        public int realFreeTime;
        /** the prices in fen: the full one, the discounted one, and the anchor's reduction */
        public long payMoney;
        public long discountMoney;
        public long derateMoney;
        public String deratePrice;

        public void loadFromJSON(JSONObject json) {
            if (json == null) {
                return;
            }
            buyerType = json.optInt("buyer_type");
            originalPrice = json.optString("original_price");
            discountPrice = json.optString("discount_price");
            isDiscount = json.optInt("is_discount") == 1;
            freeTime = json.optInt("free_time");
            realFreeTime = json.optInt("real_free_time");
            payMoney = json.optLong("pay_money");
            discountMoney = json.optLong("discount_money");
            derateMoney = json.optLong("derate_money");
            deratePrice = json.optString("derate_price");
        }
    }

    /**
     * The shelf the programme is sold on.
     */
    public static class ShelfInfo {
        public String jsonString;
        public String shelfScheme;
    }
}
