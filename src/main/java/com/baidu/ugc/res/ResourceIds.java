/*
 * Holds the app theme color resource ID, assigned in a static initializer.
 */
package com.baidu.ugc.res;

public final class ResourceIds {
    public static final class ThemeColor {

        public static final int app_theme_color;

        static {
            app_theme_color = 2131558568;
        }
    }
}
