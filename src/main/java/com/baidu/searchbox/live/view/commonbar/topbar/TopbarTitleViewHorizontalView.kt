/*
 * Horizontal top-bar title strip for a live room: it inflates its own layout, wires a back button
 * to the store, and updates its views each time a LiveState is passed to render. The action
 * carried by each state decides which views change. The title/back container is visible only on
 * the horizontal full screen. Back taps do nothing until a liveStore is assigned from outside.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.widget.LiveTagView

/**
 * 顶部栏 — 标题view (横)
 */
open class TopbarTitleViewHorizontalView @JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var container: View
    private lateinit var titleTv: TextView
    private lateinit var liveshowPlaybackView: LiveTagView
    private lateinit var backButton: View


    // Target for the back action; while it is null, tapping back has no effect.
    var liveStore: LiveStore? = null

    init {
        // Runs during construction, so an overriding inflateLayout executes before any subclass
        // property initialisers have run.
        initView()
    }

    private fun initView() {
        inflateLayout()
        // These lookups find the views only because inflateLayout has already attached the layout
        // to this view.
        container = findViewById(R.id.liveshow_title_back_ly)
        titleTv = findViewById(R.id.liveshow_title)
        liveshowPlaybackView = findViewById(R.id.playbackView)
        backButton = findViewById(R.id.backBtn)
        backButton.setOnClickListener {
            // Taps that FastClickHelper reports as fast are dropped, so a burst of taps does not
            // dispatch repeated back actions.
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            liveStore?.dispatch(LiveAction.BackAction.NormalBack)
        }
    }

    // Inflates with attachToRoot set to true and returns the root. An override may supply another
    // layout, but that layout must keep the ids looked up in initView.
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_title_horizontal_container, this, true)
    }


    override fun render(state: LiveState) {
        // Only these four actions are handled; any other action leaves every view as it was.
        when (state.action) {
            is LiveAction.PlayerAction.Created -> {
                // With no liveBean, nothing changes here, not even the container's visibility.
                state.liveBean?.let { liveBean ->
                    if (state.screen == Screen.HFull) {
                        container.visibility = View.VISIBLE
                    } else {
                        container.visibility = View.GONE
                    }
                    setData(liveBean)
                    // For example, a playback room that is not an HL replay shows the tag, while
                    // an HL replay hides it.
                    showPlaybackView(liveBean.isPlaybackStatus, state)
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
                // Empties the title and hides the tag, but leaves the container's visibility
                // unchanged.
                clearData()
            }
            is LiveAction.Orientation -> {
                // Orientation changes toggle the container even when there is no liveBean.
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
        liveshowPlaybackView.visibility = View.GONE
    }

    private fun setData(roomBean: LiveBean) {
        // If the detail info or the title is null, the text is set to null, which the TextView
        // shows as empty.
        titleTv.text = roomBean.liveRoomDetailInfo?.title
    }

    private fun showPlaybackView(show: Boolean, state: LiveState) {
        if (show && !isHLReplay(state)) {
            liveshowPlaybackView.visibility = View.VISIBLE
            val text: String = context.getString(R.string.liveshow_live_playback)
            liveshowPlaybackView.setReplayInfo(text)
        } else {
            liveshowPlaybackView.visibility = View.GONE
        }

    }

    /**
     * 是否为HL回放；liveItemModel为空时先从state的states中取出补上
     */
    private fun isHLReplay(state: LiveState): Boolean {
        // Side effect: fills in the shared liveBean's liveItemModel from the states map, so later
        // reads of that bean see the model too.
        if (state.liveBean?.liveItemModel == null) {
            // The as? cast yields null when the key is absent or holds another type, which leaves
            // the model null.
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }

        // A missing bean or model counts as not an HL replay.
        return state.liveBean?.liveItemModel?.isHLReplay ?: false
    }

}
