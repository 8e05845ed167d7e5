/*
 * Watches connectivity broadcasts and dispatches NetWorkChangeAction to the store when the
 * connection category moves between Wi-Fi, mobile and none. The receiver is registered in onCreate
 * and unregistered in onDestroy. The plugin subscribes to the store but ignores its actions.
 */
package com.baidu.searchbox.live.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.NetWorkUtils

class NetworkPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    companion object {
        private const val NETWORK_NO = 0
        private const val NETWORK_WIFI = 1
        private const val NETWORK_MOBILE = 2
    }

    private var connectChangeReceiver: BroadcastReceiver? = null
    /**
     * The last category seen, one of the three constants, seeded in initNetworkChangeReceiver
     * before the receiver is registered.
     */
    private var currNetworkState = NETWORK_NO

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        initNetworkChangeReceiver()
    }

    override fun subscribe(state: LiveState) {

    }

    private fun initNetworkChangeReceiver() {
        currNetworkState = getNetworkState()
        connectChangeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action != "android.net.conn.CONNECTIVITY_CHANGE") {
                    return
                }
                // Broadcasts are ignored unless liveBean exists with status 0. currNetworkState is
                // not updated then, so a change made meanwhile is reported by the next broadcast
                // that passes.
                if (store == null || store?.state?.liveBean == null || store?.state?.liveBean?.status != 0) {
                    return
                }
                val networkState = getNetworkState()
                // Repeated broadcasts for the same category, for example two Wi-Fi events in a
                // row, dispatch nothing.
                if (networkState == currNetworkState) {
                    return
                }
                currNetworkState = networkState
                // The connect flag comes from isNetworkConnected, checked separately from the
                // category computed above.
                if (NetWorkUtils.isNetworkConnected()) {
                    store?.dispatch(LiveAction.NetWorkChangeAction(true))
                } else {
                    store?.dispatch(LiveAction.NetWorkChangeAction(false))
                }
            }
        }
        context.registerReceiver(connectChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    fun getNetworkState(): Int {
        // Wi-Fi is tested first, so when both report connected the result is NETWORK_WIFI.
        return when {
            NetWorkUtils.isWifiNetworkConnected() -> {
                NETWORK_WIFI
            }
            NetWorkUtils.isMobileNetworkConnected() -> {
                NETWORK_MOBILE
            }
            else -> {
                NETWORK_NO
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        connectChangeReceiver?.let {
            context.unregisterReceiver(it)
        }
        // Cleared so that a repeated onDestroy does not unregister the same receiver twice.
        connectChangeReceiver = null
    }
}
