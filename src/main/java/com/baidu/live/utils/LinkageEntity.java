/*
 * Static helpers that turn dp into pixels, read screen and status bar sizes, check whether the
 * caller is on the main thread, show short toasts and open or close the soft keyboard for a view.
 * Each method reads what it needs from the context or activity it is given and keeps no state, so
 * calls can come in any order.
 */
package com.baidu.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Small helpers the live SDK's views and message bus share: sizes, threads, toasts, the soft
 * keyboard.
 */
public final class LinkageEntity {

    private LinkageEntity() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive sizes: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28. For a negative dp the cast truncates toward
        // zero, so -10 dp gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static boolean isMainThread() {
        // True only when the calling thread's looper is the main looper; a background thread
        // without a looper gets null from myLooper, so the answer is false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Fails when called off the main thread.
     */
    public static void checkThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }

    public static void showToast(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            // Focus comes first so that the keyboard opens for this view.
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The top of the activity's visible frame, which the status bar covers.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * @return {width, height} of the screen in pixels
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
