/*
 * A RelativeLayout that watches every touch event passing through it without consuming any. It
 * calls a listener once per gesture when the finger has moved far enough to the right while
 * staying nearly level and moving slowly up or down. The thresholds are shared static values. One
 * VelocityTracker lives from the first event until the next ACTION_UP.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.RelativeLayout;

import com.baidu.hao123.framework.handler.DimenUtils;

public class SwipeRelativeLayout extends RelativeLayout {

    /**
     * Shared by all instances and set only while still 0, using the context of the first instance
     * that reaches initValues.
     */
    private static int maxVelocity;
    private static int minSwipeDistance;
    private static int maxVerticalOffset;

    private VelocityTracker velocityTracker;

    private SwipeListener swipeListener;

    private float downX;
    private float downY;
    private float currentX;
    private float currentY;
    private boolean swipeFired;

    public SwipeRelativeLayout(Context context) {
        super(context);
        initValues(context);
    }

    public SwipeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues(context);
    }

    public SwipeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initValues(context);
    }

    private void initValues(Context context) {
        if (maxVelocity == 0) {
            maxVelocity = DimenUtils.dpToPx(context, 1000);
        }
        if (minSwipeDistance == 0) {
            minSwipeDistance = DimenUtils.dpToPx(context, 70);
        }
        if (maxVerticalOffset == 0) {
            maxVerticalOffset = DimenUtils.dpToPx(context, 100);
        }

        // Being clickable lets this layout take ACTION_DOWN when no child does, so the MOVE events
        // that follow keep reaching dispatchTouchEvent.
        setClickable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        addVelocityMovement(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                swipeFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = ev.getRawX();
                currentY = ev.getRawY();
                // Only rightward motion counts. distanceX must exceed minSwipeDistance, and
                // distanceY must stay strictly inside plus or minus maxVerticalOffset.
                int distanceX = (int) (currentX - downX);
                int distanceY = (int) (currentY - downY);
                int velocity = getScrollVelocity();
                // Fires on the first MOVE where all limits hold, at most once per gesture.
                if (!swipeFired && distanceX > minSwipeDistance && distanceY < maxVerticalOffset
                        && distanceY > -maxVerticalOffset && velocity < maxVelocity
                        && swipeListener != null) {
                    swipeFired = true;
                    swipeListener.onSwipe();
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        // Every event still goes through normal dispatch, so children also receive the gesture
        // that triggered the swipe.
        return super.dispatchTouchEvent(ev);
    }

    private void addVelocityMovement(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * The unit of 1000 ms gives pixels per second. Only the absolute vertical component is
     * returned, so horizontal speed never blocks a swipe.
     */
    private int getScrollVelocity() {
        final int computeUnit = 1000;
        velocityTracker.computeCurrentVelocity(computeUnit);
        return Math.abs((int) velocityTracker.getYVelocity());
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public interface SwipeListener {
        void onSwipe();
    }
}
