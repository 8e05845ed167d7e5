/*
 * Draws a 270-degree grey arc and spins the whole view by animating its rotation property from 0
 * to 360 degrees every 800 ms, repeating until stopped.
 */
package com.baidu.searchbox.live.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A turning arc that shows a list is loading more; it turns between startAnim and stopAnim.
 */
class LoadingAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.GRAY
    }
    private val arc = RectF()
    private val animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = 800
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
    }

    fun startAnim() {
        // Skips an animator that has already started, so a second call does not restart the turn
        // from 0.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun stopAnim() {
        animator.cancel()
        // Puts the view upright again, since cancel leaves the rotation wherever it stopped.
        rotation = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the arc by the stroke width so the stroke is not cut off at the view's edges.
        val inset = paint.strokeWidth
        arc.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(arc, 0f, 270f, false, paint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animator once the view leaves the window.
        animator.cancel()
    }
}
