package common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.baidu.hao123.framework.handler.AppContextHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Screen sizes, dp conversion and a click guard. Calls without a context use the application's.
 */
public class DisplayUtils extends DimensionUtils {

    private static long lastClickTime;

    private static Context appContext() {
        return AppContextHolder.getContext();
    }

    public static int dp2px(float dp) {
        return dp2px(appContext(), dp);
    }

    public static int dip2px(float dp) {
        return dp2px(appContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth() {
        return getScreenWidth(appContext());
    }

    public static int getScreenHeight() {
        return getScreenHeight(appContext());
    }

    /**
     * The size of the window the context shows in; the screen size for a context that is not an
     * activity.
     */
    public static int getWindowWidth(Context context) {
        return windowMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return windowMetrics(context).heightPixels;
    }

    private static DisplayMetrics windowMetrics(Context context) {
        if (context instanceof Activity) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm;
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * True when the previous click came less than interval ms ago (the click is to be ignored);
     * a click that passes starts a new interval.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Shows a drawable resource in the view, cropped around the focus point (0..1 of each side).
     */
    public static void loadImage(Context context, SimpleDraweeView view, PointF focusPoint, int resId) {
        if (view == null) {
            return;
        }
        if (focusPoint != null) {
            view.getHierarchy().setActualImageFocusPoint(focusPoint);
        }
        view.setActualImageResource(resId);
    }
}
