/*
 * Hosts two full-size pages and lets the user swipe between them horizontally by scrolling this
 * group's own content. setChildView must run first. After that the visible page sits at 0..width,
 * and onScrollChanged re-adds the other page and records its side in positive whenever scrollX
 * changes sign. A drag moves scrollX in dispatchTouchEvent, and on release a Scroller settles it
 * at zero or at a full page; next() starts the same kind of settle from code. When the animation
 * ends, computeScroll swaps the pages if a change was decided, removes the off-screen one and
 * reports an index that flips between 0 and 1.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller

class PendantViewPager2 : ViewGroup {
    private val scroller: Scroller
    private lateinit var scrollView: View
    private lateinit var currentView: View
    private var maxWidth = 0
    private var maxHeight = 0
    private var scrolling = false
    private var startX = 0f
    private var oldScrollX = 0
    private var positive = 0
    private var removeScrollView = false
    private var needChange = false
    private var needChangeCustom = false
    private var inTouchEvent = false
    private var selectedIndex = 0
    private var preScrollX = 0f
    private var selectListener: OnPageSelected? = null

    interface OnPageSelected {
        fun pageSelect(index: Int)
    }

    fun setChildView(currentView: View, scrollView: View) {
        this.currentView = currentView
        this.scrollView = scrollView
        selectedIndex = 0
        // Only the current page stays attached here; the other page is added later by
        // onScrollChanged once scrolling starts.
        removeAllViews()
        addViewToCurrent(currentView, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        scroller = Scroller(context)
    }

    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both pages are forced to exactly this group's size, so one page equals one width of
        // scroll.
        maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        maxHeight = MeasureSpec.getSize(heightMeasureSpec)

        val childCount = childCount
        for (i in 0 until childCount) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
        }

        setMeasuredDimension(maxWidth, maxHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // A layout pass before setChildView has nothing to place.
        if (!this::currentView.isInitialized || !this::scrollView.isInitialized) {
            return
        }
        // computeScroll sets this after a settle, when the page shown at the old offset has become
        // currentView, so the offset goes back to zero.
        if (removeScrollView) {
            setScrollX(0)
            removeScrollView = false
        }
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child === currentView) {
                child.layout(0, 0, maxWidth, maxHeight)
            } else if (child == scrollView) {
                // place the incoming page on the side the content is being scrolled toward
                if (positive > 0) {
                    child.layout(maxWidth, 0, maxWidth * 2, maxHeight)
                } else if (positive < 0) {
                    child.layout(-maxWidth, 0, 0, maxHeight)
                } else if (positive == 0) {
                    removeView(scrollView)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Takes a move away from the children once the finger is more than the touch slop from the
        // down position horizontally; onTouchEvent then consumes the rest.
        return if (ev.action == MotionEvent.ACTION_MOVE) {
            Math.abs(ev.x - startX) > ViewConfiguration.get(context).scaledTouchSlop
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // While a settle animation runs, every event is refused.
        if (scrolling) {
            return false
        }
        ev?.run {
            if (action == MotionEvent.ACTION_DOWN) {
                // Asks ancestors not to intercept and drops any leftover offset, so each drag
                // starts from zero.
                requestDisallowInterceptTouchEvent(true)
                setScrollX(0)
                inTouchEvent = true
            }
            // dx is the movement since the previous event; the content scrolls opposite to the
            // finger.
            var dx = x - preScrollX
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = x
                    preScrollX = x
                    oldScrollX = x.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (x - startX < 0) {
                        // A drag of a full width or more pins scrollX at the edge: with width 900
                        // and scrollX 850, dx is -50 and scrollBy(50) lands on 900; the right-hand
                        // drag likewise lands on -900.
                        if (startX - x >= maxWidth) {
                            dx = -Math.abs(maxWidth - scrollX).toFloat()
                        }
                    } else if (x - startX > 0) {
                        if (x - startX >= maxWidth) {
                            dx = scrollX + maxWidth.toFloat()
                        }
                    }
                    scrollBy(-dx.toInt(), 0)
                    preScrollX = x
                }
                MotionEvent.ACTION_UP -> {
                    inTouchEvent = false
                    var target = -scrollX
                    // Passing a third of the width commits the change. With width 900 and scrollX
                    // 400 the delta is 500, ending at 900 where scrollView sits. With scrollX 200
                    // the delta is -200, which returns to 0.
                    if (Math.abs(scrollX) > maxWidth / 3) {
                        needChange = true
                        target = if (scrollX < 0) -(maxWidth - Math.abs(scrollX)) else maxWidth - Math.abs(scrollX)
                    } else {
                        needChange = false
                    }
                    scroller.startScroll(scrollX, 0, target, 0, 100)
                    scrolling = true
                    invalidate()
                }
                MotionEvent.ACTION_CANCEL -> inTouchEvent = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollChanged(cX: Int, cY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(cX, cY, oldX, oldY)
        // On a sign change scrollView is reattached at index 0 and its side is recorded, so the
        // next layout puts it on the right (1) or the left (-1); at zero it is dropped.
        if (cX > 0) {
            if (positive <= 0) {
                removeView(scrollView)
                positive = 1
                addViewToCurrent(scrollView, 0)
            }
        } else if (cX < 0) {
            if (positive >= 0) {
                removeView(scrollView)
                positive = -1
                addViewToCurrent(scrollView, 0)
            }
        } else {
            positive = 0
            removeView(scrollView)
        }
    }

    private fun addViewToCurrent(child: View?, index: Int) {
        child?.let {
            if (it.parent != null) {
                val vg = it.parent as ViewGroup
                vg.removeView(it)
            }
            // A negative index only detaches the view from its old parent.
            if (index >= 0) {
                addView(it, index)
            }
        }
    }

    override fun computeScroll() {
        // Each frame moves to the scroller's current position and requests another draw until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            scrolling = true
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        } else if (scrolling) {
            // A settle started by next() always swaps the pages.
            if (needChangeCustom) {
                needChange = true
                needChangeCustom = false
            }
            if (needChange) {
                val temp = currentView
                currentView = scrollView
                scrollView = temp
                selectedIndex = if (selectedIndex == 0) 1 else 0
            }
            needChange = false
            scrolling = false
            positive = 0
            // Removing scrollView requests a layout, where this flag resets scrollX to 0.
            removeScrollView = true
            removeView(scrollView)
            selectListener?.run {
                pageSelect(selectedIndex)
            }
        }
    }

    fun setSelectListener(listener: OnPageSelected) {
        this.selectListener = listener
    }

    fun next() {
        // Ignored during a drag or an animation; otherwise scrolls one full width to the right
        // over 600 ms, bringing in the page placed on the right.
        if (inTouchEvent || scrolling) {
            return
        }
        needChangeCustom = true
        scrolling = true
        scroller.startScroll(0, 0, maxWidth, 0, 600)
        invalidate()
    }
}
