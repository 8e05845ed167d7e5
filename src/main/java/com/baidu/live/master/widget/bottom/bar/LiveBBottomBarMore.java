/*
 * Bottom-bar item matched to the "more" code in the room's cloud icon config. The base class draws
 * this label and oval color when built; setItemData may replace both.
 */
package com.baidu.live.master.widget.bottom.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar's more item.
 */
public class LiveBBottomBarMore extends LiveBBottomBarItem {

    public LiveBBottomBarMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCloudIcodCode() {
        return "more";
    }

    @Override
    protected String getLabel() {
        return "更多";
    }

    @Override
    protected int getIconColor() {
        return 0xFF8C8C8C;
    }
}
