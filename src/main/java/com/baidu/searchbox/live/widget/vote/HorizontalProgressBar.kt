package com.baidu.searchbox.live.widget.vote

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The two-sided bar of a two-option vote: the left option's share in blue from the left, the
 * right option's share in red from the right.
 */
class HorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3C76FF") }
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF3355") }

    /** The left side's part of the width, 0 to 1. */
    private var leftFraction = 0.5f
    private var animator: ValueAnimator? = null

    /**
     * Shows left : right (e.g. 37 and 63); with anim the bar moves there from where it was, else it
     * jumps.
     */
    fun startAnim(left: Int, right: Int, anim: Boolean) {
        val total = left + right
        val target = if (total <= 0) 0.5f else left.toFloat() / total
        animator?.cancel()
        if (!anim) {
            leftFraction = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(leftFraction, target).apply {
            duration = 500
            addUpdateListener {
                leftFraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val split = width * leftFraction
        canvas.drawRect(0f, 0f, split, height.toFloat(), leftPaint)
        canvas.drawRect(split, 0f, width.toFloat(), height.toFloat(), rightPaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
