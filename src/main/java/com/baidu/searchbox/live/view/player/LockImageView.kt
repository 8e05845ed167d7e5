package com.baidu.searchbox.live.view.player

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The lock button of the full-screen player: one look while unlocked, another while locked.
 * animateToggle flips the look with a short fade; updateLockState brings it back to unlocked.
 */
class LockImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var isLocked = false
        private set

    private val size = (40 * resources.displayMetrics.density).toInt()

    init {
        showState()
    }

    /** Flips between locked and unlocked, fading the new look in. */
    fun animateToggle() {
        isLocked = !isLocked
        showState()
        alpha = 0f
        animate().alpha(1f).setDuration(TOGGLE_DURATION).start()
    }

    /** Back to unlocked; the look fades in over [duration] ms. */
    fun updateLockState(duration: Long) {
        isLocked = false
        showState()
        alpha = 0f
        animate().alpha(1f).setDuration(duration).start()
    }

    private fun showState() {
        setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(size, size)
            setColor(if (isLocked) LOCKED_COLOR else UNLOCKED_COLOR)
        })
        contentDescription = if (isLocked) "locked" else "unlocked"
    }

    private companion object {
        const val TOGGLE_DURATION = 200L
        const val LOCKED_COLOR = 0xFFFF9500.toInt()
        const val UNLOCKED_COLOR = 0x99FFFFFF.toInt()
    }
}
