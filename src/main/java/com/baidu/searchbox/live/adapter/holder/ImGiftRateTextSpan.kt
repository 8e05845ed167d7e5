/*
 * Replaces the characters it spans with a pill 14dp tall. Its width is the text measured at 10dp
 * plus 4dp padding on each side. getSize and draw measure the text the same way, so the width the
 * line reserves matches the drawn badge. The colors come from resources.
 */
package com.baidu.searchbox.live.adapter.holder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.baidu.searchbox.live.sdk.R

/**
 * A gift's rate badge in a chat line (e.g. "2倍"): draws its own text, white on a rounded badge,
 * in place of the placeholder characters it is set on.
 */
class ImGiftRateTextSpan(context: Context, private val text: String) : ReplacementSpan() {

    private val density = context.resources.displayMetrics.density
    private val textSize = 10 * density
    private val padding = 4 * density
    private val height = 14 * density
    private val textColor = context.resources.getColor(R.color.liveshow_alc72)
    private val bgColor = context.resources.getColor(R.color.liveshow_alc86)

    /**
     * This is a copy of the line's paint, so changing its size and color leaves the rest of the
     * line unchanged.
     */
    private fun badgePaint(paint: Paint) = Paint(paint).apply { textSize = this@ImGiftRateTextSpan.textSize }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return (badgePaint(paint).measureText(this.text) + padding * 2).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
                      bottom: Int, paint: Paint) {
        val p = badgePaint(paint)
        val width = p.measureText(this.text) + padding * 2
        // The pill is centered between the line's top and bottom, not on the baseline.
        val centerY = (top + bottom) / 2f
        p.color = bgColor
        // A radius of half the height gives round ends; at density 2 the height is 28px and the
        // radius 14px.
        canvas.drawRoundRect(RectF(x, centerY - height / 2, x + width, centerY + height / 2), height / 2, height / 2, p)
        p.color = textColor
        val metrics = p.fontMetrics
        // Sets the baseline so the text's vertical middle (ascent plus descent, halved) sits on
        // centerY.
        canvas.drawText(this.text, x + padding, centerY - (metrics.ascent + metrics.descent) / 2, p)
    }
}
