/*
 * Grid entry that sets its title and icon in one call through the base class setters, each of
 * which ignores ids of 0 or less.
 */
package com.baidu.live.master.core.panel;

import android.content.Context;

/**
 * Item view
 */
public class AlaMasterOperationEntryItemView extends AlaMasterOperationBaseItemView {


    public AlaMasterOperationEntryItemView(Context context, int id) {
        super(context, id);
    }

    public void setTextAndIcon(int videoOperationTextId, int videoIconResourceId) {
        setTextResId(videoOperationTextId);
        setIconResId(videoIconResourceId);
    }
}
