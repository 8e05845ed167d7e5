/*
 * Reports gift UBC events from store states. After onCreate subscribes the plugin to the manager's
 * store, a GiftPanelShow action sends a show event, and a ReceiveGiftForPanel action sends a click
 * event with the gift's details. Other actions are ignored.
 */
package com.baidu.livegift

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUbc
import org.json.JSONObject
import java.util.Locale

class GiftUbcPlugin : AbsPlugin(), Subscriber<LiveState> {
    private var stateSource: Store<LiveState>? = null

    override fun subscribe(state: LiveState) {
        reportState(state as LiveState)
    }

    override fun onCreate() {
        super.onCreate()
        stateSource = this.manager.getStore()
        stateSource?.subscribe(this)
    }

    fun reportState(state: LiveState) {
        val action = state.action
        if (action is GiftEvent.GiftPanelShow) {
            LiveUbc.getInstance().reportCommonbarEvent("1394", LiveUbc.UBC_SHOW, "gift_float", state)
        } else if (action is GiftEvent.ReceiveGiftForPanel) {
            val sendInfo = action.giftData
            val extra = JSONObject()
            // price is treated as hundredths and shown with one decimal, so 1990 becomes 19.9; the
            // decimal separator follows the device locale.
            val money = "%.1f".format(Locale.getDefault(), sendInfo.giftItem.price.toLong() / 100f)
            extra.putOpt("gift_name", sendInfo.giftItem.giftName)
            extra.putOpt("gift_id", sendInfo.giftItem.giftId)
            extra.putOpt("gift_num", sendInfo.count)
            extra.putOpt("gift_value", money)
            extra.putOpt("gift_type", sendInfo.remark)
            // Fixed SDK marker sent with every send-click event.
            extra.putOpt("livesdk", "5.1.5")
            LiveUbc.getInstance().reportCommonEvent("1396", LiveUbc.UBC_CLICK, "giftsend_clk", extra, state)
        }
    }
}
