package com.baidu.livegift.model;

import com.baidu.live.giftdata.GiftCategory;
import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftNumItem;

import java.util.ArrayList;

/**
 * The user's extra gift tabs of a room's template (backpack, privilege; GiftSendQueue.requestGift):
 * their groups, categories and the count options of their gifts.
 */
public class GiftListResult {
    public ArrayList<GiftGroup> extraGifts = new ArrayList<>();
    public ArrayList<GiftCategory> extraCategories = new ArrayList<>();
    public ArrayList<GiftNumItem> extraTabs = new ArrayList<>();
}
