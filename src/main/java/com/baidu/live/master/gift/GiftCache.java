package com.baidu.live.master.gift;

import java.util.HashMap;
import java.util.Map;

/**
 * The gifts the room knows, by gift id (filled as gift lists are loaded).
 */
public class GiftCache {

    private static final GiftCache INSTANCE = new GiftCache();

    private final Map<String, GiftInfo> gifts = new HashMap<>();

    public static GiftCache getInstance() {
        return INSTANCE;
    }

    public Map<String, GiftInfo> getGifts() {
        return gifts;
    }

    public void put(String giftId, GiftInfo info) {
        if (giftId != null && info != null) {
            gifts.put(giftId, info);
        }
    }
}
