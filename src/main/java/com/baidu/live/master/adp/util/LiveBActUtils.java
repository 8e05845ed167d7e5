package com.baidu.live.master.adp.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen helpers of the anchor side.
 */
public final class LiveBActUtils {

    private LiveBActUtils() {
    }

    /**
     * @return the animation id when the context's resources hold it, else 0 (no animation)
     */
    public static int getFixAnimationResId(Context context, int resId) {
        if (context == null || resId == 0) {
            return 0;
        }
        try {
            context.getResources().getResourceName(resId);
            return resId;
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
