/*
 * Holds the LiveBean from the latest successful room response and exposes it through
 * ILiveBeanService, which is registered both in the global ServiceManager2 and in this plugin's
 * manager. The bean is cached on ResSuccess, cleared on Detach, and the services are re-registered
 * on every Attach, so callers get null between a Detach and the next success.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.ServiceManager2
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.plugin.PluginQueue
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.ILiveBeanService

class LiveBeanPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * The registered services read this field at call time, so they return the current value
     * rather than a copy made at registration.
     */
    private var liveBean: LiveBean? = null

    override fun onCreate() {
        this.store = manager.getStore()
        store?.subscribe(this@LiveBeanPlugin)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        PluginQueue.clear()
        store?.unsubscribe(this@LiveBeanPlugin)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                liveBean = state.action.data
            }
            is LiveAction.CoreAction.Detach -> {
                PluginQueue.clear()
                liveBean = null
            }
            is LiveAction.CoreAction.Attach -> {
                init()
            }
        }
    }

    private fun init() {
        // Runs from onCreate and again on each Attach, fully clearing the plugin queue and then
        // replacing both service registrations.
        PluginQueue.clearAll()
        ServiceManager2.registerService(ILiveBeanService::class.java, object : ILiveBeanService {
            override fun getLiveBean(): LiveBean? {
                return this@LiveBeanPlugin.liveBean
            }
        })
        manager.registerService(ILiveBeanService::class.java, object : ILiveBeanService {
            override fun getLiveBean(): LiveBean? {
                return this@LiveBeanPlugin.liveBean
            }
        })
    }
}
