/*
 * maxTextSize remembers the last size set from outside, in pixels. refit measures the text at that
 * size and steps down one pixel at a time until the text fits the width inside the padding or the
 * size reaches half.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line title that shrinks its text size (down to half the size it was given) until the text
 * fits its width.
 */
class AutofitTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var maxTextSize = textSize

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        maxTextSize = textSize
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        refit(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) refit(w)
    }

    private fun refit(viewWidth: Int) {
        val available = viewWidth - paddingLeft - paddingRight
        // Before layout the width is 0 and nothing is fitted; onSizeChanged fits the text once a
        // width is known.
        if (available <= 0 || maxTextSize <= 0f) return
        val content = text?.toString() ?: ""
        val measure = TextPaint(paint)
        var size = maxTextSize
        measure.textSize = size
        while (size > maxTextSize / 2 && measure.measureText(content) > available) {
            size -= 1f
            measure.textSize = size
        }
        // Calling super skips the override, so maxTextSize stays unchanged and a shorter text can
        // grow back to it.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
