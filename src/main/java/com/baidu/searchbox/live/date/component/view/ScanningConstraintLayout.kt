package com.baidu.searchbox.live.date.component.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Milliseconds, the unit Android animator durations take.
 */
private const val ANIMATOR_DURATION = 1300L

/**
 * The date chat button's background: while scanning, a light band sweeps over it from left to
 * right, again and again. [start] begins the sweep, [stop] ends it and [cancel] ends it for good
 * (the bar item is cleared).
 */
class ScanningConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** The band's left edge, as a fraction of the width (-BAND .. 1). */
    private var progress = -BAND

    private val animator = ValueAnimator.ofFloat(-BAND, 1f).apply {
        duration = ANIMATOR_DURATION
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        setWillNotDraw(false)
    }

    fun start() {
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun stop() {
        animator.end()
        invalidate()
    }

    fun cancel() {
        animator.cancel()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!animator.isRunning || width == 0) {
            return
        }
        val left = width * progress
        val right = left + width * BAND
        paint.shader = LinearGradient(left, 0f, right, 0f,
            intArrayOf(Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
        canvas.drawRect(left, 0f, right, height.toFloat(), paint)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        /** The band's width, as a fraction of the view's width. */
        const val BAND = 0.3f
    }
}
