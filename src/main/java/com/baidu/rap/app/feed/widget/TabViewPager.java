/*
 * ViewPager whose swiping can be limited by direction. Both onTouchEvent and onInterceptTouchEvent
 * ask shouldAllowSwipe first; when it refuses, the event is neither consumed nor intercepted. An
 * exception from ViewPager's own handling is printed and treated as not handled.
 */
package com.baidu.rap.app.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 可按方向限制左右滑动的 ViewPager
 */
public class TabViewPager extends ViewPager {

    private SwipeDirection mSwipeDirection = SwipeDirection.ALL;

    private float mDownX;

    public TabViewPager(@NonNull Context context) {
        super(context);
    }

    public TabViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A pager inflated from layout XML starts with swiping fully blocked, unlike the code-only
        // constructor, which allows every direction; call setAllowedSwipeDirection to change it.
        mSwipeDirection = SwipeDirection.NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (shouldAllowSwipe(ev)) {
            try {
                return super.onTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (shouldAllowSwipe(ev)) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean shouldAllowSwipe(MotionEvent ev) {
        if (mSwipeDirection == SwipeDirection.ALL) {
            return true;
        }
        if (mSwipeDirection == SwipeDirection.NONE) {
            return false;
        }
        // Records the press point and always lets the press through, so ViewPager sees the start
        // of each gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            try {
                float curX = ev.getX();
                // Measured from the press point, positive means the finger moved right. With
                // RIGHT, a press at 100 followed by a move to 150 gives +50 and is refused; with
                // LEFT, leftward moves are refused instead.
                float diffX = curX - mDownX;
                if (diffX > 0.0f && mSwipeDirection == SwipeDirection.RIGHT) {
                    return false;
                }
                if (diffX < 0.0f && mSwipeDirection == SwipeDirection.LEFT) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Other actions, such as up and cancel, and moves in the direction that is not blocked
        // pass through.
        return true;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        mSwipeDirection = direction;
    }

    public enum SwipeDirection {
        ALL, LEFT, RIGHT, NONE
    }

}
