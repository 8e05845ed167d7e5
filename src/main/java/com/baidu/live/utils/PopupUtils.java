package com.baidu.live.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows and dismisses the room's pop-up windows without throwing when the page under them is gone
 * (a window shown on a finishing activity, or dismissed after it was detached).
 */
public final class PopupUtils {

    private PopupUtils() {
    }

    private static boolean canShowOn(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return false;
        }
        Activity activity = anchor.getContext() instanceof Activity ? (Activity) anchor.getContext() : null;
        return activity == null || !activity.isFinishing();
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        if (popup != null && canShowOn(parent)) {
            popup.showAtLocation(parent, gravity, x, y);
        }
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int xOff, int yOff) {
        if (popup != null && canShowOn(anchor)) {
            popup.showAsDropDown(anchor, xOff, yOff);
        }
    }

    public static void dismiss(PopupWindow popup) {
        dismissPopup(popup);
    }

    public static void dismissPopup(PopupWindow popup) {
        if (popup == null || !popup.isShowing()) {
            return;
        }
        try {
            popup.dismiss();
        } catch (IllegalArgumentException e) {
            // the window was already detached from its page
        }
    }

    /** Dismisses only while the page is still there; a finishing page takes its windows with it. */
    public static void dismissPopupSafely(PopupWindow popup, Activity activity) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dismissPopup(popup);
    }
}
