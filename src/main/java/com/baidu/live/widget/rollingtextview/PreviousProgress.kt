/*
 * Value holding index, offset and progress, plus a char and width defaulting to zero.
 */
package com.baidu.live.widget.rollingtextview

internal data class PreviousProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double,
    val currentChar: Char = 0.toChar(),
    val currentWidth: Float = 0f
)
