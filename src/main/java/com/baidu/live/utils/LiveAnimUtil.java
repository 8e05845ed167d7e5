package com.baidu.live.utils;

import android.content.Context;

/**
 * Animation styles for the room's windows. The room's resources live in the same package as the
 * host's here, so a style id resolves as it is given.
 */
public class LiveAnimUtil {

    public static int getAnimationStyle(Context context, int animationStyle) {
        return animationStyle;
    }
}
