/*
 * Builds the rounded-rectangle background for the send or confirm action. Each call returns a new
 * GradientDrawable with a dp-based corner radius, and its fill depends on the isToB flag.
 */
package com.baidu.searchbox.live.redenvelope.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import com.baidu.searchbox.live.redenvelope.R;

public class RedEnvelopeDrawableHelper {

    public static GradientDrawable getSendActionBackground(Context context, boolean isToB) {
        Resources resources = context.getResources();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

        // The 34dp radius is converted to pixels with the display density, so at density 3.0 it is
        // 102px.
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34.0f, resources.getDisplayMetrics()));
        if (isToB) {
            gradientDrawable.setColor(resources.getColor(R.color.live_redenvelope_tob_primary));
        } else {
            // No orientation is set on this two-color fill, so GradientDrawable draws its default
            // top-to-bottom gradient from the start color to the end color.
            gradientDrawable.setColors(new int[]{resources.getColor(R.color.live_redenvelope_toc_gradient_start), resources.getColor(R.color.live_redenvelope_toc_gradient_end)});
        }


        return gradientDrawable;
    }
}
