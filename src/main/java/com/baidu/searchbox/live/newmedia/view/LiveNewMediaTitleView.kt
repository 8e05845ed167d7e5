/*
 * Renders the live room's big title in the top bar from LiveState. On a resource success or an
 * orientation change, it shows the view with the room title unless the screen is horizontal full
 * screen. On detach it empties the text and hides itself. The title view, its shadow and a
 * separate measuring paint are all set up once in the init block.
 */
package com.baidu.searchbox.live.newmedia.view

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.AutofitTextView

/**
 * 直播间大标题
 */
class LiveNewMediaTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private var containerView: View? = null
    private var bigTitleView: AutofitTextView? = null
    /**
     * Copy of the title view's paint with its text size set to 26sp, so changing it leaves the
     * view's own paint untouched.
     */
    private var measurePaint: TextPaint? = null
    /**
     * Display width in pixels minus 30dp, computed once at construction.
     */
    private var bigTitleOneLineMaxWidth = 0


    override fun render(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                updateVisibleStatus(state)
            }
            is LiveAction.CoreAction.Detach -> {
                clearData()
            }
            is LiveAction.Orientation -> {
                updateVisibleStatus(state)
            }
            else -> {}
        }
    }

    init {
        containerView = LayoutInflater.from(context).inflate(R.layout.liveshow_new_media_topbar_big_title_layout, this, true)
        bigTitleView = containerView?.findViewById(com.baidu.searchbox.live.business.R.id.liveshow_new_media_big_title)
        bigTitleView?.apply {
            // Shadow radius 4px, offset 1dp downward, drawn in a half-transparent black.
            setShadowLayer(4f, 0f, LiveUIUtils.dp2px(1f).toFloat(), ContextCompat.getColor(context, com.baidu.searchbox.live.business.R.color.liveshow_black_transparent50)) //文字投影
            setLineSpacing(0f, 1f)
        }
        // TextPaint(paint) copies the current attributes of the title's paint into a new object.
        measurePaint = TextPaint(bigTitleView?.paint)
        measurePaint?.textSize = sp2px(context, 26f)

        bigTitleOneLineMaxWidth = DeviceUtil.ScreenInfo.getDisplayWidth(context) - LiveUIUtils.dp2px(30f)
    }

    /**
     * Nothing happens when the state, liveBean, room detail or title is null. In HFull the early
     * return leaves the previous text and visibility in place.
     */
    private fun updateVisibleStatus(state: LiveState?) {
        state?.liveBean?.liveRoomDetailInfo?.title?.let {
            if(state.screen == Screen.HFull) {
                return
            } else {
                visibility = View.VISIBLE
                updateNoVFullTextRes(it)
            }
        }
    }

    private fun updateNoVFullTextRes(title: String) {
        bigTitleView?.text = title
    }

    /**
     * Public so callers can reset the view. The title is cleared before hiding so that stale text
     * cannot reappear on the next show.
     */
    fun clearData() {
        bigTitleView?.text = ""
        visibility = GONE
    }

    /**
     * Multiplies by scaledDensity, so the size follows the user's font scale. The 0.5f is kept
     * because the Float is not truncated: for example, 26sp at a scale of 3.0 gives 26 × 3 + 0.5 =
     * 78.5.
     */
    private fun sp2px(context: Context, spValue: Float): Float {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }
}
