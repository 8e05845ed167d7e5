package com.baidu.live.master.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Drawables for views that change them (tint, alpha): each caller gets its own copy.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(Resources resources, int resId) {
        Drawable drawable = resources.getDrawable(resId);
        return drawable == null ? null : drawable.mutate();
    }
}
