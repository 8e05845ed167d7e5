/*
 * Mutable state of one tab: a type fixed when it is built, plus a title, position and icon
 * resource, and selected and enabled flags that start as false and true. getTitle returns an empty
 * string for a null title.
 */
package com.baidu.live.master.prepare.model;

import androidx.annotation.DrawableRes;

public class TabEntry {

    private String title;
    private int position;
    private boolean selected = false;
    private boolean enabled = true;
    private int type;

    /**
     * A drawable resource id that stays 0 until setIconRes is called.
     */
    @DrawableRes
    private int iconRes;

    public TabEntry(int type) {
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

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


}
