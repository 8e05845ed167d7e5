/*
 * Holds one play-option row for ShopItemAdapter: a fixed type code, a drawable icon, a title and a
 * badge count flag. getTitle returns an empty string in place of a null title.
 */
package com.baidu.live.master.core.shop.model;

import androidx.annotation.DrawableRes;

public class ShopItem {

    @DrawableRes
    private int iconRes;

    private String title;

    private int flag;

    private int type;

    public ShopItem(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }

    public int getFlag() {
        return flag;
    }

    public int getType() {
        return type;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
