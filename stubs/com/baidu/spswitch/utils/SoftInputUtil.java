/*
 * Stand-in for the soft-panel switch SDK's SoftInputUtil (an outside SDK that no registry serves): tells when
 * the soft keyboard shows, from the content view's height against the screen's; hides it for a view.
 */
package com.baidu.spswitch.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputUtil {
    private SoftInputUtil() {
    }

    public interface OnSoftInputShowingListener {
        void onSoftInputShowing(boolean shown);
    }

    /** Hides the soft keyboard that the view's window shows. */
    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, final ViewGroup contentView,
            final View panel, final OnSoftInputShowingListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean lastShown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                contentView.getWindowVisibleDisplayFrame(visible);
                int screen = contentView.getRootView().getHeight();
                boolean shown = screen > 0 && screen - visible.bottom > screen / 4;
                if (lastShown == null || lastShown != shown) {
                    lastShown = shown;
                    if (shown && panel != null) {
                        panel.setVisibility(View.GONE);
                    }
                    if (listener != null) {
                        listener.onSoftInputShowing(shown);
                    }
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
