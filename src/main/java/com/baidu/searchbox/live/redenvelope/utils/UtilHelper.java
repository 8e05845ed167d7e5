/*
 * Shows and hides the soft keyboard through InputMethodManager. checkHideSoftKeyboard is the touch
 * entry point: it hides the keyboard and clears focus only when the focused view is an EditText
 * and the touch falls outside that EditText's bounds in the window. Every Throwable from the
 * keyboard calls is caught and printed, so none reaches the caller.
 */
package com.baidu.searchbox.live.redenvelope.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UtilHelper {

    public static void showSoftKeyboard(Context context, View view){
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * 检测是否隐藏软键盘，如果隐藏则执行隐藏操作.
     *
     * @param context 上下文
     * @param v 监听键盘的view
     * @param ev event
     */
    public static void checkHideSoftKeyboard(Context context, View v, MotionEvent ev) {
        if (shouldHideKeyboard(v, ev)) {
            hideSoftKeyboard(context, v);
            v.clearFocus();
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(Context context, View v) {
        if (v == null) {
            return;
        }
        try {
            // A view that is not attached has no window token, so the method returns before asking
            // the input manager.
            if (v.getWindowToken() == null){
                return;
            }
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Throwable t){
            t.printStackTrace();
        }
    }

    /**
     * Any view that is not an EditText, including null, never triggers hiding. The bounds come
     * from getLocationInWindow and the comparisons are strict, so a touch exactly on an edge
     * counts as outside. For example, an EditText at (100,400) sized 500x80 keeps the keyboard
     * only for x in (100,600) and y in (400,480).
     */
    private static boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
