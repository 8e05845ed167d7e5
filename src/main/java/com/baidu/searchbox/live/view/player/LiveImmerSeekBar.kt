/*
 * Holds progress, max and buffering as plain integers in one unit; each setter stores its value
 * and redraws. Drawing fills the view with the back colour, then draws the buffered and played
 * parts as left-aligned rectangles scaled by max, with played drawn last so it sits on top.
 */
package com.baidu.searchbox.live.view.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * The thin progress line shown at the bottom of an immersive (controls hidden) playback: the
 * played part, the buffered part and the rest, [barHeight] px high.
 */
class LiveImmerSeekBar(context: Context, private val barHeight: Int) : View(context) {

    private var progress = 0
    private var max = 0
    private var buffering = 0

    private val backPaint = Paint().apply { color = 0x33FFFFFF }
    private val bufferPaint = Paint().apply { color = 0x66FFFFFF }
    private val progressPaint = Paint().apply { color = 0xFFFFFFFF.toInt() }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setBufferingProgress(buffering: Int) {
        this.buffering = buffering
        invalidate()
    }

    /**
     * Height is always barHeight, whatever the parent's height spec says; the width follows the
     * spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), barHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, h, backPaint)
        // With max at 0 or below, only the background is drawn, which also avoids dividing by
        // zero.
        if (max <= 0) {
            return
        }
        canvas.drawRect(0f, 0f, w * buffering.coerceIn(0, max) / max, h, bufferPaint)
        // Values are clamped into 0..max; width 300, max 200 and progress 50 fill 75 px.
        canvas.drawRect(0f, 0f, w * progress.coerceIn(0, max) / max, h, progressPaint)
    }
}
