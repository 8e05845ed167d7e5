package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baidu.live.master.core.shop.widget.LiveBShopBottomBarLayout;
import com.baidu.live.master.data.BarItemData;

import java.util.Map;

/**
 * The bottom bar of the basic (video) room: the shop room's bar (its layouts are the same).
 */
public class LiveBBottomBarLayout extends LiveBShopBottomBarLayout {

    public LiveBBottomBarLayout(Context context) {
        super(context);
    }

    public LiveBBottomBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveBBottomBarLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void updateCloudIcons(Map<String, BarItemData> cloudIconInfos) {
        setCloudIconInfos(cloudIconInfos);
    }
}
