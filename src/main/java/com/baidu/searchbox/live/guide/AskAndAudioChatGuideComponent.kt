/*
 * Shows a guide view above the "more" area when the live store asks for it. It hides the guide
 * again on the matching hide action, a landscape orientation or a detach. onCreate subscribes to
 * the store and onDestroy unsubscribes and releases the view, so actions only reach the view
 * between those two calls. A show request is not drawn at once: it is queued with the popup
 * exclusion manager, which decides when onShow runs.
 */
package com.baidu.searchbox.live.guide

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.guide.view.AskAndAudioChatGuideView

class AskAndAudioChatGuideComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * Built on first access, whether that comes from createView or from the first action, using
     * the component's context.
     */
    private val view: AskAndAudioChatGuideView? by lazy {
        AskAndAudioChatGuideView(context)
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View? {
        return view
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.QueryAskAction.ShowAskGuideAboveMore) {
            // onBreaked hides the view if the manager interrupts this popup. The user list and
            // anchor used by onShow come from this action.
            PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_ASK_ANSWER_GUIDE, 8, false, true, false, System.currentTimeMillis()) {
                override fun onShow(haveWaited: Boolean) {
                    view?.showView(action.userList, action.anchorView)
                }

                override fun onBreaked() {
                    view?.hideView()
                }
            })
        } else if (action is LiveAction.QueryAskAction.HideAskGuideAboveMore) {
            view?.hideView()
        } else if (action is LiveAction.Orientation) {
            // 2: landscape
            if (action.ori == 2) {
                view?.hideView()
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            view?.hideView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        view?.onDestory()
    }
}
