/*
 * Resolves colours and drawables through a given Resources or through each view's own resources,
 * and applies them to text, backgrounds and images; a null view is ignored.
 */
package com.baidu.searchbox.live.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Applies the rooms' colours and drawables to views.
 */
public final class SkinUtils {

    private SkinUtils() {
    }

    public static int getColor(Resources resources, int colorId) {
        return resources.getColor(colorId);
    }

    public static Drawable getDrawable(Resources resources, int drawableId) {
        return resources.getDrawable(drawableId);
    }

    public static void setViewTextColor(View view, int colorId) {
        // A color state list keeps the pressed or disabled text colours; a null view or one that
        // is not a TextView is ignored.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(view.getResources().getColorStateList(colorId));
        }
    }

    public static void setBackgroundResource(View view, int drawableId) {
        if (view != null) {
            view.setBackgroundResource(drawableId);
        }
    }

    public static void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            // The colour is resolved through the view's own context, unlike the
            // application-context lookups of LiveUIUtils.
            view.setBackgroundColor(view.getResources().getColor(colorId));
        }
    }

    public static void setImageResource(ImageView view, int drawableId) {
        if (view != null) {
            view.setImageResource(drawableId);
        }
    }
}
