/*
 * Hides the soft keyboard when a touch-down lands outside the focused text field and outside every
 * view passed in as an exemption. dispatchTouchOutside first checks the exempt views in screen
 * coordinates through isTouchInside. It then tests the focused EditText through
 * isTouchOutsideEditText, which uses event coordinates against the view's position in its window.
 * Only after both checks does it clear focus and ask the input method to hide.
 */
package com.baidu.live.master.replay.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void dispatchTouchOutside(Activity activity, MotionEvent ev, View... views) {
        // Only ACTION_DOWN is handled, so moves and lifts never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isClickEditText = false;
            if (views != null && views.length > 0) {
                for (int i = 0; i < views.length; i ++) {
                    View v = views[i];
                    if (isTouchInside(v, ev)) {
                        isClickEditText = true;
                        break;
                    }
                }
            }
            if (!isClickEditText) {
                View view = activity.getCurrentFocus();
                // This returns false for a null or non-EditText focus, so the keyboard stays up
                // when focus is elsewhere. It also guarantees that view is non-null for the token
                // call below.
                if (isTouchOutsideEditText(view, ev)) {
                    if (view instanceof EditText) {
                        view.clearFocus();
                    }
                    hideKeyboard(activity, view.getWindowToken());
                }
            }
        }
    }

    public static boolean isTouchInside(View view, MotionEvent ev) {
        if (view != null && ev != null) {
            int location[] = {0, 0};
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Raw screen coordinates are compared with the view's position on the screen. Touches
            // exactly on an edge count as outside.
            return ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom;
        } else {
            return false;
        }
    }

    public static boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view != null && view instanceof EditText) {
            int location[] = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Unlike isTouchInside, this compares window-relative positions. A touch exactly on an
            // edge counts as outside the field.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        } else {
            return false;
        }
    }

    private static void hideKeyboard(Context context, IBinder token) {
        // A view that is not attached has no window token, and then no hide request is made.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
