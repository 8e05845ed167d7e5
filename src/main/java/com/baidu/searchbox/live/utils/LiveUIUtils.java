/*
 * Reads resources through the application context on every call, so sizes and colours follow the
 * application's configuration, not that of a given activity. It also holds view setters that
 * ignore a null view, hit testing of screen coordinates against a view, and a check whether a
 * window lays out under the status bar; toasts are passed on to ToastUtils.
 */
package com.baidu.searchbox.live.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.live.di.LiveSdkRuntime;

/**
 * Sizes, colours, strings and toasts of the live rooms, read from the application's resources.
 */
public final class LiveUIUtils {

    private LiveUIUtils() {
    }

    private static Resources res() {
        return LiveSdkRuntime.INSTANCE.getAppContext().getResources();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dp * res().getDisplayMetrics().density + 0.5f);
    }

    public static int getDimens(int dimenId) {
        // The cast truncates, while getDimensionPixelSize below rounds and keeps a non-zero size
        // at least one pixel: 13.7 px gives 13 here and 14 there.
        return (int) res().getDimension(dimenId);
    }

    public static int getDimensionPixelSize(int dimenId) {
        return res().getDimensionPixelSize(dimenId);
    }

    public static int getColor(int colorId) {
        return res().getColor(colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return res().getDrawable(drawableId);
    }

    public static String getString(int stringId, Object... formatArgs) {
        return res().getString(stringId, formatArgs);
    }

    public static int getScreenWidth() {
        return res().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return res().getDisplayMetrics().heightPixels;
    }

    /**
     * The shorter side of the screen.
     */
    public static int getScreenMinLen() {
        DisplayMetrics metrics = res().getDisplayMetrics();
        // Gives the same value in portrait and landscape, since the smaller of the two sides is
        // taken.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static void showToast(int stringId) {
        ToastUtils.show(stringId);
    }

    public static void showToast(String text) {
        ToastUtils.show(text);
    }

    public static void setTextColor(TextView view, int colorId) {
        if (view != null) {
            view.setTextColor(getColor(colorId));
        }
    }

    public static void setImageResource(ImageView view, int drawableId) {
        if (view != null) {
            view.setImageResource(drawableId);
        }
    }

    /**
     * Colours the view with the given id inside root.
     */
    public static void setBackgroundColor(View root, int viewId, int colorId) {
        // A null root, or an id that is not found, leaves everything unchanged.
        View view = root == null ? null : root.findViewById(viewId);
        if (view != null) {
            view.setBackgroundColor(getColor(colorId));
        }
    }

    /**
     * Sets the background of the view with the given id inside root.
     */
    public static void setBackgroundResource(View root, int viewId, int drawableId) {
        View view = root == null ? null : root.findViewById(viewId);
        if (view != null) {
            view.setBackgroundResource(drawableId);
        }
    }

    /**
     * Whether the screen point (x, y) falls inside the view as it is laid out on screen.
     */
    public static boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // x and y must be screen coordinates, such as MotionEvent raw values; they are truncated
        // to ints, and Rect.contains includes the left and top edges but not the right and bottom
        // ones.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) x, (int) y);
    }

    /**
     * Whether the page draws under the status bar.
     */
    public static boolean isImmersivePage(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        int flags = activity.getWindow().getAttributes().flags;
        // Either the translucent status flag or a layout that extends under the status bar counts
        // as immersive.
        return (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }
}
