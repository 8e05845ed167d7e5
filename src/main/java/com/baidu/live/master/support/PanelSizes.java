package com.baidu.live.master.support;

import android.content.Context;

import com.baidu.live.resource.sdk.LiveResourceIds;

/**
 * 面板尺寸类
 */
public class PanelSizes {

    /**
     * 获取面板高度
     *
     * @param isLandscape    是否是横屏
     * @param isFullScreen   是否是全面屏
     */
    public static int getPanelHeight(Context context, boolean isLandscape, boolean isFullScreen) {
        // 总高度 + 固定的几个尺寸
        return SizeCalculator.getTotalHeight(isLandscape, isFullScreen)
                + context.getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_tbds130)
                + context.getResources().getDimensionPixelOffset(LiveResourceIds.dimen.sdk_ds80)
                + context.getResources().getDimensionPixelOffset(LiveResourceIds.dimen.sdk_ds20)
                + context.getResources().getDimensionPixelOffset(LiveResourceIds.dimen.sdk_ds6);
    }

    /**
     * 获取紧凑面板高度
     *
     * @param isLandscape    是否是横屏
     */
    public static int getCompactHeight(boolean isLandscape) {
        // 总高度 + 下间距
        return SizeCalculator.getTotalHeight(isLandscape, false) + SizeCalculator.getBottomHeight(isLandscape);
    }
}
