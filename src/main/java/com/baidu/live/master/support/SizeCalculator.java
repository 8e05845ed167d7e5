/*
 * Computes panel heights in pixels from the device screen height and from dimension resources read
 * through the application instance. The top height is a fraction of the screen height plus a fixed
 * dimension, the total height adds a portrait-only offset, and the bottom height depends on
 * orientation.
 */
package com.baidu.live.master.support;

import com.baidu.live.resource.sdk.LiveResourceIds;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * 面板尺寸计算器
 */
public class SizeCalculator {
    // 固定上间距
    public static int getTopHeight(boolean isFullScreen) {
        // Example with a screen height of 2000: full screen gives 400 + tbds64 and a normal screen
        // gives 540 + tbds64. The cast to int truncates only after the sum.
        if (isFullScreen) {
            // item 高度 = (全面屏 0.20f | 普通屏 0.27f) * 屏幕高度
            return (int) (BdUtilHelper.getEquipmentHeight(TbadkCoreApplication.getInst()) * 0.20f +
                    TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_tbds64));
        } else {
            // item 高度 = (全面屏 0.20f | 普通屏 0.27f) * 屏幕高度
            return (int) (BdUtilHelper.getEquipmentHeight(TbadkCoreApplication.getInst()) * 0.27f +
                    TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_tbds64));
        }
    }

    // 总高度 = 上间距 + 额外偏移
    public static int getTotalHeight(boolean isLandscape, boolean isFullScreen) {
        // In landscape the offset is 0, so the total equals the top height.
        return getTopHeight(isFullScreen) + getExtraOffset(isLandscape);
    }

    public static int getBottomHeight(boolean isLandscape) {
        // In landscape the bottom height is ds132 minus ds16; in portrait it is ds90 alone.
        if (isLandscape) {
            return TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_ds132)
                    - TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_ds16);
        } else {
            return TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_ds90);
        }
    }

    public static int getExtraOffset(boolean isLandscape) {
        // The tbds27 offset applies only in portrait.
        return isLandscape ?
                0 : TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(LiveResourceIds.dimen.sdk_tbds27);
    }

}
