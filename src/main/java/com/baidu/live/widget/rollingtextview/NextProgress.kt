/*
 * Immutable value pairing a current index with an offset percentage and progress.
 */
package com.baidu.live.widget.rollingtextview

internal data class NextProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double
)
