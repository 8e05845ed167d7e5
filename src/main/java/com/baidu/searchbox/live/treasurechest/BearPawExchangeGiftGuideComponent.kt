/*
 * Shows and hides a bear-paw gift-exchange guide view in response to actions arriving through the
 * live store. The component subscribes in onCreate, and each later state is routed in subscribe. A
 * show request is queued through the popup exclusion manager, which later calls onShow or
 * onBreaked on the guide. Hide requests, landscape rotation, detach and an opened gift panel all
 * hide the view directly. onDestroy releases the view and unsubscribes.
 */
package com.baidu.searchbox.live.treasurechest

import android.content.res.Configuration
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.livegift.GiftEvent
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.treasurechest.view.BearPawExchangeGiftGuideView

class BearPawExchangeGiftGuideComponent : UiComponent() ,Subscriber<LiveState>{

    var store :LiveStore?=null

    /**
     * Built on first access and handed the store at that moment, so it gets null if first touched
     * before onCreate assigns store.
     */
    private val view: BearPawExchangeGiftGuideView by lazy {
        BearPawExchangeGiftGuideView(context).apply {
            id = R.id.liveshow_bear_paw_exchange_gift_guide_tips
            mStore = store
        }
    }

    override fun onCreate() {
        super.onCreate()
        // A null store leaves this component unsubscribed, and the later store calls are skipped.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View  = view

    override fun subscribe(state: LiveState) {
        when(val action = state.action){
            is LiveAction.LiveBearPawAction.ShowBearPawExchangeGiftGuide->{
                // The anchor view and state are captured here but only used once the exclusion
                // manager calls onShow, which may be later.
                PopupExclusionManagerMap.getInstance().addPopup("live_home"
                        , object: PopupExclusionManagerMap.PopupCallback(PopupExclusionManagerMap.ExclusionType.LIVE_HOME_FREE_GIFT_GUID_BUBBLE
                        ,4,false,true,false,System.currentTimeMillis()){
                    override fun onShow(haveWaited: Boolean) {
                        view.showView(action.anchorView, state)
                    }

                    // Fires when the exclusion manager interrupts this popup, so the guide is
                    // removed.
                    override fun onBreaked() {
                        view.hideView()
                    }
                })

            }
            is LiveAction.LiveBearPawAction.HideBearPawExchangeGiftGuide->{
                view.hideView()
            }
            is LiveAction.Orientation->{
                // Only landscape hides the guide; a portrait change leaves it as is.
                if(action.ori==Configuration.ORIENTATION_LANDSCAPE){
                    view.hideView()
                }
            }
            is LiveAction.CoreAction.Detach->{
                view.hideView()
            }

            is GiftEvent.GiftPanelShow ->{
                //礼物面板弹出时隐藏
                view.hideView()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching the lazy view here creates it if it was never shown.
        view.onDestroy()
        store?.unsubscribe(this)
    }
}
