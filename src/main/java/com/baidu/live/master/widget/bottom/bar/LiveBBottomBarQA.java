/*
 * Bottom-bar item matched to the "qa" code in the room's cloud icon config. The base class uses
 * this label and oval color until setItemData supplies configured ones.
 */
package com.baidu.live.master.widget.bottom.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar's qa item.
 */
public class LiveBBottomBarQA extends LiveBBottomBarItem {

    public LiveBBottomBarQA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCloudIcodCode() {
        return "qa";
    }

    @Override
    protected String getLabel() {
        return "答疑";
    }

    @Override
    protected int getIconColor() {
        return 0xFF7A5CFF;
    }
}
