/*
 * Bottom-bar item matched to the "sticker" code in the room's cloud icon config. The base class
 * draws this label and oval color when built; setItemData may replace both.
 */
package com.baidu.live.master.widget.bottom.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar's sticker item.
 */
public class LiveBBottomBarSticker extends LiveBBottomBarItem {

    public LiveBBottomBarSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCloudIcodCode() {
        return "sticker";
    }

    @Override
    protected String getLabel() {
        return "贴纸";
    }

    @Override
    protected int getIconColor() {
        return 0xFF3CCB7F;
    }
}
