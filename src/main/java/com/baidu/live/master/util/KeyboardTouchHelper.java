/*
 * Hides the soft keyboard when a touch lands outside the form's edit fields. The activity passes
 * each touch here; only a down counts, and only while an EditText has focus. The touch is tested
 * against each visible EditText among the given views, searched through groups recursively, and
 * any hit leaves the keyboard open.
 */
package com.baidu.live.master.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;

/**
 * Closes the soft keyboard when a touch goes down outside every edit field of a form (the given
 * fields, and the edit fields inside the given groups).
 */
public class KeyboardTouchHelper {

    public static void handleTouchEvent(Activity activity, MotionEvent ev, View... fields) {
        // Only the down event counts, so a gesture that starts inside a field never closes the
        // keyboard part way through.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        for (View field : fields) {
            if (isInsideEditText(field, ev)) {
                return;
            }
        }
        // The keyboard is closed for the focused field.
        BdUtilHelper.hideSoftKeyPad(activity, focus);
    }

    private static boolean isInsideEditText(View view, MotionEvent ev) {
        // Views that are not visible are skipped, and so is their whole subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof EditText) {
            Rect bounds = new Rect();
            view.getGlobalVisibleRect(bounds);
            // The touch's raw position is compared with the field's visible area, so a hidden part
            // of a field does not count.
            return bounds.contains((int) ev.getRawX(), (int) ev.getRawY());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (isInsideEditText(group.getChildAt(i), ev)) {
                    return true;
                }
            }
        }
        return false;
    }
}
