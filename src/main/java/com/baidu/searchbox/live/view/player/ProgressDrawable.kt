/*
 * Keeps a progress fraction clamped to 0..1 and draws two rectangles in its bounds: the
 * translucent track, then the opaque played part from the left edge. Alpha and colour filter go to
 * both paints, so the drawable fades as a whole.
 */
package com.baidu.searchbox.live.view.player

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The thin bar of [PlayerProgressTipView]: the whole track in its bounds, and the part played
 * (0 to 1 of the width) drawn over it.
 */
class ProgressDrawable : Drawable() {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x4DFFFFFF }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }
    private var progress = 0f

    fun setProgress(progress: Float) {
        // Values out of range are clamped, so 1.3 draws a full bar and -0.2 an empty one.
        this.progress = progress.coerceIn(0f, 1f)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), trackPaint)
        canvas.drawRect(b.left.toFloat(), b.top.toFloat(), b.left + b.width() * progress, b.bottom.toFloat(), progressPaint)
    }

    override fun setAlpha(alpha: Int) {
        // Scales the track's own alpha 0x4D by the requested alpha so the track keeps its ratio to
        // the played part; alpha 128 gives 0x4D * 128 / 255 = 38.
        trackPaint.alpha = alpha * 0x4D / 0xFF
        progressPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        trackPaint.colorFilter = colorFilter
        progressPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Always translucent, because the track colour is partly transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
