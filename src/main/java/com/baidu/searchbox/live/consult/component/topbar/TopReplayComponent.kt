/*
 * Top-bar component that shows or hides the replay icon of a TopBarReplayView. It subscribes to
 * the manager's store in onCreate and unsubscribes in onDestroy. Only two actions matter:
 * ResSuccess, which judges consult and dated-live status, and StartShowRankingEntrance, which
 * judges playback status. Any other action leaves the icon as it is.
 */
package com.baidu.searchbox.live.consult.component.topbar

import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.replay.TopBarReplayView
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R

/**
 * 预约直播回放入口
 */
class TopReplayComponent : UiComponent(), Subscriber<LiveState> {

    private val view: TopBarReplayView by lazy {
        TopBarReplayView(context)
    }

    var store: Store<LiveState>? = null

    override fun onCreate() {

        super.onCreate()
        store = manager.getStore<LiveState>() as Store<LiveState>?
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId() = R.id.liveshow_top_replay_icon

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // The hide check runs before the show check, so the show check wins. Example: a
                // consult live that is also a dated live in playback is hidden, then shown, and
                // ends visible.
                state.liveBean?.liveItemModel?.let {
                    if (it.isConsultLive) {
                        view.hideRePlayIconView()
                    }
                }
                if (state.liveBean?.isDateLive == true && state.liveBean?.isPlaybackStatus == true) {
                    view.showRePlayIconView()
                }

            }
            is ConsultAction.TopBarAction.StartShowRankingEntrance -> {
                // Outcomes: playback and consult shows the icon. Playback and not consult hides
                // it. Not playback hides it. A null liveBean leaves it unchanged.
                state.liveBean?.let {
                    if (it.isPlaybackStatus) {
                        if(it.liveItemModel?.isConsultLive == true) {
                            view.showRePlayIconView()
                            // This return leaves subscribe itself, not just the let block; nothing
                            // follows, so the outcome is the same as falling through.
                            return
                        }else{
                            view.hideRePlayIconView()
                        }
                    }else{
                        view.hideRePlayIconView()
                    }
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
