/*
 * Horizontal top-bar title whose text can scroll as a marquee. render reacts to player creation,
 * resource success, detach and orientation actions. The container is shown only on the horizontal
 * full screen, and the back button dispatches a normal back action through liveStore. Scrolling
 * starts from the room's whitelist parameters when data is set and stops on detach. The public
 * pause and resume methods hold and continue scrolling, and callers outside render must invoke
 * them.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.view.MarqueeView
import com.baidu.searchbox.live.widget.LiveTagView

/**
 * 顶部栏 — 标题view (横 水平滚动)
 */
open class TopbarTitleViewHorizontalViewNew @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var container: View
    private lateinit var titleTv: MarqueeView
    private lateinit var liveshowPlaybackView: LiveTagView
    private lateinit var backButton: View


    // Dispatch target for back taps; while it is null, taps are ignored.
    var liveStore: LiveStore? = null

    init {
        // Called while constructing, so an overriding inflateLayout runs before the subclass's own
        // properties are initialised.
        initView()
    }

    private fun initView() {
        inflateLayout()
        container = findViewById(R.id.liveshow_title_back_ly)
        titleTv = findViewById(R.id.liveshow_title)
        liveshowPlaybackView = findViewById(R.id.playbackView)
        backButton = findViewById(R.id.backBtn)
        backButton.setOnClickListener {
            // Fast repeated taps, as judged by FastClickHelper, are dropped before any dispatch.
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            liveStore?.dispatch(LiveAction.BackAction.NormalBack)
        }
    }

    // The layout must provide every id looked up in initView, and liveshow_title must be a
    // MarqueeView, or the assignment to titleTv fails.
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_title_horizontal_container_new, this, true)
    }


    override fun render(state: LiveState) {
        when (state.action) {
            is LiveAction.PlayerAction.Created -> {
                // Created is the only action that sets the title and the playback tag, and it does
                // so only when a liveBean exists.
                state.liveBean?.let { liveBean ->
                    if (state.screen == Screen.HFull) {
                        container.visibility = View.VISIBLE
                    } else {
                        container.visibility = View.GONE
                    }
                    setData(liveBean)
                    // The tag follows isPlaybackStatus alone, with no further state checks.
                    showPlaybackView(liveBean.isPlaybackStatus)
                }
            }
            is LiveAction.CoreAction.ResSuccess -> state.liveBean?.let {
                if (state.screen == Screen.HFull) {
                    container.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Clears the text, stops scrolling and hides the tag; the container's visibility
                // is not touched.
                clearData()
            }
            is LiveAction.Orientation -> {
                // Runs even without a liveBean: HFull shows the container, and every other screen
                // hides it.
                if (state.screen == Screen.HFull) {
                    container.visibility = View.VISIBLE
                } else {
                    container.visibility = View.GONE

                }
            }
        }
    }

    private fun clearData() {
        titleTv.text = ""
        // Scrolling is stopped as well as the text cleared, so no marquee keeps running on a blank
        // title.
        titleTv.stopMarquee()
        liveshowPlaybackView.visibility = View.GONE
    }

    private fun setData(roomBean: LiveBean) {
        titleTv.text = roomBean.liveRoomDetailInfo?.title
        // Scrolling starts only when the whitelist param exists and roll_enable is true; otherwise
        // no marquee call is made here.
        roomBean.liveRoomDetailInfo?.layout_whitelist_param?.takeIf { it.roll_enable }?.let {
            // roll_interval becomes the delay between cycles, and start_roll becomes the delay
            // before the first scroll.
            titleTv.setMarqueeCycleDelay(it.roll_interval)
            titleTv.setMarqueeStartDelay(it.start_roll)
            titleTv.startMarquee()
        }
    }

    private fun showPlaybackView(show: Boolean) {
        if (show) {
            liveshowPlaybackView.visibility = View.VISIBLE
            val text: String = context.getString(R.string.liveshow_live_playback)
            liveshowPlaybackView.setReplayInfo(text)
        } else {
            liveshowPlaybackView.visibility = View.GONE
        }

    }


    // Forwards straight to the marquee; render never calls pause or resume.
    fun pause() {
        titleTv.pause()
    }

    fun resume() {
        titleTv.resume()
    }

}
