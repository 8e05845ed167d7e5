/*
 * Runs a callback once a view has been laid out. It runs immediately if the view already has a
 * size or reports being laid out; otherwise a one-shot layout-change listener runs it after the
 * next layout pass.
 */
package com.baidu.live.master.support;

import android.os.Build;
import android.view.View;

/**
 * 等待View被布局后再执行特定操作的工具类
 */
public class ViewLayoutUtils {
    public interface OnLayoutCallback<T extends View> {
        /**
         * 被调用时说明view已经被布局过了。
         */
        void onLaidOut(T view);
    }

    /**
     * 在view被布局后执行特定操作。
     */
    public static <T extends View> void whenLaidOut(final T view, final OnLayoutCallback<T> callback) {
        // The view counts as not laid out only when both its width and height are zero or less
        // and, on KitKat and later, isLaidOut is also false. Before KitKat, the size check alone
        // decides.
        if (view.getWidth() <= 0 && view.getHeight() <= 0
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                || !view.isLaidOut())) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener is removed before the callback so that it fires at most once,
                    // even if later layouts happen.
                    view.removeOnLayoutChangeListener(this);
                    callback.onLaidOut(view);
                }
            });
            // Layout is requested only when none is pending, which makes sure the listener will
            // actually be triggered.
            if (!view.isLayoutRequested()) {
                view.requestLayout();
            }
        } else {
            callback.onLaidOut(view);
        }
    }
}
