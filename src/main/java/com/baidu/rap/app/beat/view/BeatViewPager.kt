/*
 * A ViewPager whose swipe interception can be switched off. It claims horizontal drags only when
 * both the touch-down point and the current point lie more than 120 pixels down the view. Other
 * gestures fall back to the standard ViewPager handling.
 */
package com.baidu.rap.app.beat.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class BeatViewPager : ViewPager {

    private var scrollEnabled: Boolean = true
    private var downX = 0
    private var downY = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With scrolling disabled, touches always pass through to the children.
        if (!scrollEnabled) {
            return false
        }
        try {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x.toInt()
                    downY = ev.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = ev.x.toInt()
                    val moveY = ev.y.toInt()
                    // Example: down at (10,200) and move to (60,210) gives dx 50 > dy 10, and both
                    // y values exceed 120, so the pager intercepts.
                    if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                        // Horizontal drag below the top 120px is taken by the pager
                        if (downY > 120 && moveY > 120) {
                            return true
                        } else {
                            return super.onInterceptTouchEvent(ev)
                        }
                    } else {
                        return super.onInterceptTouchEvent(ev)
                    }
                }
            }
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return false
    }

    fun setScroll(isScroll: Boolean) {
        scrollEnabled = isScroll
    }
}
