/*
 * Reports a live room's status to the LiveStatusNotifyService found when the plugin is
 * constructed. It turns the status of each successful room load into a notify code and also
 * reports closes pushed over IM. If the service is absent, no notification is sent.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.LiveStatusNotifyService

class LiveBroadcastPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * Looked up once, when the plugin is constructed; if the lookup yields null, every
     * notification becomes a no-op.
     */
    val service: LiveStatusNotifyService? = ServiceManager.getService(LiveStatusNotifyService.SERVICE_REFERENCE) as LiveStatusNotifyService?

    override fun onCreate() {
        this.store = manager.getStore()
        store?.subscribe(this@LiveBroadcastPlugin)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this@LiveBroadcastPlugin)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                state.liveBean?.let {
                    // Status 0 maps to code 1, statuses 2 and 20 map to 0, and status 3 maps to 2;
                    // any other status sends nothing.
                    when (it.status) {
                        0 -> service?.notifyLiveStatus(context, it.roomId, 1)
                        2, 20 -> service?.notifyLiveStatus(context, it.roomId, 0)
                        3 -> service?.notifyLiveStatus(context, it.roomId, 2)
                        else -> {}
                    }
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // Sends code 0, the same as statuses 2 and 20, using an empty room id when no bean
                // is loaded.
                service?.notifyLiveStatus(context, state.liveBean?.roomId ?: "", 0)
            }
        }
    }
}
