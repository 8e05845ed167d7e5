/*
 * Rotates one line of text through a list. The setters store the list, the text style and the two
 * timings. startAutoScroll then builds the switcher's TextViews, installs the slide animations,
 * shows the first text and posts `next`, which swaps to the next text and posts itself again.
 * stopAutoScroll, and detaching from the window, remove that pending callback. Text size, padding
 * and colour only reach the TextViews when they are first built, so set them before the first
 * startAutoScroll.
 */
package com.baidu.searchbox.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.TranslateAnimation
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * One line of text that shows the texts of a list in turn, each sliding up out of view as the next
 * comes in (the top bar's authentication row when the anchor has more than one).
 */
class VerticalSlidTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        TextSwitcher(context, attrs) {

    private var texts: List<String> = emptyList()
    private var index = 0
    private var textSizeSp = 14f
    private var textPadding = 0
    private var textColor = Color.WHITE
    private var stillTime = 3000L
    private var animTime = 300L
    /**
     * True from a startAutoScroll with a non-empty list until stopAutoScroll. It stays true with a
     * one-item list, even though nothing rotates.
     */
    private var scrolling = false

    private val next = object : Runnable {
        override fun run() {
            // With zero or one text the chain ends here and `next` is not posted again.
            if (texts.size > 1) {
                // With 3 texts, index runs 1, 2, 0, 1, and so on.
                index = (index + 1) % texts.size
                setText(texts[index])
                // setText starts the slide, so the next swap waits for the animation plus the
                // still time. With the defaults, the first swap comes after 3000 ms and later
                // swaps every 3300 ms.
                postDelayed(this, stillTime + animTime)
            }
        }
    }

    fun setTextList(list: List<String>) {
        // Copies the list, so later changes to the caller's list do not shift the rotation. Takes
        // effect at the next startAutoScroll.
        texts = ArrayList(list)
        index = 0
    }

    fun setText(size: Float, padding: Int, color: Int) {
        textSizeSp = size
        textPadding = padding
        textColor = color
    }

    fun setTextStillTime(time: Long) {
        stillTime = time
    }

    fun setAnimTime(time: Long) {
        animTime = time
    }

    /** Shows the list's first text, then the next one each still time. */
    fun startAutoScroll() {
        // Clears any pending swap first, so calling start twice does not leave two chains running.
        removeCallbacks(next)
        // The factory fills the switcher's two children only once. Later starts keep the same
        // TextViews and their original style.
        if (childCount == 0) {
            setFactory {
                TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                    setPadding(textPadding, textPadding, textPadding, textPadding)
                    setTextColor(textColor)
                    gravity = Gravity.CENTER_VERTICAL
                    maxLines = 1
                }
            }
        }
        // The incoming text slides up from one own height below into place; the outgoing text
        // slides from its place to one height above. animTime is read again at each start.
        inAnimation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f).apply { duration = animTime }
        outAnimation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f).apply { duration = animTime }
        if (texts.isNotEmpty()) {
            // Shows the first text without animation and restarts the rotation from index 0 of the
            // list's current order.
            setCurrentText(texts[0])
            postDelayed(next, stillTime)
            scrolling = true
        }
    }

    fun isScroll(): Boolean = scrolling

    fun stopAutoScroll() {
        removeCallbacks(next)
        scrolling = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }
}
