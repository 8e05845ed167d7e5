/*
 * A popup whose content is a vertical, centred layout holding a single image with the
 * ic_clublive_tips background. The transparent background, together with the focusable and
 * outside-touchable settings, lets a tap outside the popup dismiss it; the caller still has to
 * show it.
 */
package com.baidu.rap.app.main.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.baidu.rap.R
import common.ui.widget.MyImageView

class CreateClubTipsPopWindow(context: Context) : PopupWindow(context) {

    private val hostContext: Context = context

    init {
        initContentView()
        initPopupProperties()
    }

    fun initContentView() {
        val linearLayout = LinearLayout(hostContext)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER
        val tips = MyImageView(hostContext)
        tips.setBackgroundResource(R.drawable.ic_clublive_tips)
        linearLayout.addView(tips)
        contentView = linearLayout
    }

    private fun initPopupProperties() {
        setBackgroundDrawable(ColorDrawable(0x0))
        isFocusable = true
        isOutsideTouchable = true
    }
}
