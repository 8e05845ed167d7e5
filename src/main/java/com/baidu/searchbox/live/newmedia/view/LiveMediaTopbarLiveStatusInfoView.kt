/*
 * Shows or hides a playback-status container in the top bar from each rendered LiveState. A
 * resource success or an orientation change recomputes visibility from the screen mode and the
 * live bean's playback flag, and a detach hides it. The layout is inflated and the container
 * looked up during construction, before any render call arrives.
 */
package com.baidu.searchbox.live.newmedia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R

/**
 * 新业务媒体直播回放拓展区
 */
open class LiveMediaTopbarLiveStatusInfoView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {
    var liveStore: LiveStore? = null

    init {
        initViews()
    }

    private fun clearData() {
        containerView.visibility = GONE
    }

    override fun render(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                changeVisibleState(state)
            }
            is LiveAction.CoreAction.Detach -> {
                clearData()
            }
            is LiveAction.Orientation -> {
                changeVisibleState(state)
            }
            else -> {}
        }
    }


    /**
     * In HFull the container is always hidden; otherwise it shows only when the live bean reports
     * playback status. With a null liveBean outside HFull the visibility is left as it was.
     */
    private fun changeVisibleState(state: LiveState) {
        if(state.screen == Screen.HFull) {
            containerView.visibility = GONE
        } else {
            state.liveBean?.let {
                if (it.isPlaybackStatus()) {
                    containerView.visibility = VISIBLE
                } else {
                    containerView.visibility = GONE
                }
            }
        }
    }

    /**
     * Assigned in initViews from the init block, so it is set before render can read it.
     */
    private lateinit var containerView: View

    /**
     * Inflation must come first, because findViewById searches the children that inflateLayout has
     * just attached to this view.
     */
    private fun initViews() {
        inflateLayout()
        containerView = findViewById(R.id.liveshowTypeContainer)
        // The container starts hidden in landscape (orientation 2). A later ResSuccess or
        // Orientation render can still show it.
        if (2 == ScreenUtils2.getOrientation(context)) {
            containerView.visibility = GONE
        }
    }

    /**
     * Runs from the init block, so an override executes before the subclass's own property
     * initializers. Whatever it inflates must be attached to this view and must contain
     * liveshowTypeContainer, or the lookup in initViews fails.
     */
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_liveinfo_playback_view_new, this, true)
    }
}
