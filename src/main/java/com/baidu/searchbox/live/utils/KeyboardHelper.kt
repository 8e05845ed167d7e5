/*
 * Register a view with onCreate, and each global layout pass compares the display height with the
 * bottom of the window's visible frame; onDestroy removes the listener. The gap between the two is
 * taken as the keyboard height.
 */
package com.baidu.searchbox.live.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.baidu.searchbox.live.lib.DeviceUtil

/**
 * 通过可见区域高度变化监听软键盘的显示与隐藏
 */
class KeyboardHelper {

    var keyBoardHeight: Int = 0
    var contentView: View? = null
    var listener: OnKeyboardVisibleListener? = null

    private val layoutChangedListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            contentView?.apply {
                val rect = Rect()
                getWindowVisibleDisplayFrame(rect)
                val realHeight = DeviceUtil.ScreenInfo.getDisplayHeight(context) - rect.bottom
                // Between 100 and 200 neither callback fires; e.g. display 2000 and bottom 1200
                // give 800, so onShow(800), while bottom 1950 gives 50, so onHide. Either may
                // repeat on each layout pass.
                if (realHeight > KEYBOARD_SHOW_LIMIT) {
                    keyBoardHeight = realHeight
                    listener?.onShow(keyBoardHeight)
                }
                if (realHeight < KEYBOARD_HIDE_LIMIT) {
                    listener?.onHide()
                }
            }
        }
    }

    fun onCreate(view: View) {
        contentView = view
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutChangedListener)
    }

    fun onDestroy() {
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutChangedListener)
    }

    interface OnKeyboardVisibleListener {
        fun onHide()

        fun onShow(height: Int)
    }

    companion object {
        private const val KEYBOARD_SHOW_LIMIT = 200
        private const val KEYBOARD_HIDE_LIMIT = 100
    }
}
