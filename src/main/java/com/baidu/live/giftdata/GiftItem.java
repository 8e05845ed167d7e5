package com.baidu.live.giftdata;

/**
 * One gift of the room's gift list: its id, name and price (in fen, as text).
 */
public class GiftItem {
    private String id;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
