/*
 * Builds a pill-shaped button background: a rectangle with 34dp corners, filled with the B-side or
 * C-side primary colour.
 */
package com.baidu.searchbox.live.debug.request;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public class LiveDebugRequestDrawableHelper {
    public static GradientDrawable getConfirmActionBackground(Context context, boolean toB) {

        final Resources resources = context.getResources();

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // The dp value is scaled by screen density, so 34dp becomes 68px at density 2.
        shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                34, resources.getDisplayMetrics()));
        shape.setColor(resources.getColor(toB ? R.color.live_debug_request_tob_primary
                : R.color.live_debug_request_toc_primary));

        return shape;
    }
}
