/*
 * Colors the status bar by API level: on 21 and above it sets the window's status bar color
 * directly, and on 23 and above it also picks light or dark icons. On 19 to 20 it makes the bar
 * translucent and adds a colored placeholder of status bar height to the decor view. Only that
 * path returns a view; every other level returns null. The status bar height is looked up once and
 * kept in a static field.
 */
package com.baidu.live.master.bjh;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.baidu.live.master.tbadk.core.util.UtilHelper;

public class StatusBarHelper {
    /**
     * Zero or below means not yet known, so a lookup that returns 0 is retried on the next call.
     */
    private static int cachedStatusBarHeight;

    public static View applyTranslucentStatusBar(@NonNull Activity activity, @ColorInt int bgColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            setStatusBarColorInternal(activity, bgColor);
        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View fakeStatusBar = createStatusBarPlaceholder(activity, bgColor);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(fakeStatusBar);
            // The content's first child fits system windows, so its top padding keeps content out
            // from under the placeholder.
            ViewGroup contentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            contentView.setFitsSystemWindows(true);
            contentView.setClipToPadding(true);
            return fakeStatusBar;
        }
        return null;
    }

    private static View createStatusBarPlaceholder(@NonNull Activity host, int color) {
        int statusBarHeight = getStatusBarHeight(host);
        View mTintView = new View(host);
        // -1 is MATCH_PARENT, so the placeholder spans the full width at exactly the status bar
        // height.
        mTintView.setLayoutParams(new LinearLayout.LayoutParams(-1, statusBarHeight));
        mTintView.setBackgroundColor(color);
        return mTintView;
    }

    public static int getStatusBarHeight(@NonNull Activity host) {
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = UtilHelper.getStatusBarHeight(host);
        }
        return cachedStatusBarHeight;
    }

    private static void setStatusBarColorInternal(Activity activity, @ColorInt int bgColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(bgColor);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Luminance of 0.5 or above counts as light and gets dark icons; either call replaces
            // all other system UI visibility flags on the decor view.
            if (isLightColor(bgColor)) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
    }

    public static boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5d;
    }

    @ColorInt
    public static int getDefaultStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 23) {
            // -1 is opaque white on API 23 and above, where isLightColor then selects dark icons;
            // below 23, -16777216 is opaque black, which needs no icon change.
            return -1;
        }
        return -16777216;
    }
}
