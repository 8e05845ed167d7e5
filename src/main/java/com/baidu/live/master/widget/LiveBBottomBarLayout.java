package com.baidu.live.master.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.baidu.live.master.core.shop.widget.LiveBShopBottomBarLayout;
import com.baidu.live.master.data.BarItemData;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.resource.core.R;

import java.util.Map;

/**
 * The bottom bar of the basic (video) room: the shop room's bar with its own portrait and landscape layouts.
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

    @Override
    protected void inflateBar() {
        boolean land = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        LayoutInflater.from(getContext()).inflate(land ? R.layout.live_b_live_layout_basic_land_bottom_bar
                : R.layout.live_b_live_layout_basic_bottom_bar, this);
    }

    public void updateCloudIcons(Map<String, BarItemData> cloudIconInfos) {
        setCloudIconInfos(cloudIconInfos);
    }
}
