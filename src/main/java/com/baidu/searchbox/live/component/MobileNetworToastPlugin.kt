/*
 * Shows a one-time mobile-network tip when playback first displays, resumes, or the network
 * reconnects.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.ToastUtils

class MobileNetworToastPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    companion object {
        /**
         * Kept in the companion object, so the value is shared by every instance, and nothing in
         * this class clears it.
         */
        var preNetWorkType: NetWorkUtils.NetType? = null
            set(value) {
                field = value
            }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when(state.action) {
            is LiveAction.PlayerAction.FirstDisplay,
            LiveAction.PlayerAction.Resume -> {
                tryShowToast()
            }
            is LiveAction.NetWorkChangeAction -> {
                if (state.action.connect) {
                    tryShowToast()
                }
            }
        }

    }

    private fun tryShowToast() {
        val netType = NetWorkUtils.getNetworkType()
        // Returns early when the type matches the recorded one, for example a second Resume on the
        // same mobile network.
        if (netType == preNetWorkType) {
            return
        }
        // The tip needs a mobile connection and no recorded type, so once the type is set here
        // this class does not show the tip again.
        if (NetWorkUtils.isMobileNetworkConnected() && preNetWorkType == null) {
            preNetWorkType = netType
            ToastUtils.show(context.getString(R.string.liveshow_player_mobile_network_tip))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }
}
