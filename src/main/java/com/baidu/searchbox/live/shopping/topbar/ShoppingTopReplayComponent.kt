/*
 * Shows a replay icon in the shopping top bar while the live is in playback status, except for HL
 * replays. The component subscribes to the store in onCreate and unsubscribes in onDestroy.
 * ResSuccess sets the icon from the live bean. Orientation hides it in HFull and shows it on other
 * screens, but only for eligible playback. Detach and IMPushLiveClose always hide it.
 */
package com.baidu.searchbox.live.shopping.topbar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.consult.replay.TopBarReplayView
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.widget.LiveContainer

class ShoppingTopReplayComponent : UiComponent(), Subscriber<LiveState> {
    var store: Store<LiveState>? = null

    private val view: TopBarReplayView by lazy {
        TopBarReplayView(context)
    }

    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_top_replay_icon
    }

    override fun subscribe(state: LiveState) {
        val action = state.action

        if (action is LiveAction.CoreAction.ResSuccess) {
            val liveBean = state.liveBean
            // A null bean, a non-playback status or an HL replay all hide the icon on ResSuccess.
            if (liveBean != null && liveBean.isPlaybackStatus && !isHLReplay(state)) { //回看的状态展示
                view.showRePlayIconView()
            } else {
                view.hideRePlayIconView()
            }
        } else if (action is LiveAction.Orientation) {  //全屏和半屏的监听
            val liveBean = state.liveBean
            if (liveBean != null) {
                // For a live that is not eligible, Orientation leaves the visibility that
                // ResSuccess set.
                if (liveBean.isPlaybackStatus && !isHLReplay(state)) { //回看的状态展示
                    changeVisibleState(state)
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            view.hideRePlayIconView()
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            view.hideRePlayIconView()
        }


    }

    /**
     * Besides checking, this fills liveBean.liveItemModel from state.states when it is missing.
     * A missing entry leaves the model null, so false is returned. With a null liveBean the
     * right side is not evaluated and false is returned.
     */
    private fun isHLReplay(state: LiveState): Boolean {
        if (state.liveBean?.liveItemModel == null) {
            // The value is looked up under the key LiveItemModel; an entry of another type also
            // yields null through the safe cast.
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        return state.liveBean != null && state.liveBean!!.liveItemModel != null && state.liveBean!!.liveItemModel!!.isHLReplay
    }

    private fun changeVisibleState(state: LiveState) {
        // Only HFull hides the icon; VFull, Half and any other screen show it.
        if (state.screen == Screen.HFull) {
            view.hideRePlayIconView()
        } else {
            view.showRePlayIconView()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the subscribe in onCreate so states stop arriving after destruction.
        store?.unsubscribe(this)
    }


}
