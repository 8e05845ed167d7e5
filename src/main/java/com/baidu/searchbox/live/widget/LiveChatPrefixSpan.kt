/*
 * A text span that draws its range as a tag: a rounded background in one colour with the text in
 * another, at a fixed size. getSize measures with the caller's paint and adds the background
 * padding. draw sets its own text size first and adds the text padding to the measured width.
 */
package com.baidu.searchbox.live.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils

class LiveChatPrefixSpan : ReplacementSpan() {
    private val mBgColor = LiveUIUtils.getColor(R.color.liveshow_chat_item_character_bg)
    private val mTextColor = LiveUIUtils.getColor(R.color.liveshow_chat_item_character_tv)
    private var mTextSize = LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_chat_item_character_tv_size)
    private val mBgRadius = LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_chat_item_character_bg_radius)
    private val mTextPadding = LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_chat_item_character_tv_padding)
    private val mBgPadding: Int

    init {
        // Reassigns the same dimension the initializer already read.
        mTextSize = LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_chat_item_character_tv_size)
        mBgPadding = LiveUIUtils.getDimensionPixelSize(R.dimen.liveshow_chat_item_character_bg_padding)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Measured at the paint's current text size, not mTextSize, and fm is left untouched, so
        // line height does not change. For example, 40 px of text plus 12 px of padding gives 52.
        return (paint.measureText(text, start, end) + mBgPadding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.color = mBgColor
        paint.textSize = mTextSize.toFloat()
        // 需要对文字背景做圆角处理
        val rect = RectF(x,
                top + paint.descent(),
                x + (paint.measureText(text, start, end).toInt() + mTextPadding),
                y + paint.descent())
        canvas.drawRoundRect(rect, mBgRadius.toFloat(), mBgRadius.toFloat(), paint)

        // 在圆角背景基础上绘制文字
        paint.color = mTextColor
        // Text starts half the padding in, using integer division, so padding 11 gives 5. The
        // baseline is raised by half the descent.
        canvas.drawText(text, start, end, x + (mTextPadding / 2), y - paint.descent() / 2, paint)
    }
}
