/*
 * Shows a percentage that counts up. The two setters only store values; startAnimation applies
 * them, either setting the final text at once or running a count-up from 0 that rewrites the text
 * on each frame.
 */
package com.baidu.searchbox.live.widget.vote

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A percentage that counts up to its number over autoSpeed ms (at once for 0), shown as "N%".
 */
class AutoNumberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var number = 0
    private var autoSpeed = 0L
    private var animator: ValueAnimator? = null

    fun setNumber(number: Int) {
        this.number = number
    }

    fun setAutoSpeed(speed: Int) {
        autoSpeed = speed.toLong()
    }

    fun startAnimation() {
        // Cancels a count-up still running, so two animators never write the text together.
        animator?.cancel()
        // A speed of 0 or less shows the final value at once.
        if (autoSpeed <= 0) {
            text = "$number%"
            return
        }
        // For number 80 and speed 1000, the text steps from 0% to 80% over one second. A negative
        // number counts down from 0.
        animator = ValueAnimator.ofInt(0, number).apply {
            duration = autoSpeed
            addUpdateListener { text = "${it.animatedValue}%" }
            start()
        }
    }
}
