/*
 * Hides the soft keyboard when the user touches outside the focused text field, with helpers that
 * test whether a touch falls inside a view's bounds. hideKeyboardOnTouch is the entry point; it
 * uses isTouchInView to spare listed views and isTouchOutsideEditText to decide whether to clear
 * focus and hide.
 */
package com.baidu.live.master.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘相关工具类
 */
public class KeyboardUtils {

    /**
     * Hides the keyboard through the InputMethodManager of the view's context, using the token of
     * the window the view sits in; a null view or missing service does nothing.
     */
    public static void hideSoftInput(View view) {
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Acts only on ACTION_DOWN, and needs a non-null activity and event. A touch inside any listed
     * view leaves focus and keyboard alone. Otherwise, if the focused view is an EditText and the
     * touch lies outside it, focus is cleared and the keyboard hidden.
     */
    public static void hideKeyboardOnTouch(Activity activity, MotionEvent event, View... viewList) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(viewList != null && viewList.length > 0) {
                for(int i = 0; i < viewList.length; i++) {
                    if(isTouchInView(viewList[i], event)) return;
                }
            }
            View v = activity.getCurrentFocus();
            if(isTouchOutsideEditText(v, event)) {
                if(v instanceof EditText) {
                    v.clearFocus();
                }
                hideSoftInput(v);
            }
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, bounds exclusive.
     * Example: view at (100,200) sized 50x40 gives right 150, bottom 240, so rawX 150 counts as
     * outside. Null view or event gives false.
     */
    public static boolean isTouchInView(View view, MotionEvent event) {
        if(view != null && event != null) {
            int[] mLocation = {0, 0};
            view.getLocationOnScreen(mLocation);
            int left = mLocation[0], top = mLocation[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            if(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns true only for an EditText the touch misses, with edges counting as outside; null or
     * non-EditText views give false, so callers never hide for them.
     */
    public static boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if(view != null && view instanceof EditText) {
            int[] mLocation = {0, 0};
            view.getLocationInWindow(mLocation);
            int left = mLocation[0], top = mLocation[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            if(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
