package com.baidu.live.utils;

import android.content.Context;

/**
 * Sizes of the live room's views.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** @return the dp value in pixels of the context's display */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
