/*
 * A PopupWindow that resolves its animation style through LiveAnimUtil and can turn a dismiss that
 * comes from key dispatch into a callback. dismiss() inspects its direct caller: when that is a
 * method named dispatchKeyEvent and a listener was set with setOnKeyBackForH5, only the listener
 * runs and the window stays open. Every other path closes the window through realDismiss.
 */
package com.baidu.searchbox.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.live.utils.LiveAnimUtil;
import com.baidu.live.utils.LiveRoomUtil;

public class LivePopupWindow extends PopupWindow {

    private OnKeyBackListener mOnKeyBackListener;

    public LivePopupWindow(Context context) {
        super(context);
    }

    public LivePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LivePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LivePopupWindow() {
        super();
    }

    public LivePopupWindow(View contentView) {
        super(contentView);
    }

    public LivePopupWindow(int width, int height) {
        super(width, height);
    }

    public LivePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public LivePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void setAnimationStyle(int animationStyle) {
        // The content view's context is preferred, so set the content view before calling this;
        // without one, the app context from LiveRoomUtil is used.
        View contentView = getContentView();
        Context context = contentView != null ? contentView.getContext() : null;
        super.setAnimationStyle(LiveAnimUtil.getAnimationStyle(context == null ? LiveRoomUtil.getAppContext() : context, animationStyle));
    }

    /**
     * Calls the superclass directly to close the window, bypassing the caller check in the
     * override.
     */
    private void realDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        try {
            // A dismiss triggered from dispatchKeyEvent is a back key press
            StackTraceElement[] stackArrays = new Exception().getStackTrace();
            // In a freshly created exception's trace, index 0 is this method and index 1 is its
            // caller, so only a direct call from dispatchKeyEvent matches.
            if (stackArrays.length >= 2 && stackArrays[1] != null && "dispatchKeyEvent".equals(stackArrays[1].getMethodName())) {
                if (mOnKeyBackListener != null) {
                    mOnKeyBackListener.onKeyBack();
                } else {
                    realDismiss();
                }
            } else {
                realDismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            realDismiss();
        }
    }

    /**
     * Passing null restores plain closing when dismiss is reached from dispatchKeyEvent.
     */
    public void setOnKeyBackForH5(OnKeyBackListener onKeyBackListener) {
        mOnKeyBackListener = onKeyBackListener;
    }

    public interface OnKeyBackListener {
        void onKeyBack();
    }
}
