/*
 * Shows a tips popup built in code: an arrow image above a 280dp-wide rounded text bubble that
 * displays BattleSwitchConfig.battleSwitchTips. The constructor builds the content view first and
 * then sets the window flags, so the popup can be shown as soon as it is created. Text and padding
 * are fixed here; callers only pick where to show it.
 */
package com.baidu.rap.app.videopublic.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.app.main.tips.BattleSwitchConfig
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import common.ui.widget.MyImageView

class BattleTipsPopWindow(private val context: Context) : PopupWindow(context) {

    init {
        createContentView()
        configureWindow()
    }

    fun createContentView() {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.gravity = Gravity.CENTER

        val imageView = MyImageView(context)
        imageView.setImageDrawable(context.resources.getDrawable(R.drawable.img_popup_arrow))
        linearLayout.addView(imageView)

        val textView = TextView(context)
        val width = ScreenUtils2.dp2px(280F)
        textView.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextColor(context.resources.getColor(R.color.color_FF111111))
        // The text is read once, when the popup is built, so later changes to the config do not
        // reach a popup that already exists.
        textView.text = BattleSwitchConfig.battleSwitchTips
        textView.setPadding(ScreenUtils2.dp2px(context, 16F), ScreenUtils2.dp2px(context, 8F), ScreenUtils2.dp2px(context, 16F), ScreenUtils2.dp2px(context, 12F))
        textView.textSize = 13F
        textView.background = context.resources.getDrawable(R.drawable.battle_notice_bg)
        linearLayout.addView(textView)

        contentView = linearLayout
    }

    /**
     * A non-null background lets taps outside the popup dismiss it, and focusable lets it take the
     * back key; the transparent color keeps only the arrow and bubble visible.
     */
    private fun configureWindow(){
        //设置PopupWindow的背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        //设置PopupWindow是否能响应外界点击
        isFocusable = true;
        isOutsideTouchable = true;
    }


}
