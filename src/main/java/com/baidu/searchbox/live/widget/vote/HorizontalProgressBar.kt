/*
 * Draws a vote as one bar split in two colours. startAnim turns the two counts into the left
 * side's share of the width, either setting it at once or animating it over 500 ms. onDraw splits
 * the view at width times that share.
 */
package com.baidu.searchbox.live.widget.vote

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The two sides of a vote as one bar: the left part takes left/(left+right) of the width (moving
 * there when animated), the right part the rest.
 */
class HorizontalProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF3355") }
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4E6EF2") }
    private var ratio = 0.5f
    private var animator: ValueAnimator? = null

    fun startAnim(left: Int, right: Int, animate: Boolean) {
        val total = left + right
        // Left 3 and right 1 give 0.75. When both are 0, the bar splits in half instead of
        // dividing by zero.
        val target = if (total > 0) left.toFloat() / total else 0.5f
        // Stops an earlier animation, so its updates cannot overwrite the new ratio.
        animator?.cancel()
        if (!animate) {
            ratio = target
            invalidate()
            return
        }
        // Starts from the current ratio, so a new result moves on from wherever the bar is, even
        // in the middle of an animation.
        animator = ValueAnimator.ofFloat(ratio, target).apply {
            duration = 500
            addUpdateListener {
                ratio = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // On a 200px-wide view with ratio 0.75, the left colour covers 0 to 150 and the right
        // colour 150 to 200.
        val split = width * ratio
        canvas.drawRect(0f, 0f, split, height.toFloat(), leftPaint)
        canvas.drawRect(split, 0f, width.toFloat(), height.toFloat(), rightPaint)
    }
}
