/*
 * Bottom-bar item matched to the "mic" code in the room's cloud icon config. The base class uses
 * this label and oval color until setItemData supplies configured ones.
 */
package com.baidu.live.master.widget.bottom.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar's mic item.
 */
public class LiveBBottomBarMic extends LiveBBottomBarItem {

    public LiveBBottomBarMic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCloudIcodCode() {
        return "mic";
    }

    @Override
    protected String getLabel() {
        return "连麦";
    }

    @Override
    protected int getIconColor() {
        return 0xFF2BB3FF;
    }
}
