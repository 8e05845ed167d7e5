package com.baidu.live.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.style.CharacterStyle;

import java.util.regex.Pattern;

/**
 * Small helpers of the live room's views: the screen's orientation, a styled piece of a price text,
 * number checks of a typed or received price, and whether an app is installed.
 */
public final class ScreenUtils2 {

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private ScreenUtils2() {
    }

    /**
     * @return {@link Configuration#ORIENTATION_PORTRAIT} or {@link Configuration#ORIENTATION_LANDSCAPE}
     * (0 when there is no context)
     */
    public static int getOrientation(Context context) {
        if (context == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * The screen the room shows on: 2 in landscape (horizontal full screen), 1 in portrait.
     */
    public static int getScreenType(Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1;
    }

    /**
     * Sets the style on the first place where {@code part} stands in {@code text}, which the
     * spannable shows; nothing when it isn't there.
     */
    public static void applySpan(Spannable spannable, String text, String part, CharacterStyle style) {
        if (spannable == null || text == null || part == null || part.isEmpty()) {
            return;
        }
        int start = text.indexOf(part);
        if (start < 0 || start + part.length() > spannable.length()) {
            return;
        }
        spannable.setSpan(style, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * @return whether the text is a plain decimal number ("12", "12.5")
     */
    public static boolean isNumeric(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
