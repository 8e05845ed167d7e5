/*
 * Static helpers for the live master views: a main-thread check, toasts that skip empty text,
 * dip-to-pixel conversion, showing and hiding the soft keyboard, screen measures from the display
 * metrics, and network availability from the live SDK. Each method stands alone, and none keeps
 * state between calls.
 */
package com.baidu.live.master.adp.lib.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.baidu.live.utils.NetworkUtils;

/**
 * Helpers of the live master framework: the main thread, toasts, the soft keyboard and the screen's measures.
 */
public final class BdUtilHelper {

    private BdUtilHelper() {
    }

    public static boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so the answer is false for it.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Shows a short toast; empty text shows none.
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    /**
     * @param duration Toast.LENGTH_SHORT, Toast.LENGTH_LONG, or a time in milliseconds (long from 2000 on)
     */
    public static void showToast(Context context, String text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // Any duration is folded onto the two toast lengths: LENGTH_LONG, or 2000 and above, gives
        // a long toast, and anything else (LENGTH_SHORT, 1500, a negative value) gives a short
        // one.
        int length = duration == Toast.LENGTH_LONG || duration >= 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, length).show();
    }

    public static void showLongToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static int dip2px(Context context, float dip) {
        // With no context, a density of 1 is assumed, so dips equal pixels.
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dip at
        // density 2.75 is 27.5, plus 0.5 truncates to 28.
        return (int) (dip * density + 0.5f);
    }

    public static int getDimens(Context context, int resId) {
        return context == null ? 0 : context.getResources().getDimensionPixelSize(resId);
    }

    public static void hideSoftKeyPad(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The keyboard is hidden for the window the view belongs to, which is found through the
        // view's window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyPad(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first because the input method shows the keyboard for the view that
        // holds focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public static DisplayMetrics getScreenSize(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }

    /**
     * @return the screen's width and height in pixels
     */
    public static int[] getScreenDimensions(Context context) {
        // Index 0 holds the width and index 1 the height, both read from the resources' display
        // metrics.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getEquipmentWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getEquipmentHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetOk() {
        return NetworkUtils.isNetworkAvailable();
    }
}
