/*
 * Renders the audio room title bar: a marquee rich-text title with hot words, plus an arrow
 * showing that the title can be opened for detail. render turns the bar's clicks and arrow off at
 * attach and back on once the room resource has loaded. setTitle waits 200 ms so the bar has a
 * measured width, then checks whether the text overflows and, if it does, shrinks the title to
 * make room for the arrow. It restarts the marquee only when the text has changed, and the end
 * listener stops the marquee after each play.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.master.audiolive.HotItemMasterBean
import com.baidu.live.utils.LinkageEntity
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.MarqueeView
import org.json.JSONObject
import java.util.ArrayList

class AudioTitleView : LinearLayout, Renderer<LiveState> {
    private lateinit var titleView: AudioRichTextView
    private lateinit var titleArrow: ImageView

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.liveaudio_room_titlebar_title, this, true)
        titleView = findViewById(R.id.live_audio_room_titleview)
        titleArrow = findViewById(R.id.titleArrow)
        // Pausing at onPlayEnd stops the marquee after one play, until setTitle starts it again.
        titleView.setMarqueeViewListener(object : MarqueeView.MarqueeViewListener {
            override fun onPlayEnd() {
                titleView.pause()
            }
        })

    }

    override fun render(state: LiveState) {
        val action = state.action
        // At attach the bar cannot be clicked and shows no arrow; ResSuccess turns both back on,
        // and any other action leaves them unchanged.
        if (action is LiveAction.CoreAction.Attach) {
            isClickable = false
            titleArrow.visibility = View.GONE
        } else if (action is LiveAction.CoreAction.ResSuccess) {
            isClickable = true
            titleArrow.visibility = View.VISIBLE
        }
    }

    fun setTitle(title: String?) {
        // This is captured before the delay, so the change check below compares against the text
        // shown when setTitle was called.
        val oldTitle = titleView?.text.toString()
        postDelayed({
            val paint = Paint()
            // The text is measured at 20sp, and sp2px adds 0.5, so 20sp at scaledDensity 3.0 gives
            // 60.5px.
            paint.textSize = sp2px(context, 20f)
            val titleTextWidth = paint.measureText(title ?: "")
            // The width is 0 before the first layout; in that case the overflow check is skipped
            // and the arrow is hidden.
            val titleViewWidth = width
            // Shrink the title to leave room for the arrow when the text does not fit
            if (titleViewWidth != 0 && titleTextWidth > titleViewWidth - LinkageEntity.dp2px(context, 10f)) {
                // Example at density 3: a 1000px bar holding 980px of text exceeds 1000 - 30 =
                // 970, so the title is set to about 1000 - 96 = 904px.
                titleView.width = titleViewWidth - LinkageEntity.dp2px(context, 32f)
                titleArrow.visibility = View.VISIBLE

            } else {
                titleArrow.visibility = View.GONE
            }
            titleView?.text = title

            titleView.updatePosition(false)
            // An unchanged title does not restart the marquee; a new one starts it at once, with
            // zero delay.
            if (!TextUtils.equals(title, oldTitle)) {
                titleView.setMarqueeStartDelay(0)
                titleView?.startMarquee()
            }
        }, 200)
    }

    fun setHotList(hotList: ArrayList<JSONObject>) {
        hotList.forEach { jsonObject ->
            titleView?.addHotWord(
                    HotItemMasterBean(1, jsonObject.optString("word"), jsonObject.optString("url"),
                            jsonObject.optInt("type"),
                            jsonObject.optString("label_id"),
                            jsonObject.optLong("hot_score"),
                            jsonObject.optLong("weight")))
        }
    }

    fun setOnTitleClickListener(l: OnClickListener) {
        setOnClickListener(l)
    }

    fun setIsShowTitleDetail(isShow: Boolean) {
        if (isShow) {
            // Swaps the arrow between the rotate and rotatedown drawables to show whether the
            // detail is open.
            titleArrow.setImageDrawable(resources.getDrawable(R.drawable.liveshow_topbar_liveinfo_arrow_rotate))
        } else {
            titleArrow.setImageDrawable(resources.getDrawable(R.drawable.liveshow_topbar_liveinfo_arrow_rotatedown))
        }
    }

    private fun sp2px(context: Context, spValue: Float): Float {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }
}
