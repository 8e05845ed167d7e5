/*
 * Stateless view helpers that each read from the context they are given: screen pixels from the
 * display metrics, a dimension resource in whole pixels, short toasts, and showing or hiding the
 * soft keyboard for a view.
 */
package com.baidu.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Small view helpers of the live SDK: screen size, dimensions, toasts and the soft keyboard.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** @return the screen's width and height in pixels */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getDimensionPx(Context context, int dimenId) {
        // getDimensionPixelSize rounds to a whole pixel and keeps a nonzero size at least one
        // pixel.
        return context.getResources().getDimensionPixelSize(dimenId);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            // SHOW_IMPLICIT asks for the keyboard without marking it as the user's explicit
            // request, so the system may decline. Focus is requested first so that the keyboard
            // opens for this view.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
