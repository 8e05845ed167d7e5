package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The "+ 关注" badge under a host on the mic: shown while the viewer does not follow that host; a
 * tap tells the listener and hides the badge.
 */
class AudioFollowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Whether the badge is showing. */
    var audioFollowViewVisibility: Boolean = false
        private set

    private var followListener: OnClickFollowListener? = null

    init {
        addView(TextView(context).apply {
            text = "+ 关注"
            textSize = 10f
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#FF3355"))
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            showAudioFollowView(false)
            followListener?.onClickFollow()
        }
        showAudioFollowView(false)
    }

    fun showAudioFollowView(show: Boolean) {
        audioFollowViewVisibility = show
        visibility = if (show) VISIBLE else GONE
    }

    fun setFollowListener(listener: OnClickFollowListener) {
        followListener = listener
    }

    interface OnClickFollowListener {
        fun onClickFollow()
    }
}
