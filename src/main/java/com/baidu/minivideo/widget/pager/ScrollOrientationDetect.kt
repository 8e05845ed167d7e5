/*
 * Works out which way a user swipe moved the pager by comparing the first and last pixel offsets
 * seen during the drag. State 1 clears both offsets and marks the scroll as the user's, and
 * onPageScrolled then records the offsets. State 2 turns them into a direction constant and clears
 * them again. scrollByUser stays true until resetScrollStatus is called.
 */
package com.baidu.minivideo.widget.pager

import com.baidu.minivideo.widget.container.PageContainer

// 判断PageContainer上下滑动方向：上下滑、左右滑动
open class ScrollOrientationDetect(private val layoutOrientation: Int) : PageContainer.OnPageChangeCallback() {

    var scrollOrientation = -1

    var scrollByUser = false

    private var startPositionOffset = -1

    private var finalPositionOffset = -1

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        if (state == 1) {
            // 每次用户手动滑动，都置为-1
            startPositionOffset = -1
            finalPositionOffset = -1

            scrollByUser = true
        } else if (state == 2) {
            // 松手后滑向目标页
            if (scrollByUser) {
                // 0 为水平布局
                scrollOrientation = if (layoutOrientation == 0) {
                    getHorizontalScrollOrientation(startPositionOffset, finalPositionOffset)
                } else {
                    getVerticalScrollOrientation(startPositionOffset, finalPositionOffset)
                }
            }
            startPositionOffset = -1
            finalPositionOffset = -1
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        if (scrollByUser) {
            // The first callback's offset becomes the start, and every later one overwrites the
            // end. If only one callback arrives, the final offset stays -1.
            if (startPositionOffset == -1) {
                startPositionOffset = positionOffsetPixels
            } else {
                finalPositionOffset = positionOffsetPixels
            }
        }
    }

    fun resetScrollStatus() {
        scrollByUser = false
    }

    /**
     * A growing offset, such as start 10 and final 200, gives RIGHT_2_LEFT; an equal or shrinking
     * offset gives LEFT_2_RIGHT. The vertical check below follows the same rule.
     */
    private fun getHorizontalScrollOrientation(startPositionOffset: Int, finalPositionOffset: Int): Int {
        return if (finalPositionOffset - startPositionOffset > 0) {
            PageLifecycle.SCROLL_ORIENTATION_RIGHT_2_LEFT
        } else {
            PageLifecycle.SCROLL_ORIENTATION_LEFT_2_RIGHT
        }
    }

    private fun getVerticalScrollOrientation(startPositionOffset: Int, finalPositionOffset: Int): Int {
        return if (finalPositionOffset - startPositionOffset > 0) {
            PageLifecycle.SCROLL_ORIENTATION_DOWN_2_UP
        } else {
            PageLifecycle.SCROLL_ORIENTATION_UP_2_DOWN
        }
    }
}
