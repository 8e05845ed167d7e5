package com.im.impush.im.ui.material.widget.menu;

import android.graphics.drawable.Drawable;

/**
 * One option of a popup menu: its id (handed to the click listener), title, icon, text colour (a
 * colour resource, -1 for the default white) and whether the menu stays open after a click.
 */
public class MenuItem {
    private final int id;
    private final String title;
    private final Drawable icon;
    private final int textColor;
    private final boolean keepOpen;

    public MenuItem(int id, String title, Drawable icon, int textColor, boolean keepOpen) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.textColor = textColor;
        this.keepOpen = keepOpen;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }
}
