/*
 * Runs a callback once a view has been laid out. It runs at once if the view already has a size or
 * reports being laid out, and otherwise on the view's next layout pass.
 */
package com.baidu.searchbox.live.audio.utils;

import android.os.Build;
import android.view.View;

public class ViewUtil {

    public static <T extends View> void doAfterLaidOut(final T view, final LaidOutListener<T> listener) {
        // isLaidOut exists only from API 19, hence the version check. On older versions only a
        // non-zero width or height counts.
        if (view.getWidth() > 0 || view.getHeight() > 0 || (Build.VERSION.SDK_INT >= 19 && view.isLaidOut())) {
            listener.onLaidOut(view);
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight, int oldBottom) {
                    // Removing the listener before calling back makes the callback fire only once,
                    // even if layout repeats.
                    view.removeOnLayoutChangeListener(this);
                    listener.onLaidOut(view);
                }
            });
            // Requests a layout when none is pending, so the callback is not left waiting for a
            // pass that never comes.
            if (!view.isLayoutRequested()) {
                view.requestLayout();
            }
        }
    }

    public interface LaidOutListener<T extends View> {
        void onLaidOut(T view);
    }
}
