/*
 * Extends RecyclerView to report whether a finger is on the list, through one optional listener.
 * Both touch callbacks update the shared touching flag. onInterceptTouchEvent reports on every
 * event it sees, while onTouchEvent reports only when the flag flips. Both hand the event on to
 * RecyclerView unchanged.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 手指触摸监听
 */

public class FingerTouchingRecyclerView extends RecyclerView {

    public interface OnFingerTouchingListener {
        void onFingerTouching(boolean touching);
    }

    private boolean touching;
    private OnFingerTouchingListener listener;

    public FingerTouchingRecyclerView(Context context) {
        super(context);
    }

    public FingerTouchingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FingerTouchingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Any action other than UP or CANCEL counts as touching, moves included, so the listener
        // can receive the same value many times in a row.
        touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        notifyTouchingChanged();
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean oldTouching = touching;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            // Other actions, such as a second pointer going down or up, leave the flag as it was.
            default:
                break;
        }

        if (oldTouching != touching) {
            notifyTouchingChanged();
        }

        return super.onTouchEvent(event);
    }


    public void setOnFingerTouchingListener(OnFingerTouchingListener listener) {
        this.listener = listener;
    }

    /**
     * Events that arrive before a listener is set are not reported later.
     */
    private void notifyTouchingChanged() {
        if (listener != null) {
            listener.onFingerTouching(touching);
        }
    }
}
