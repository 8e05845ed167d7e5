package com.baidu.live.master.tbadk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

/**
 * The theme a screen is declared with: read before the screen is created, applied right after, so
 * a screen built by a base class keeps its own theme.
 */
public class ThemeHelper {

    /**
     * The theme of the activity's manifest entry, else the application's; 0 when neither is set.
     */
    public static int getThemeId(Context context) {
        if (context instanceof Activity) {
            try {
                ActivityInfo info = context.getPackageManager().getActivityInfo(
                        new ComponentName(context, context.getClass()), 0);
                if (info.theme != 0) {
                    return info.theme;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // falls back to the application's theme
            }
        }
        return context.getApplicationInfo().theme;
    }

    public static void applyTheme(Activity activity, int themeId) {
        if (themeId != 0) {
            activity.setTheme(themeId);
        }
    }
}
