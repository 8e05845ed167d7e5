package com.baidu.searchbox.live.api.imx.listener

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the visible frame of a window's content view and tells its listener when the soft
 * keyboard shows (with its height) or hides; each change is told once.
 */
class KeyboardChangeListener(private val contentView: View) : ViewTreeObserver.OnGlobalLayoutListener {

    private var listener: KeyBoardListener? = null
    private var keyboardShown = false

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setKeyBoardListener(listener: KeyBoardListener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        val rootHeight = contentView.rootView.height
        val keyboardHeight = rootHeight - rect.bottom
        // A covered part of more than a quarter of the window is taken for the keyboard.
        val shown = keyboardHeight > rootHeight / 4
        if (shown != keyboardShown) {
            keyboardShown = shown
            listener?.onKeyboardChange(shown, if (shown) keyboardHeight else 0)
        }
    }

    fun destroy() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        listener = null
    }

    interface KeyBoardListener {
        fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int)
    }
}
