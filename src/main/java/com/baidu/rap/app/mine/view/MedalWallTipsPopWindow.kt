/*
 * Popup that shows the medal rule tips drawable as the background of one image view, centred in a
 * vertical LinearLayout; init builds that content before it sets the window flags.
 */
package com.baidu.rap.app.mine.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.baidu.rap.R
import common.ui.widget.MyImageView

class MedalWallTipsPopWindow(private val context: Context) : PopupWindow(context){
    init {
        createLayout()
        initWindow()
    }

    fun createLayout() {
        val ll = LinearLayout(context)
        ll.orientation = LinearLayout.VERTICAL
        ll.gravity = Gravity.CENTER
        val img = MyImageView(this@MedalWallTipsPopWindow.context)
        img.setBackgroundResource(R.drawable.ic_medal_rule_tips)
        ll.addView(img)
        contentView = ll
    }

    private fun initWindow() {
        // A non-null background together with outside-touchable lets a tap outside the popup
        // dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
    }
}
