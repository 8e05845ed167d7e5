/*
 * Draws one rectangle from the left edge to drawWidth in the paint colour. setProgress jumps
 * straight to the target width. startAnim animates drawWidth from newWidth back down to the stored
 * progress and redraws on each frame.
 */
package com.baidu.searchbox.live.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A vote option's result bar: fills from the left to the progress width (in pixels), animated from
 * the full bar width down to it.
 */
class LiveVoteProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progress = 0f
    private var drawWidth = 0f
    private var animator: ValueAnimator? = null

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        drawWidth = progress
        invalidate()
    }

    /**
     * newWidth defaults to the width at call time, which is 0 before layout, so the bar then grows
     * from 0 instead of shrinking.
     */
    fun startAnim(duration: Long = 300L, newWidth: Int = width) {
        // Cancelling first stops two animators from writing drawWidth at once.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(newWidth.toFloat(), progress).setDuration(duration).apply {
            addUpdateListener {
                drawWidth = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, drawWidth, height.toFloat(), paint)
    }
}
