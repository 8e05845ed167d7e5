/*
 * Each method checks its view for null and then forwards to the one framework setter it wraps, so
 * callers can skip their own checks. Resource ids are resolved through the view's own Resources at
 * the moment of the call; nothing is cached or reapplied later.
 */
package com.baidu.searchbox.ugc.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * View setters that do nothing when the view is missing from the layout in use.
 */
public class UiBaseUtils {

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void setOnTouchListener(View view, View.OnTouchListener listener) {
        if (view != null) {
            view.setOnTouchListener(listener);
        }
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE; the value is passed on unchecked.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /** Background colour from a colour resource. */
    public static void setViewColor(View view, int colorRes) {
        if (view != null) {
            view.setBackgroundColor(view.getResources().getColor(colorRes));
        }
    }

    public static void setViewDrawable(View view, int drawableRes) {
        if (view != null) {
            // Replaces the whole background, so it also discards a colour set through
            // setViewColor, and the reverse holds too.
            view.setBackground(view.getResources().getDrawable(drawableRes));
        }
    }

    /** Text colour from a colour resource. */
    public static void setTextResource(TextView view, int colorRes) {
        setTextColorResource(view, colorRes);
    }

    public static void setTextColorResource(TextView view, int colorRes) {
        if (view != null) {
            // A colour-state-list resource gives per-state colours such as pressed or disabled; a
            // plain colour resource yields a single-state list.
            view.setTextColor(view.getResources().getColorStateList(colorRes));
        }
    }

    public static void setTextStringResource(TextView view, int stringRes) {
        if (view != null) {
            // The id is looked up in the view's resources; an unknown id throws
            // Resources.NotFoundException.
            view.setText(stringRes);
        }
    }

    public static void setTextString(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setCompoundDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (view != null) {
            // Each drawable is drawn at the bounds it already has, so one whose bounds were never
            // set shows nothing; null leaves that side empty.
            view.setCompoundDrawables(left, top, right, bottom);
        }
    }

    /**
     * The padding is in pixels, between the text and its compound drawables.
     */
    public static void setCompoundDrawablePadding(TextView view, int padding) {
        if (view != null) {
            view.setCompoundDrawablePadding(padding);
        }
    }

    public static void setImageResource(ImageView view, int drawableRes) {
        if (view != null) {
            view.setImageResource(drawableRes);
        }
    }

    public static void startAnimation(View view, Animation animation) {
        // Unlike the other methods, a null animation is also a silent no-op.
        if (view != null && animation != null) {
            view.startAnimation(animation);
        }
    }

    public static void setProgressResource(SeekBar view, int drawableRes) {
        if (view != null) {
            view.setProgressDrawable(view.getResources().getDrawable(drawableRes));
        }
    }

    public static void setProgressThumb(SeekBar view, int drawableRes) {
        if (view != null) {
            view.setThumb(view.getResources().getDrawable(drawableRes));
        }
    }
}
