/*
 * Bottom-bar item matched to the "goods" code in the room's cloud icon config. The base class
 * draws this label and color when built, and setItemData may replace both later.
 */
package com.baidu.live.master.widget.bottom.bar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar's goods item.
 */
public class LiveBBottomBarGoods extends LiveBBottomBarItem {

    public LiveBBottomBarGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCloudIcodCode() {
        return "goods";
    }

    @Override
    protected String getLabel() {
        return "商品";
    }

    @Override
    protected int getIconColor() {
        return 0xFFFF8A00;
    }
}
