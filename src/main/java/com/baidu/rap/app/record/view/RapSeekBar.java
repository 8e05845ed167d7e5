/*
 * Seek bar that moves its progress by how far a finger drags, rather than jumping to the point
 * touched. handleTouchEvent records the starting progress and position on down and starts a drag
 * only once movement passes the touch slop. On each later move and on release it sets progress to
 * the starting value plus the drag distance scaled to the track width. Drag start and stop, and
 * every progress change, are forwarded to the listener set through
 * setOnFanleSeekBarChangeListener. The progress forwarding is installed in onFinishInflate, so it
 * runs for bars inflated from a layout.
 */
package com.baidu.rap.app.record.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class RapSeekBar extends AppCompatSeekBar {

    /**
     * Lower end of the range used to scale drags; it changes only through setMin and is otherwise
     * 0.
     */
    private int mMin;
    /**
     * 触摸窗口
     */
    private int mTouchSlop;
    /**
     * 开始点击的X
     */
    private float mStartX;
    /**
     * 开始点击的Y
     */
    private float mStartY;
    /**
     * 开始点击的位置进度
     */
    private int mStartProgress;
    /**
     * True from the moment a drag crosses the slop until release or cancel; it is also passed on
     * as the fromUser flag of forwarded progress changes.
     */
    private boolean mShouldStartTrackingTouch;
    private OnSeekBarChangeListener mOnFanleSeekBarChangeListener;

    public RapSeekBar(Context context) {
        super(context);
    }

    public RapSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public RapSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The single-argument constructor leaves the slop at 0.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Replaces any listener set on the base class. The forwarded fromUser value reports
        // whether a drag is under way, so a setProgress from code outside a drag reports false.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnFanleSeekBarChangeListener != null) {
                    mOnFanleSeekBarChangeListener.onProgressChanged(seekBar, progress, mShouldStartTrackingTouch);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled entirely here instead of by the base class, so a tap without
        // movement never changes progress.
        return handleTouchEvent(event);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
    }

    @Override
    public synchronized void setMin(int min) {
        super.setMin(min);
        mMin = min;
    }

    private boolean handleTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the touch goes on to views underneath.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mStartProgress = getProgress();
                mStartX = event.getX();
                mStartY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                int diffY = (int) Math.abs(y - mStartY);
                float x = event.getX();
                int diffX = (int) Math.abs(x - mStartX);
                // Example: with a slop of 8 px, moving 5 px right and 10 px down starts the drag,
                // because the vertical distance exceeds the slop. The flag check keeps the start
                // callbacks to once per gesture.
                if ((Math.abs(diffX) > mTouchSlop || Math.abs(diffY) > mTouchSlop) && !mShouldStartTrackingTouch) {
                    setPressed(true);
                    onStartTrackingTouch();
                    // Asks the parent to stop intercepting touches, so a scrolling container does
                    // not take over the drag.
                    attemptClaimDrag(true);
                    invalidate();
                    mShouldStartTrackingTouch = true;
                }
                if (mShouldStartTrackingTouch) {
                    trackTouchEvent(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mShouldStartTrackingTouch) {
                    // Applies the final position before the stop callback, so the listener reads
                    // the released value.
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                    setPressed(false);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel does not apply the last position; progress stays where the last move left
                // it.
                if (mShouldStartTrackingTouch) {
                    onStopTrackingTouch();
                    setPressed(false);
                }
                invalidate();
                break;
            }
            default:
                break;
        }
        return true;
    }

    private void onStartTrackingTouch() {
        if (mOnFanleSeekBarChangeListener != null) {
            mOnFanleSeekBarChangeListener.onStartTrackingTouch(this);
        }
    }

    private void onStopTrackingTouch() {
        // Clearing the flag means the next gesture must cross the slop again before it moves the
        // bar.
        mStartProgress = 0;
        mShouldStartTrackingTouch = false;
        if (mOnFanleSeekBarChangeListener != null) {
            mOnFanleSeekBarChangeListener.onStopTrackingTouch(this);
        }
    }

    private void attemptClaimDrag(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void trackTouchEvent(MotionEvent event) {
        final int paddingLeft = super.getPaddingLeft();
        final int paddingRight = super.getPaddingRight();
        final int width = getWidth();
        int x = Math.round(event.getX());
        int range = getMax() - mMin;
        // Example: a width of 500 with 25 px padding on each side leaves 450 px of track. A drag
        // of 90 px gives a scale of 0.2, so with max 100 and min 0 progress moves 20 from where
        // the drag began. Dragging left gives a negative scale, and setProgress clamps results
        // that fall outside the range.
        final float scale = (x - mStartX) * 1.0f / (width - paddingLeft - paddingRight);
        final float progress = range * scale;
        // The cast truncates toward zero, so a move of 12.9 steps becomes 12.
        setProgress((int) (mStartProgress + progress));
    }

    public void setOnFanleSeekBarChangeListener(OnSeekBarChangeListener onFanleSeekBarChangeListener) {
        mOnFanleSeekBarChangeListener = onFanleSeekBarChangeListener;
    }
}
