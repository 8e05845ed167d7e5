/*
 * Keeps a flag, scrolled, that any nonzero scroll offset sets and the next return to the idle
 * state clears, so it is true only while a scroll that has moved the list has not yet settled.
 */
package com.baidu.searchbox.live.view.recommendmore

import androidx.recyclerview.widget.RecyclerView

class LiveRecommendMoreSearchScrollListener internal constructor() : RecyclerView.OnScrollListener() {
    var scrolled = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dx != 0 || dy != 0) {
            scrolled = true
        }
    }
}
