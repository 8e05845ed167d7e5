/*
 * Shows and hides a guide bubble over the bottom bar in response to live-store actions. onCreate
 * subscribes the component to the LiveStore, and subscribe then reacts to each state. A show-guide
 * action only queues a popup with the exclusion manager, and the bubble appears when that manager
 * calls onShow. Hide, detach and live-close actions hide the bubble. onDestroy tears down the view
 * and unsubscribes.
 */
package com.baidu.searchbox.live.component.commonbar.bottombar

import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.commonbar.bottombar.BbarShopTipView

class BbarShopTipComponent : UiComponent(), Subscriber<LiveState> {

    var store: LiveStore? = null
    private val view: BbarShopTipView by lazy {
        BbarShopTipView(context).apply {
            id = R.id.liveshow_b_bar_shop_tip_component
        }
    }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View? {
        return view
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.LiveBearPawAction.ShowBBarHealthGuide -> {
                // The popup is queued under the "live_home" key. Because onShow may run later, it
                // uses the anchor view and the state captured from this action.
                PopupExclusionManagerMap.getInstance().addPopup("live_home", object : PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_HEALTH_BAR_GUIDE_BUBBLE, 12, false, true, false, System.currentTimeMillis()) {
                    override fun onShow(haveWaited: Boolean) {
                        view.showView(action.anchorView,state)
                    }

                    // The bubble is also hidden when the exclusion manager interrupts the popup.
                    override fun onBreaked() {
                        view.hideView()
                    }

                })
            }
            is LiveAction.LiveBearPawAction.HideBBarHealthGuide -> {
                view.hideView()
            }
            is LiveAction.CoreAction.Detach -> {
                view.hideView()
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                view.hideView()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        view.onDestroy()
        store?.unsubscribe(this)
    }
}
