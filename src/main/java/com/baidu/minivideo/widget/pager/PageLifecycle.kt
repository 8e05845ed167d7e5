/*
 * Declares per-page attach, detach, recycle, visibility and selection callbacks, plus mutable info
 * objects that describe each switch or selection.
 */
package com.baidu.minivideo.widget.pager

interface PageLifecycle {

    fun onViewAttachedToWindow()

    fun onViewDetachedFromWindow()

    fun onViewRecycled()

    fun onPageInvisible(switchInfo: SwitchInfo)

    fun onPageSelected(selectedInfo: SelectedInfo)

    class SwitchInfo {

        var orientation: Int = 0

        var scrollOrientation = 0

        var isByUserScroll = true
    }

    class SelectedInfo {

        var isSelectedByUserScroll = false

        var orientation: Int = 0

        var scrollOrientation = 0

        var isRepeatSelected = false
    }

    /**
     * Orientations use 0 to 2 and scroll directions use 3 to 6, so the two ranges never collide.
     * The info classes' orientation fields default to 0, which equals SETTING.
     */
    companion object {
        const val SETTING = 0
        const val ORIENTATION_VERTICAL = 1
        const val ORIENTATION_HORIZONTAL = 2

        const val SCROLL_ORIENTATION_RIGHT_2_LEFT = 3
        const val SCROLL_ORIENTATION_LEFT_2_RIGHT = 4
        const val SCROLL_ORIENTATION_DOWN_2_UP = 5
        const val SCROLL_ORIENTATION_UP_2_DOWN = 6

    }
}
