/*
 * Slides its content up over the bottom of the view into three resting states: fully shown, partly
 * shown or hidden. It does this by moving its own vertical scroll offset. Nested scroll callbacks
 * from a scrolling child move the layout first whenever it is not fully shown, and a fling only
 * records its direction. When the gesture stops, the layout snaps to a state through
 * setDisplayType, which either jumps with scrollTo or starts the Scroller that computeScroll
 * drives frame by frame.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.core.view.NestedScrollingParent

class SecondPullUpLayout constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs), NestedScrollingParent {

    enum class DisplayType {
        FULL,
        PART,
        NONE
    }

    var onDisplayTypeSetListener: OnDisplayTypeSetListener? = null

    interface OnDisplayTypeSetListener {
        fun onDisplayTypeSet(displayType: DisplayType, displayTypeChanged: Boolean)
    }

    private val scroller = Scroller(context)

    private var flingDirection = FLING_DIRECTION_NONE

    private var partDisplayHeight = 0

    private var displayType: DisplayType = DisplayType.PART

    private val fullDisplayScrollY: Int
        get() = 0

    /**
     * Negative offset that leaves only partDisplayHeight pixels of content visible at the bottom.
     * With height 1000 and partDisplayHeight 300 this is -700, while hidden is -1000.
     */
    private val partDisplayScrollY: Int
        get() = partDisplayHeight - height

    private val noneDisplayScrollY: Int
        get() = -height

    private val isFullDisplay: Boolean
        get() = scrollY == fullDisplayScrollY

    private val maxScrollToY: Int
        get() = fullDisplayScrollY

    private val minScrollToY: Int
        get() = noneDisplayScrollY

    fun setPartDisplayHeight(partDisplayHeight: Int) {
        this.partDisplayHeight = partDisplayHeight
        setDisplayType(displayType)
    }

    /**
     * The PART and NONE offsets depend on height, so the current state is reapplied once the size
     * is known.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setDisplayType(displayType)
    }

    /**
     * Clamps every scroll, from drags and from the animation alike, to the range from
     * noneDisplayScrollY up to 0.
     */
    override fun scrollTo(x: Int, y: Int) {
        val minScrollToY = minScrollToY
        val maxScrollToY = maxScrollToY
        super.scrollTo(x, Math.min(maxScrollToY, Math.max(minScrollToY, y)))
    }

    override fun onStartNestedScroll(
            child: View,
            target: View,
            nestedScrollAxes: Int
    ): Boolean {
        // A new gesture cancels any snap animation and forgets the previous fling direction.
        flingDirection = FLING_DIRECTION_NONE
        scroller.abortAnimation()
        return true
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // While the layout is not fully shown, it takes the whole drag itself before the child can
        // scroll.
        if (scrollY != fullDisplayScrollY) {
            scrollBy(0, dy)
            consumed[1] = dy
        }
    }

    override fun onNestedScroll(
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int
    ) {
        // Drag the child could not use, such as pulling down when it is already at its top, moves
        // the layout toward hidden.
        scrollBy(0, dyUnconsumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // When fully shown, the child flings normally; otherwise the fling is consumed and only
        // its sign is kept for the snap.
        if (scrollY == fullDisplayScrollY) {
            return false
        }

        if (velocityY > 0) {
            flingDirection = FLING_DIRECTION_UP
        } else if (velocityY < 0) {
            flingDirection = FLING_DIRECTION_DOWN
        }
        return true
    }

    override fun onStopNestedScroll(child: View) {
        // Snap to a display state: follow the fling direction if there was one,
        // otherwise pick the nearest state by the current scroll position.
        when (flingDirection) {
            FLING_DIRECTION_UP -> {
                if (scrollY > partDisplayScrollY) {
                    setDisplayType(DisplayType.FULL, true)
                } else {
                    setDisplayType(DisplayType.PART, true)
                }
            }
            FLING_DIRECTION_DOWN -> {
                if (scrollY > partDisplayScrollY) {
                    setDisplayType(DisplayType.PART, true)
                } else {
                    setDisplayType(DisplayType.NONE, true)
                }
            }
            else -> {
                // Without a fling the nearest state wins. With part at -700 and partDisplayHeight
                // 300, an offset above -350 snaps to FULL, above -850 to PART, and anything else
                // to NONE.
                if (scrollY > (partDisplayScrollY / 2)) {
                    setDisplayType(DisplayType.FULL, true)
                } else if (scrollY > (partDisplayScrollY - partDisplayHeight / 2)) {
                    setDisplayType(DisplayType.PART, true)
                } else {
                    setDisplayType(DisplayType.NONE, true)
                }
            }
        }
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidateOnAnimation()
        }
    }

    /**
     * Moves to the offset for the given state, at once when isAuto is false or as a 360 ms
     * Scroller animation when it is true.
     */
    fun setDisplayType(displayType: DisplayType, isAuto: Boolean = false) {
        scroller.abortAnimation()
        // The listener runs before the new type is stored, so its flag compares against the
        // previous type.
        onDisplayTypeSetListener?.onDisplayTypeSet(displayType, displayType != this.displayType)
        this.displayType = displayType

        // While a layout pass is pending, the type is only stored and no scroll happens;
        // onSizeChanged reapplies it if the size changes.
        if (this.isLayoutRequested && !this.isInLayout) {
            this.displayType = displayType
            return
        }
        val targetY = when (displayType) {
            DisplayType.FULL -> fullDisplayScrollY
            DisplayType.PART -> partDisplayScrollY
            DisplayType.NONE -> noneDisplayScrollY
        }
        if (!isAuto) {
            scrollTo(0, targetY)
        } else {
            scroller.startScroll(0, scrollY, 0, targetY - scrollY, AUTO_SCROLL_ANIMATE_DURATION)
            invalidate()
        }
    }

    companion object {
        private const val AUTO_SCROLL_ANIMATE_DURATION = 360
        private const val FLING_DIRECTION_NONE = 0
        private const val FLING_DIRECTION_UP = 1
        private const val FLING_DIRECTION_DOWN = 2
    }
}
