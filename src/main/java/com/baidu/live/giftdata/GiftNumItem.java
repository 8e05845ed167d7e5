package com.baidu.live.giftdata;

/**
 * One count option of the gift panel's count list: its label, the count it sends (-1: all the
 * user holds of a backpack gift) and how many are left in stock (-1: no limit).
 */
public class GiftNumItem {
    private String name;
    private int num;
    private int stock = -1;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    /** the count the option sends */
    public int getMaxCount() {
        return num;
    }

    public int getStock() {
        return stock;
    }
}
