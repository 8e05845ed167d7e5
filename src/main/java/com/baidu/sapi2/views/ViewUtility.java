package com.baidu.sapi2.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small view helpers of the passport dialogs.
 */
public class ViewUtility {

    /**
     * While the view is pressed it is drawn with the given alpha; it goes back to opaque on
     * release or cancel. The touch is not consumed, so clicks still arrive.
     */
    public static void setViewClickAlpha(View view, final float pressedAlpha) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(pressedAlpha);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            }
        });
    }

    /**
     * Dismisses the dialog unless its activity is already finishing (a dialog of a finished
     * activity has no window left to remove).
     */
    public static void dismissDialog(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null || activity.isFinishing()) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
