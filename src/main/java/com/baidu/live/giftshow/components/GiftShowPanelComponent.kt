/*
 * Hosts the gift show panel as a UI component: it subscribes to the live store on create, and each
 * delivered state is routed by its action type into a lazily built GiftShowController. Entering a
 * live room initialises the controller and shows the panel, barrage toggles enable or disable gift
 * display, gift events hand big or small gifts to the controller, keyboard events and live close
 * adjust the panel, and detach resumes it. After that dispatch, every state is also forwarded to
 * the controller. On destroy the store subscription is dropped and the controller destroyed.
 */
package com.baidu.live.giftshow.components

import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.gift.GiftResource
import com.baidu.live.giftshow.GiftShowController
import com.baidu.live.giftshow.GiftShowNotifier
import com.baidu.live.giftshow.params.GiftShowParams
import com.baidu.livegift.GiftEvent
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.service.LiveShowChatService
import com.baidu.searchbox.live.utils.LiveUbc

import org.json.JSONObject

class GiftShowPanelComponent() : UiComponent(), Subscriber<State> {

    /**
     * Built on first access, reading the component's context at that moment, and set up as a panel
     * that is not from the chat tab and not for the master side.
     */
    private val controller: GiftShowController by lazy {
        GiftShowController(GiftShowParams().apply {
            context = this@GiftShowPanelComponent.context
            fromChatTab = false
            fromType = ""
            isFromMaster = false
        })
    }
    private var liveStore: LiveStore? = null
    /**
     * Assumes every delivered State is a LiveState; any other type throws ClassCastException here.
     */
    override fun subscribe(state: State) {
        handleState(state as LiveState)
    }

    override fun onCreate() {
        liveStore = manager.getStore<LiveState>() as LiveStore?
        liveStore?.subscribe(this)
    }

    override fun getViewId(): Int {
        return GiftResource.GiftId.liveshow_gitf_panel_view
    }

    override fun createView(): View {
        return controller.view
    }

    /**
     * Actions are tested in order through an elvis chain; a later cast is tried only if the
     * earlier ones fail or their block evaluates to null.
     */
    fun handleState(state: LiveState) {
        (state.action as? LiveAction.IMAction.EnterLive)?.let {
            controller.init(liveStore, manager.getService(LiveShowChatService::class.java),state.liveBean)
            controller.setPanelVisible(true)
        } ?: (state.action as? LiveAction.DanMu.Enable)?.let {
            val isEnable = it.enable
            GiftLogger.log("LiveAction.DanMu.Enable isDanmuOpen:$isEnable")
            controller.setGiftShowEnabled(isEnable)
        } ?:(state.action as? GiftEvent.SendGiftToGiftShowPanel)?.let {
            val giftData = it.giftData
            // The gift is posted to GiftShowNotifier before the controller shows it.
            GiftShowNotifier.postGiftShow(giftData)
            GiftLogger.log("GiftShowPanelComponent SendGiftToGiftShowPanel:" + giftData.giftItem.giftName)
            controller.showGift(giftData, giftData.isUserSend)
            // putOpt skips null values, so missing gift fields are left out of the payload; an
            // exception leaves the payload partly filled, and it is still reported below.
            val junior1 = JSONObject()
            try {
                junior1.putOpt("gift_name", giftData.giftItem?.giftName)
                junior1.putOpt("gift_id", giftData.giftItem?.giftId)
                junior1.putOpt("gift_value", giftData.giftItem?.price)
                junior1.putOpt("gift_num", giftData.giftCnt)
                junior1.putOpt("livesdk", "5.1.5")
            } catch (e: Exception) {
            }
            LiveUbc.getInstance().reportCommonEvent("1394", LiveUbc.UBC_SHOW, "giftplay_show", junior1, state)
        }?: (state.action as? GiftEvent.SendSmallGiftToGiftShowPanel)?.let{
            val giftData = it.giftData
            GiftLogger.log("GiftShowPanelComponent SendSmallGiftToGiftShowPanel:" + giftData.giftItem.giftName)
            controller.addSmallGift(giftData)
        } ?:(state.action as? LiveAction.InputAction.OnInputMethodShow)?.let {
            controller.onSoftInputBoardChanged(true)
        }?: (state.action as? LiveAction.InputAction.OnInputMethodHide)?.let {
            controller.onSoftInputBoardChanged(false)
        }?: (state.action as? LiveAction.IMAction.IMPushLiveClose)?.let{
            controller.setPanelVisible(false)
        }?: (state.action as? LiveAction.CoreAction.Detach)?.let{
            controller.resume()
        }
        // Runs for every state, whether or not any branch matched.
        controller.onLiveStateChanged(state)
    }


    override fun onDestroy() {
        super.onDestroy()
        liveStore?.unsubscribe(this)
        // Reading controller here creates it if it was never accessed.
        controller.destroy()
    }
}
