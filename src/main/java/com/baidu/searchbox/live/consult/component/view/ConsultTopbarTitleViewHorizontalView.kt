/*
 * Shows the top bar for horizontal full-screen live viewing and turns taps on its back button into
 * back actions on the live store. `render` reads the action carried in each `LiveState` and shows
 * the back container only when the screen is `HFull`, hiding the title and playback tag there. A
 * detach action empties the title. `liveStore` must be set from outside; until then, back taps
 * dispatch nothing.
 */
package com.baidu.searchbox.live.consult.component.view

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
import com.baidu.searchbox.live.widget.LiveTagView

open class ConsultTopbarTitleViewHorizontalView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var titleTv: TextView
    private lateinit var container: View
    private lateinit var liveshowPlaybackView: LiveTagView
    private lateinit var backButton: View
    /**
     * Set by the owner after construction. While it is null, back taps are silently dropped by the
     * safe call.
     */
    var liveStore: LiveStore? = null

    init {
        initView()
    }

    private fun initView() {
        inflateLayout()
        container = findViewById(R.id.liveshow_title_back_ly)
        titleTv = findViewById(R.id.liveshow_title)
        liveshowPlaybackView = findViewById(R.id.playbackView)
        backButton=findViewById(R.id.backBtn)
        backButton.setOnClickListener {
            // Taps that `FastClickHelper` reports as too quick are ignored, so rapid double taps
            // do not send several back actions.
            if (FastClickHelper.isFastClick()) return@setOnClickListener
            liveStore?.dispatch(LiveAction.BackAction.NormalBack)
        }
    }

    /**
     * Called from `init`, so an override runs before the subclass's own properties are
     * initialized. It must add views with the ids that `initView` looks up.
     */
    protected open fun inflateLayout(): View {
        // `attachToRoot` is true, so the children join this `LinearLayout` and the call returns
        // this view, not the inflated child.
        return LayoutInflater.from(context).inflate(
                R.layout.liveshow_topbar_title_horizontal_container, this, true
        )
    }

    override fun render(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.PlayerAction.Created->{
                // With a null `liveBean`, `Created` and `ResSuccess` leave all visibility
                // unchanged. `Orientation` below toggles regardless of `liveBean`.
                if (state.liveBean != null) {
                    if (state.screen == Screen.HFull) {
                        container.visibility = View.VISIBLE
                        titleTv.visibility = View.GONE
                        liveshowPlaybackView.visibility = View.GONE
                    } else {
                        container.visibility = View.GONE
                    }
                }
            }

            is LiveAction.CoreAction.ResSuccess -> {
                if (state.liveBean != null) {
                    if (state.screen == Screen.HFull) {
                        container.visibility = View.VISIBLE
                        titleTv.visibility = View.GONE
                        liveshowPlaybackView.visibility = View.GONE
                    } else {
                        container.visibility = View.GONE
                    }
                }
            }

            is LiveAction.CoreAction.Detach -> {
                // Detach resets the title and the playback tag but leaves the container's
                // visibility unchanged.
                clearData()
            }

            is LiveAction.Orientation ->{
                if (state.screen == Screen.HFull) {
                    container.visibility = View.VISIBLE
                    titleTv.visibility = View.GONE
                    liveshowPlaybackView.visibility = View.GONE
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
        // If `liveRoomDetailInfo` is null, the text becomes null, which the `TextView` shows as
        // empty.
        titleTv.text = roomBean.liveRoomDetailInfo?.title
    }

    private fun showPlaybackView(isShow: Boolean) {
        if (isShow) {
            liveshowPlaybackView.visibility = View.VISIBLE
            liveshowPlaybackView.setReplayInfo(context.getString(R.string.liveshow_live_playback))
        } else {
            liveshowPlaybackView.visibility = View.GONE
        }
    }
}
