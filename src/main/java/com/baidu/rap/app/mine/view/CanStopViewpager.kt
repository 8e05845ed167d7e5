/*
 * ViewPager whose swiping can be switched off at runtime: while disabled it neither intercepts nor
 * consumes touches, and an IllegalArgumentException thrown by the base touch handling is swallowed
 * and treated as an unhandled touch.
 */
package com.baidu.rap.app.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CanStopViewpager : ViewPager {

    private var scrollable: Boolean = true

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollable) return false
        try {
            return super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollable) return false
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    /**
     * The flag is checked at the start of every touch and intercept call, so a change applies from
     * the next event on.
     */
    fun setScrollble(scrollble: Boolean) {
        scrollable = scrollble
    }
}
