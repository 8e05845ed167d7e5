/*
 * Turns a short tap beside the centred page into a page change. dispatchTouchEvent records where
 * each gesture starts. When a nearly stationary touch is released, it asks getSelectItem which
 * neighbour was hit and sets currentItem, then still passes the event to ViewPager's normal
 * handling.
 */
package com.baidu.searchbox.live.redenvelope

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager

class LiveRedEnvelopeGalleryViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs) {
    /**
     * Last ACTION_DOWN position in view coordinates, compared with the ACTION_UP position to tell
     * a tap from a swipe.
     */
    private var downX = 0f
    private var downY = 0f
    private var touchSlop = 0

    private fun init() {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        overScrollMode = OVER_SCROLL_NEVER
    }

    init {
        init()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
        } else if (ev.action == MotionEvent.ACTION_UP) {
            // Movement beyond the slop on either axis counts as a swipe and is left entirely to
            // ViewPager.
            if (Math.abs(ev.x - downX) > touchSlop || Math.abs(ev.y - downY) > touchSlop) {
                return super.dispatchTouchEvent(ev)
            }

            if (adapter == null) {
                return super.dispatchTouchEvent(ev)
            }

            val selectItem = getSelectItem(ev)
            // The bounds check drops -1 and out-of-range indices, so a tap left of page 0 or right
            // of the last page changes nothing.
            if (selectItem >= 0 && selectItem < adapter!!.count) {
                currentItem = selectItem
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns the neighbouring page index when the tap lies left or right of the current page, else -1.
     */
    private fun getSelectItem(ev: MotionEvent): Int {
        val currentItem = currentItem
        val childCount = childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i) ?: continue
            // Pages are identified by an Int tag equal to their index, and the first child tagged
            // with currentItem decides the result.
            if (childAt.tag !is Int || childAt.tag != currentItem) {
                continue
            }
            val location = IntArray(2)
            childAt.getLocationOnScreen(location)
            val rawX = ev.rawX
            val rawY = ev.rawY
            // Example: currentItem 3 on a page spanning screen x 100..700, tapped inside its
            // height at rawX 50, yields 2. A tap above or below the page returns -1.
            if (rawY > location[1] && rawY < location[1] + childAt.height) {
                if (rawX < location[0]) {
                    return currentItem - 1
                } else if (rawX > location[0] + childAt.width) {
                    return currentItem + 1
                } else {
                    return -1
                }
            }
            return -1
        }
        return -1
    }
}
