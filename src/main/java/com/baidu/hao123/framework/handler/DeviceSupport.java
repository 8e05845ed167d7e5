/*
 * Answers API-level questions with comparisons against Build.VERSION.SDK_INT, and shows or hides
 * the soft keyboard through the InputMethodManager system service. The two alias methods only
 * forward to their namesakes. The keyboard helpers return without doing anything when the context
 * or view is null, or when the service is missing. hideSoftInput(Context) picks a view from the
 * activity and passes it to hideSoftInput(Context, View), so both paths end in the same
 * hideSoftInputFromWindow call. placeCursorAtEnd only moves the selection and never touches the
 * keyboard.
 */
package com.baidu.hao123.framework.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Platform level checks and soft keyboard helpers.
 */
public class DeviceSupport {

    /**
     * True on API 16 and above.
     */
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Hardware acceleration window flag exists from Honeycomb (API 11).
     */
    public static boolean isHardwareAccelerationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHardwareAccelSupported() {
        return isHardwareAccelerationSupported();
    }

    /**
     * SharedPreferences.Editor.apply exists from Gingerbread (API 9).
     */
    public static boolean supportsApply() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * WebSettings.setPluginState exists from API 8 until it was removed in API 18.
     */
    public static boolean isPluginStateSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * WebSettings DOM storage exists from Eclair MR1 (API 7).
     */
    public static boolean isDomStorageSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
    }

    /**
     * The view must be focusable for requestFocus to move focus to it, and the keyboard attaches
     * to the focused view.
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested before the input method is asked, so that the keyboard opens for this
        // view; SHOW_IMPLICIT lets the system decline the request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The input method is addressed by the window token of the view, so any view attached
            // to the same window closes the same keyboard; flag 0 hides it without conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of the activity's focused view (or its decor view).
     */
    public static void hideSoftInput(Context context) {
        // A non-activity context has no window or focused view, so the call does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View focused = activity.getCurrentFocus();
        // When nothing has focus, the decor view still carries the activity window's token, so the
        // keyboard can still be hidden.
        if (focused == null && activity.getWindow() != null) {
            focused = activity.getWindow().getDecorView();
        }
        hideSoftInput(context, focused);
    }

    public static void hideKeyboard(Context context) {
        hideSoftInput(context);
    }

    public static void placeCursorAtEnd(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        // A null text counts as length 0, so the cursor goes to position 0.
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
    }
}
