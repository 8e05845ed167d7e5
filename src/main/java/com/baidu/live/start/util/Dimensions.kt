/*
 * Converts dp to pixels by screen density, rounding: 3 dp at 1.5 gives 5.
 */
package com.baidu.live.start.util

import android.content.Context

fun Context.dp(dp: Int): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale + 0.5).toInt()
}
