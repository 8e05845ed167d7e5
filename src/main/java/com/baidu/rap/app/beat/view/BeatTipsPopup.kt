/*
 * A focusable popup that shows a tips layout at a fixed size read from dimension resources and
 * closes on outside touches. When it is dismissed, it sets the host window's alpha back to fully
 * opaque.
 */
package com.baidu.rap.app.beat.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow

import com.baidu.rap.R

/**
 * 音频制作pop
 */
class BeatTipsPopup(context: Activity?) : PopupWindow(context) {

    /**
     * The non-null assertion throws on a null Activity, because sizing and window alpha both
     * depend on it.
     */
    private val activity: Activity = context!!

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_window_beat_tips, null)
        contentView = view
        configurePopup()
        bindDismissListener()
    }

    private fun bindDismissListener() {
        // A window dimmed through setWindowAlpha while the popup shows is always restored to 1.0
        // on dismissal.
        setOnDismissListener {
            setWindowAlpha(1.0f)
        }
    }

    private fun configurePopup() {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        // 设置点击外部关闭
        isOutsideTouchable = true
        // 设置popup的宽高
        width = activity.resources.getDimensionPixelOffset(R.dimen.dp_267)
        height = activity.resources.getDimensionPixelOffset(R.dimen.dp_92)
    }

    /**
     * 设置当前window的透明度
     */
    fun setWindowAlpha(alpha: Float) {
        // The modified attributes must be assigned back to the window for the new alpha to take
        // effect.
        val attributes = activity.window.attributes
        attributes.alpha = alpha
        activity.window.attributes = attributes
    }
}
