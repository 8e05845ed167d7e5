/*
 * Stand-in for the floating-window library's click-time helpers (an outside SDK that no registry
 * serves): each view keeps the time of its last accepted click, so callers can drop quick repeats.
 */
package com.baidu.searchbox.floating.utils

import android.view.View

private val lastClickTimes = java.util.WeakHashMap<View, Long>()

/** The time of this view's last accepted click, 0 before the first. */
fun View.getLastClickTime(): Long = lastClickTimes[this] ?: 0L

fun View.setLastClickTime(time: Long) {
    lastClickTimes[this] = time
}
