/*
 * Bottom-bar item matched to the "playidea" code in the room's cloud icon config. The base class
 * shows this label and oval color until setItemData supplies configured ones.
 */
package com.baidu.live.master.widget.bottom.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar's playidea item.
 */
public class LiveBBottomBarPlayIdea extends LiveBBottomBarItem {

    public LiveBBottomBarPlayIdea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCloudIcodCode() {
        return "playidea";
    }

    @Override
    protected String getLabel() {
        return "玩法";
    }

    @Override
    protected int getIconColor() {
        return 0xFFFF4D88;
    }
}
