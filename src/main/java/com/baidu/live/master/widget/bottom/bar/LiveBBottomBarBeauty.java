/*
 * Bottom-bar item matched to the "beauty" code in the room's cloud icon config. The base class
 * shows this fixed label and oval color until setItemData supplies a configured title or icon.
 */
package com.baidu.live.master.widget.bottom.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar's beauty item.
 */
public class LiveBBottomBarBeauty extends LiveBBottomBarItem {

    public LiveBBottomBarBeauty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCloudIcodCode() {
        return "beauty";
    }

    @Override
    protected String getLabel() {
        return "美颜";
    }

    @Override
    protected int getIconColor() {
        return 0xFFFF6FB5;
    }
}
