package com.baidu.livegift.net;

import com.baidu.live.giftdata.GiftCategory;
import com.baidu.live.giftdata.GiftGroup;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftdata.GiftNumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a gift template request (GiftListRepository / TemplateLoader): the panel's gift
 * groups, their tabs (categories), the users a gift can go to, the send bar's count options and the
 * bag's placeholder gifts, and the server's error code (0: loaded).
 */
public class GiftResponse {
    public ArrayList<GiftGroup> gifts = new ArrayList<>();
    public ArrayList<GiftCategory> categories = new ArrayList<>();
    public ArrayList<com.baidu.searchbox.live.data.pojo.LiveUserInfo> users = new ArrayList<>();
    public ArrayList<GiftNumItem> tabs = new ArrayList<>();
    public ArrayList<GiftItem> banners = new ArrayList<>();
    private int errorCode;
    private boolean loaded;

    public GiftResponse(int errorCode, boolean loaded) {
        this.errorCode = errorCode;
        this.loaded = loaded;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** whether the template came back from the server (not a failed load) */
    public boolean isLoaded() {
        return loaded;
    }

    public ArrayList<GiftGroup> getGroups() {
        return gifts;
    }

    /** every gift of every group, in order */
    public ArrayList<GiftItem> getItems() {
        ArrayList<GiftItem> items = new ArrayList<>();
        for (GiftGroup group : gifts) {
            List<GiftItem> groupItems = group.getItems();
            if (groupItems != null) {
                items.addAll(groupItems);
            }
        }
        return items;
    }
}
