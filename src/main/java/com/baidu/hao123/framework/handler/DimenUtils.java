/*
 * Converts between dp, sp and pixels using the display metrics of the given context's resources,
 * rounding each result to the nearest int. Every dp-to-px name forwards to dpToPx.
 */
package com.baidu.hao123.framework.handler;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixel conversions from the context's display metrics.
 */
public class DimenUtils {

    /**
     * applyDimension multiplies by density; for example, 1.25 dp at density 1.5 gives 1.875, which
     * rounds to 2.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPxInt(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * Divides by density and then rounds; for example, 3 px at density 2.0 gives 1.5, which rounds
     * to 2.
     */
    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * The SP unit uses scaledDensity, so the result follows the user's font scale as well as
     * screen density.
     */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
