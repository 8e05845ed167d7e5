/*
 * Computes layout heights in pixels: a 16:9 video height from the screen width, plus a fixed
 * dimension resource, giving a header height.
 */
package com.baidu.live.master.utils;

import android.app.Activity;
import android.content.Context;

import com.baidu.live.sdk.resources.LiveResourceIds;
import com.baidu.live.master.tbadk.util.DimensionUtil;

/**
 * 屏幕辅助类
 *
 */
public class ScreenUtils3 {
    public static int getDs176Pixels(Context context) {
        return context.getResources()
                .getDimensionPixelOffset(LiveResourceIds.DimenResourceIds.sdk_ds176);
    }

    // 获取屏幕宽度
    public static int getScreenWidth(Activity activity) {
        return DimensionUtil.getScreenWidth(activity);
    }

    // 16:9 视频高度
    public static int getVideoHeight(Activity activity) {
        // Multiplies before dividing, so a 1080-pixel width gives 1080*9/16 = 607, with the
        // fraction dropped.
        return getScreenWidth(activity) * 9 / 16;
    }

    public static int getHeaderHeight(Activity activity) {
        return getDs176Pixels(activity) + getVideoHeight(activity);
    }
}
