package com.baidu.live.master.gift;

/**
 * A gift of the room's gift list: its item id and item type, as a send names it.
 */
public class GiftInfo {
    public String itemId;
    public int itemType;
    public String name;
    public long price;
}
