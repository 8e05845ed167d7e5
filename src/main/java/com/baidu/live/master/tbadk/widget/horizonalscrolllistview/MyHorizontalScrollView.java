/*
 * Horizontal scroller that, once a drag turns mostly horizontal, asks its parent to stop
 * intercepting touches so an enclosing container cannot take over the gesture. Each event goes
 * first to the platform's own intercept check and then to a gesture detector. Its listener
 * compares the two scroll distances, and the platform's decision is kept only when that comparison
 * says horizontal.
 */
package com.baidu.live.master.tbadk.widget.horizonalscrolllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 自定义ScrollView（横向滑动时禁止父view拦截事件）
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private GestureDetector gestureDetector = new GestureDetector(new GestureListener());

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base class is asked first so it tracks down and move state for every event, even
        // when its answer is discarded below.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(ev);
        if (gestureDetector.onTouchEvent(ev)) {
            if (getParent() != null) {
                //通知父viewgroup不要拦截本控件的事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return onInterceptTouchEvent;
        }
        // Vertical or not-yet-scrolling motion is never intercepted here, so children keep the
        // events and the parent stays free to intercept.
        return false;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceX -12, distanceY 5 gives 12 > 5, so the scroll counts as
            // horizontal; equal distances count as not horizontal.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }
}
