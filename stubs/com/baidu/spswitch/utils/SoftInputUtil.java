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
    private static int lastHeight;
    private static final java.util.Map<ViewTreeObserver.OnGlobalLayoutListener, View> ATTACHED =
            new java.util.WeakHashMap<>();

    private SoftInputUtil() {
    }

    public interface OnSoftInputShowingListener {
        void onSoftInputShowing(boolean shown);
    }

    /** Hides the soft keyboard that the view's window shows. */
    /** The keyboard's last measured height, or a third of the screen before it was first shown. */
    public static int getSoftInputHeight(Context context) {
        if (lastHeight > 0 || context == null) {
            return lastHeight;
        }
        return context.getResources().getDisplayMetrics().heightPixels / 3;
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(View view) {
        showSoftInputDelay(view, 0);
    }

    /** Focuses the view and shows the keyboard for it after delay ms. */
    public static void showSoftInputDelay(final View view, long delay) {
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, 0);
                }
            }
        }, delay);
    }

    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        View contentView = ATTACHED.remove(listener);
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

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
            // no keyboard until one shows: the listener hears of changes only (a first layout without one hides none)
            private boolean lastShown;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                contentView.getWindowVisibleDisplayFrame(visible);
                int screen = contentView.getRootView().getHeight();
                boolean shown = screen > 0 && screen - visible.bottom > screen / 4;
                if (shown) {
                    lastHeight = screen - visible.bottom;
                }
                if (lastShown != shown) {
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
        ATTACHED.put(layoutListener, contentView);
        return layoutListener;
    }
}
