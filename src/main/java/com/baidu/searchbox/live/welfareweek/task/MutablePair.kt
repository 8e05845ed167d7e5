package com.baidu.searchbox.live.welfareweek.task

/**
 * In the task timer, first is the end time on the elapsedRealtime clock and second is the page
 * listener.
 */
internal data class MutablePair<A, B>(
    /**
     * Returns the first value.
     */
    val first: A,
    /**
     * Returns the second value.
     */
    var second: B
)
