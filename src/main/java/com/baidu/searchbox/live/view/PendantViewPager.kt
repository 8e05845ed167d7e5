/*
 * ViewPager that refuses touches when it shows no pages or is disabled. On a touch down it asks
 * its ancestors not to intercept, so the rest of the gesture stays with the pager.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class PendantViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : this(context, null)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touches are refused only when currentItem is at most 0 and there are no child views;
        // returning false leaves the touch unconsumed, so the parent can handle it.
        if ((currentItem <= 0) && childCount <= 0) {
            return false
        }
        if (!isEnabled) {
            return false
        }
        if (ev?.getAction() == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if ((currentItem <= 0) && childCount <= 0) {
            return false
        }
        return super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if ((currentItem <= 0) && childCount <= 0) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
