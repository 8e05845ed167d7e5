/*
 * Shows a graffiti gift popup when the live store carries a ShowGraffitiPanel action, and turns
 * the popup's callbacks back into store actions. Once onCreate subscribes, every state goes to
 * handleState. handleState opens the popup with the action's gift list, gift id, current T-bean
 * score and charge switch, then forwards the state to the popup. The popup's listener dispatches a
 * score refresh after recharging, a buy-T-bean intent, or a gift event for sending. A new intent,
 * a configuration change or destruction dismisses the popup.
 */
package com.baidu.live.giftpanel.component

import android.content.Intent
import android.content.res.Configuration
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.giftdata.GiftAction
import com.baidu.live.giftdata.GiftItem
import com.baidu.live.giftpanel.graffiti.GraffitiGiftPopWindow
import com.baidu.live.msgext.router.BuyTBeanActivityConfig
import com.baidu.live.tdou.LiveTDouManagerService
import com.baidu.livegift.GiftEvent
import com.baidu.livegift.data.GiftSendInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * 涂鸦礼物面板插件
 */
class GraffitiGiftPanelPlugin : AbsPlugin(), Subscriber<LiveState> {

    private var store: Store<LiveState>? = null
    private val popWindowListener: PopWindowListener = PopWindowListener()
    /**
     * Built on first access, which is the listener setup in onCreate, so context must be usable by
     * then.
     */
    private val popWindow by lazy {
        GraffitiGiftPopWindow(context).apply {
            setCallback(popWindowListener)
        }
    }

    override fun subscribe(state: LiveState) {
        handleState(state as LiveState)
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        popWindow.setOnDismissListener(DismissNoOpListener)
    }

    override fun onNewIntent(intent: Intent) {
        popWindow.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }

    fun handleState(state: LiveState) {
        if (state.action is GiftAction.ShowGraffitiPanel) {
            // The service lookup must return a LiveTDouManagerService, or this cast throws.
            val tdouService = manager.getService(LiveTDouManagerService::class.java) as LiveTDouManagerService
            val tdou = tdouService.getRefreshScore()

            // Only true when liveBean and funcSwitchInfo are both present and the "charge" switch
            // is open. A null anywhere in the chain gives false.
            val chargeError = state.liveBean?.funcSwitchInfo?.isSwitchOpen("charge") ?: false

            popWindow.show(
                (state.action as GiftAction.ShowGraffitiPanel).list,
                (state.action as GiftAction.ShowGraffitiPanel).gift_id,
                tdou,
                chargeError
            )
        }
        // Runs for every state, including one that has just opened the popup, so the popup sees
        // each state as well.
        popWindow.handleState(state)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (popWindow.isShowing) {
            popWindow.dismiss()
        }
    }

    private inner class PopWindowListener : GraffitiGiftPopWindow.GraffitiGiftActionCallback {

        override fun onRecharged() {
            store?.dispatch(LiveAction.TScoreAction.TDouRefresh)
        }

        override fun onAction(ext: String, l: Long) {
            // Only the intent of this config reaches the store. If the store is null, the config
            // is built and then dropped.
            val buyTBeanActivityConfig = BuyTBeanActivityConfig(context, l, "", true, ext, false)

            store?.let {
                it.dispatch(LiveAction.BuyTBeanAction.startBuy(buyTBeanActivityConfig.intent))
            }
        }

        override fun onSendGift(giftItem: GiftItem, nums: Int) {
            // The two timestamps come from separate clock reads, so they can differ by a
            // millisecond.
            val sendInfo = GiftSendInfo(
                giftItem,
                nums,
                "",
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                "", "", null
            )
            // Nothing is sent if this runs before onCreate has set the store.
            store?.dispatch(GiftEvent.ReceiveGiftForPanel(sendInfo, null))
        }
    }
}
