/*
 * Infers soft keyboard show and hide from changes in the window's visible height, checked on each
 * global layout pass of the activity's decor view. attach builds a watcher and hands it the
 * listener. The layout listener stays registered on the view tree observer, and nothing here
 * removes it.
 */
package com.baidu.live.master.replay.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘显示、隐藏
 *
 */

public class SoftKeyboardWatcher {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    private View contentView;
    /**
     * The last visible height seen. Zero means none has been recorded yet, so the first layout
     * pass only stores a baseline.
     */
    int lastVisibleHeight;
    private KeyboardListener listener;

    public SoftKeyboardWatcher(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                //contentView是activity的根布局对应的view
                contentView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();

                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                //表示当前可见区域大小没有改变
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }

                //软键盘显示
                if (lastVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }

                //软键盘隐藏
                if (visibleHeight - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The watcher is not returned; the view tree observer's reference to its layout listener keeps
     * it reachable.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        SoftKeyboardWatcher softKeyboardWatcher = new SoftKeyboardWatcher(activity);
        softKeyboardWatcher.setListener(listener);
    }
}
