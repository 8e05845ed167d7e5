/*
 * Watches touches passing through this layout and turns a mostly vertical drag into a
 * swipe-to-dismiss gesture without taking events from its children, because onInterceptTouchEvent
 * only records state and returns false. ACTION_DOWN stores the start point and translation.
 * ACTION_MOVE moves the layout along Y and reports progress to the SwipeListener. ACTION_UP or
 * ACTION_CANCEL then chooses between swipe up, swipe down and cancel. The GestureListener, when
 * set, can stop a swipe from starting or continuing. The SwipeListener must be set before touches
 * arrive, because it is called without a null check.
 */
package com.pridatec.imagebrowser;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class GestureViewLayout extends RelativeLayout {
    /**
     * Raw screen coordinates of the last ACTION_DOWN and the layout's translation at that moment;
     * every MOVE delta is measured against these.
     */
    private float downRawX, downRawY, startTranslationX, startTranslationY;
    /**
     * Becomes true once a MOVE passes the swipe test. Later moves keep following the finger even
     * if they turn sideways, and ACTION_UP reads this flag to pick the outcome.
     */
    private boolean swiping;
    private SwipeListener swipeListener;
    private GestureListener gestureListener;

    public GestureViewLayout(final Context context) {
        this(context, null);
    }

    public GestureViewLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureViewLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes events that reach this layout directly, so it keeps receiving the rest of a
        // gesture that no child took.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startTranslationY = getTranslationY();
                    startTranslationX = getTranslationX();
                    break;

                case MotionEvent.ACTION_UP:
                    if (swiping) {
                        swiping = false;
                        final float curTranslationY = getTranslationY();

                        // The outcome depends on the final translation, not on speed. Ending at
                        // +200 px passes 166 and reports swipe down, -200 px reports swipe up, and
                        // +100 px resets the view and cancels.
                        if (curTranslationY > 166) {
                            swipeListener.onSwipeDown();
                        } else if (curTranslationY < -166) {
                            swipeListener.onSwipeUp();
                        } else {
                            resetView();
                            swipeListener.onSwipeCancel();
                        }
                    } else {
                        resetView();
                        swipeListener.onSwipeCancel();
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    resetView();
                    swipeListener.onSwipeCancel();
                    break;

                case MotionEvent.ACTION_MOVE: {
                    float deltaX = event.getRawX() - downRawX;
                    float deltaY = event.getRawY() - downRawY;
                    int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

                    if (gestureListener != null && !gestureListener.canSwipe()) {
                        // swiping is not allowed right now
                    } else if ((Math.abs(deltaY) > touchSlop * 2 && Math.abs(deltaX) < Math.abs(deltaY) / 2.0f) || swiping) {
                        swipeListener.onSwipeProgress(deltaY);
                        setBackgroundColor(Color.TRANSPARENT);
                        swiping = true;
                        // Only Y follows the finger; X stays at its starting translation.
                        setTranslationY(startTranslationY + deltaY);
                    }
                }
                break;
            }

        return false;
    }

    /**
     * Puts the layout back at translationY 0 with full opacity and a black background, undoing the
     * transparent background set when the swipe began.
     */
    private void resetView() {
        setAlpha(1);
        setTranslationY(0);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setOnGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public interface SwipeListener {
        void onSwipeDown();

        void onSwipeProgress(float progress);

        void onSwipeCancel();

        void onSwipeUp();
    }


    public interface GestureListener {
        boolean canSwipe();
    }
}
