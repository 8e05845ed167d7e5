package com.baidu.live.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;

import com.baidu.live.runtime.TbadkCoreApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The fonts the live screens draw numbers with, read once from the app's assets (fonts/...); a
 * font the app doesn't ship falls back to the default bold face. Also tells a tablet's screen from a
 * phone's.
 */
public final class DeviceLayoutUtil {

    private static final Map<String, Typeface> FONTS = new HashMap<>();

    private DeviceLayoutUtil() {
    }

    /** A large or bigger screen (as the system sizes it) counts as a tablet. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static synchronized Typeface getTypeface(String name) {
        Typeface typeface = FONTS.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(TbadkCoreApplication.getInstance().getAssets(), "fonts/" + name);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT_BOLD;
            }
            FONTS.put(name, typeface);
        }
        return typeface;
    }
}
