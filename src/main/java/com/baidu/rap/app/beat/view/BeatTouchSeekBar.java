/*
 * Widens the touch area of a seek bar so it can be dragged from well above or below its drawn
 * track. Each touch is re-aimed at the bar's vertical center, with x clamped to the bar width,
 * before the parent seek bar handles it. From ACTION_DOWN until UP or CANCEL, the parent container
 * is asked not to intercept, so a scrolling parent cannot take over the drag.
 */
package com.baidu.rap.app.beat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.rap.app.record.view.RapSeekBar;

/**
 * Rap节拍拖动条
 */
public class BeatTouchSeekBar extends RapSeekBar {

    public BeatTouchSeekBar(Context context) {
        this(context, null);
    }

    public BeatTouchSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeatTouchSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The result of super is ignored and true is always returned, so this view keeps getting
        // the rest of the gesture even when the base class would have declined it.
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //通知父类不要拦截点击事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                //通知父类拦截手指滑动事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                //通知父类拦截手指滑动事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        Rect rect = new Rect();
        // getHitRect fills the rect in the parent's coordinates, not the view's own.
        getHitRect(rect);

        //判断手指有没有离开seekbar
        if ((event.getY() < rect.top - 500 || event.getY() > rect.bottom + 500)
                && event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            // A move more than 500 px above or below the hit rect is consumed without seeking. UP
            // and CANCEL still pass through so the base bar can end the drag.
            return true;
        }

        //设置新的点击事件
        float seekY = rect.top + (rect.height() / 2);
        // Subtracting the thumb offset lines the thumb's center up with the finger rather than its
        // left edge.
        float seekX = event.getX() - getThumbOffset();

        //处理边界问题
        if (seekX < 0) {
            seekX = 0;
        } else if (seekX > rect.width()) {
            seekX = rect.width();
        }

        // The synthetic event keeps the original times, action and meta state and replaces only
        // the coordinates. It is recycled after use because obtained events come from a shared
        // pool.
        MotionEvent obtain = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                event.getAction(), seekX, seekY, event.getMetaState());
        boolean handled = super.onTouchEvent(obtain);
        obtain.recycle();
        return handled;
    }
}
