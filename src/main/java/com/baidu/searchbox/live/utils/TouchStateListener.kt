package com.baidu.searchbox.live.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Shows a button as pressed (dimmed) while a finger is on it; the touch is left to the button's own
 * click handling.
 */
class TouchStateListener(private val view: View) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = PRESSED_ALPHA
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        return false
    }

    companion object {
        private const val PRESSED_ALPHA = 0.5f
    }
}
