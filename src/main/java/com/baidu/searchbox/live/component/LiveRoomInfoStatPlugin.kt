/*
 * Collects the ids of the rooms selected in the list and hands them out, comma-joined, to anyone
 * who looks up StatService in the ServiceManager while the plugin lives.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.ServiceManager
import com.baidu.live.arch.api.IService
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState

/**
 * Keeps the ids of the rooms the list has shown, so the next slide-list request can tell the server
 * which rooms were already seen (its "upload_ids").
 */
class LiveRoomInfoStatPlugin : AbsPlugin(), Subscriber<LiveListState> {

    private var store: Store<LiveListState>? = null
    /**
     * Keeps the order of first selection, drops repeats and never removes anything: selecting a,
     * b, a gives "a,b", and before any selection the result is an empty string.
     */
    private val shownIds = LinkedHashSet<String>()

    private val statService = object : StatService {
        override fun getUploadIds(): String = shownIds.joinToString(",")
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        // Registered under the interface class, so a lookup finds this plugin's set until
        // onDestroy unregisters it.
        ServiceManager.registerService(StatService::class.java, statService)
    }

    override fun onDestroy() {
        store?.unsubscribe(this)
        ServiceManager.unregisterService(StatService::class.java)
    }

    override fun subscribe(state: LiveListState) {
        val action = state.action
        // Items with an empty roomId are skipped, so they leave no empty entry in the list.
        if (action is LiveAction.ItemSelectedAction && action.liveItemModel.roomId.isNotEmpty()) {
            shownIds.add(action.liveItemModel.roomId)
        }
    }

    interface StatService : IService {
        fun getUploadIds(): String
    }
}
