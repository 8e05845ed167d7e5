/*
 * Holds one play-idea menu entry: a type code fixed at construction, plus a title, an icon
 * resource and a badge count that are set afterwards.
 */
package com.baidu.live.master.views.dialog.playidea;

import androidx.annotation.DrawableRes;

public class PlayIdeaItem {
    private String title;
    @DrawableRes
    private int iconRes;
    private int count;
    private int type;

    public PlayIdeaItem(int type) {
        this.type = type;
    }

    public String getTitle() {
        // Returns an empty string instead of null, so an entry with no title renders as blank.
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

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
