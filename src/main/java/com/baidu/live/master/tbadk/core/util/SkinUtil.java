/*
 * Applies colour and drawable resources to views, reading the resources of the application or of
 * the view. The overloads with a type or skin argument pass only the view and the resource on, so
 * each gives the same result as its plain form.
 */
package com.baidu.live.master.tbadk.core.util;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

/**
 * Colours and pictures of views by resource id. The anchor side has one (day) skin, so the skin
 * given is not read.
 */
public class SkinUtil {

    /**
     * Reads through the application's resources, so it works without a view or a page context.
     */
    public static int getColor(int colorRes) {
        return TbadkCoreApplication.getInst().getResources().getColor(colorRes);
    }

    /** The text colour from a colour or a colour-state resource. */
    public static void setViewTextColor(View view, int colorRes) {
        // Views that are not TextViews are left as they are; a plain colour resource gives a state
        // list with that one colour for every state.
        if (view instanceof TextView) {
            ColorStateList colors = view.getResources().getColorStateList(colorRes);
            ((TextView) view).setTextColor(colors);
        }
    }

    public static void setViewTextColor(View view, int colorRes, int type) {
        setViewTextColor(view, colorRes);
    }

    public static void setViewTextColorForSkin(View view, int colorRes, int type, int skinType) {
        setViewTextColor(view, colorRes);
    }

    public static void setTextColor(TextView view, int colorRes) {
        setViewTextColor(view, colorRes);
    }

    /**
     * A null view is skipped; the resource is resolved through the view's own resources.
     */
    public static void setBackgroundColor(View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(view.getResources().getColor(colorRes));
        }
    }

    public static void setBackgroundColorForSkin(View view, int colorRes, int skinType) {
        setBackgroundColor(view, colorRes);
    }

    public static void setBackgroundResource(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    public static void setBackgroundResourceForSkin(View view, int drawableRes, int skinType) {
        setBackgroundResource(view, drawableRes);
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(drawableRes);
        }
    }
}
