package com.baidu.searchbox.live.widget.vote

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A vote option's share in percent that counts up to its number when started: over autoSpeed
 * milliseconds, or at once when the speed is 0.
 */
class AutoNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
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
        animator?.cancel()
        if (autoSpeed <= 0) {
            text = "$number%"
            return
        }
        animator = ValueAnimator.ofInt(0, number).apply {
            duration = autoSpeed
            addUpdateListener { text = "${it.animatedValue}%" }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
