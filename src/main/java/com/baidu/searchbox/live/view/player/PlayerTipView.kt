/*
 * Shows a single centred text message inflated from liveshow_player_tip and moves itself up when
 * taller than wide. Every measure pass calls setTipLayout, which sets translationY from the
 * measured size.
 */
package com.baidu.searchbox.live.view.player

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.sdk.R

class PlayerTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var tipView: TextView?

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        View.inflate(context, R.layout.liveshow_player_tip, this)
        tipView = findViewById(R.id.emptyview_title)
    }

    fun setTipsText(tip: String) {
        // Assigning only when the text differs leaves an unchanged TextView untouched.
        if (tip != tipView?.text) {
            tipView?.text = tip
        }
    }


    private fun setTipLayout() {
        val width = measuredWidth
        val height = measuredHeight
        // Before the first measure, width is 0, so the earlier translation stays.
        if (width > 0) {
            translationY = if (height > width) -resources.getDimension(R.dimen.sdk_ds212) else -resources.getDimension(R.dimen.sdk_ds0)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setTipLayout()
    }
}
