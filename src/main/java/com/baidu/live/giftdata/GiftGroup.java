package com.baidu.live.giftdata;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts of one panel tab: the tab's id (the category's), its kind (normal, backpack,
 * privilege) and whether it is hidden or locked.
 */
public class GiftGroup {
    public static final int KIND_BACKPACK = 1;
    public static final int KIND_PRIVILEGE = 2;

    private int id;
    private int kind;
    private boolean hidden;
    private boolean locked;
    private final ArrayList<GiftItem> items = new ArrayList<>();

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return id;
    }

    public int getGroupId() {
        return id;
    }

    public List<GiftItem> getItems() {
        return items;
    }

    public List<GiftItem> getGifts() {
        return items;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isBackpack() {
        return kind == KIND_BACKPACK;
    }

    public boolean isBackpackTab() {
        return kind == KIND_BACKPACK;
    }

    public boolean isPrivilegeTab() {
        return kind == KIND_PRIVILEGE;
    }
}
