/*
 * Shows a centered vertical overlay for seeking, made of an icon, a "current/duration" time label
 * and a PlayerProgressTipView bar. All three are created lazily and added in that order in init.
 * updateByData stores the duration from the reply video info. Each setProgress call then updates
 * the icon by seek direction, the bar, and the label using that stored duration.
 */
package com.baidu.searchbox.live.view.player

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.data.pojo.LiveReplyVideoInfo
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.book.utils.LiveBookPlayerUtils
import com.baidu.searchbox.live.utils.LiveUIUtils

@SuppressLint("AppCompatCustomView")
class PlayerDrageProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    val iconView: ImageView by lazy {
        ImageView(context).apply {
            setImageResource(R.drawable.bba_live_ic_kuaijin)
            setImageResource(R.drawable.bba_live_ic_kuaitui)
        }
    }

    val progressTextView: TextView by lazy {
        TextView(context)
    }

    val progressView: PlayerProgressTipView by lazy {
        PlayerProgressTipView(context).apply {
            iconDrawable = null
            setBackgroundResource(R.drawable.liveshow_player_percent_empty_bg)
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.liveshow_player_drag_percent_bg)
        // Children stack top to bottom in the order they are added, each one horizontally
        // centered, with 15dp above the icon and 10dp above the label.
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = LiveUIUtils.dp2px(15f)
        })
        addView(progressTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = LiveUIUtils.dp2px(10f)
        })
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = LiveUIUtils.dp2px(0f)
        })
    }

    /**
     * This becomes null when updateByData gets no duration, and setProgress then shows a
     * zero duration.
     */
    var duration: Int? = 0

    fun setProgress(progress: Float, currentPos: Int, seekPos: Int) {
        // A positive seekPos picks bba_live_ic_kuaijin; a zero or negative seekPos picks
        // bba_live_ic_kuaitui.
        if (seekPos > 0) {
            iconView.setImageResource(R.drawable.bba_live_ic_kuaijin)
        } else {
            iconView.setImageResource(R.drawable.bba_live_ic_kuaitui)
        }
        progressView.setProgress(progress)
        // If updateByData was never called, duration keeps its initial 0, so the right side shows
        // the time text for 0.
        progressTextView.text = "${convertIntToTime(currentPos)}/${convertIntToTime(duration
                ?: 0)}"
        invalidate()
    }

    fun updateByData(liveReplyInfo: LiveReplyVideoInfo) {
        // A missing videoInfoBean or duration stores null here instead of keeping the previous
        // value.
        duration = liveReplyInfo.videoInfoBean?.duration?.toInt()
    }

    private fun convertIntToTime(pos: Int): String {
        // How pos is formatted is left entirely to LiveBookPlayerUtils.getTextWithSecond.
        return LiveBookPlayerUtils.getTextWithSecond(pos)
    }
}
