package com.baidu.searchbox.live.view

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Scrolls the chat list to a line at [millisPerInch] (small: fast), snapping it by
 * [snapPreference], taking at least [minTimeMs] per step. With [clearPendingState] a stopped
 * scroll forgets its target.
 */
class SmoothScroller(
    context: Context,
    private val millisPerInch: Float,
    private val snapPreference: Int,
    private val minTimeMs: Int,
    private val clearPendingState: Boolean
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        millisPerInch / displayMetrics.densityDpi

    override fun calculateTimeForScrolling(dx: Int): Int =
        maxOf(super.calculateTimeForScrolling(dx), minTimeMs)

    override fun getVerticalSnapPreference(): Int = snapPreference

    override fun onStop() {
        super.onStop()
        if (clearPendingState) {
            targetPosition = androidx.recyclerview.widget.RecyclerView.NO_POSITION
        }
    }
}
