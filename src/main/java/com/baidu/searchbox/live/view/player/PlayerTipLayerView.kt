package com.baidu.searchbox.live.view.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Player overlay with a tip and a retry button (the net tip and the replay view).
 */
open class PlayerTipLayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, buttonText: String = "Retry"
) : LinearLayout(context, attrs) {

    private val tipsView = TextView(context)
    private val retryView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(0x99000000.toInt())
        tipsView.setTextColor(Color.WHITE)
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        retryView.setTextColor(Color.WHITE)
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        retryView.text = buttonText
        val pad = (10 * resources.displayMetrics.density).toInt()
        retryView.setPadding(pad, pad, pad, pad)
        addView(tipsView)
        addView(retryView)
    }

    fun setTipsText(resId: Int) = tipsView.setText(resId)

    fun setTipsText(text: CharSequence?) {
        tipsView.text = text
    }

    fun setRetryClickListener(listener: OnClickListener?) = retryView.setOnClickListener(listener)
}

/** Shown when the stream fails or the network is gone; retry resumes the player. */
class PlayerNetTipView(context: Context) : PlayerTipLayerView(context, null, "Retry")

/** Shown when a replay ended or broke; the button plays it again. */
class PlayerReplayView(context: Context) : PlayerTipLayerView(context, null, "Replay")
