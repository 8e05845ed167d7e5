/*
 * Keeps the room data from the latest RoomInfoResSuccess action and hands it out once through a
 * DataCacheService registered in ServiceManager. Each getTempCacheLiveBean call returns the cached
 * bean and clears it, so a second call before the next success returns null.
 */
package com.baidu.searchbox.live.component.list.state

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.ServiceManager
import com.baidu.live.arch.api.IService
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.list.LiveListState

open class LiveDataCachePlugin : AbsPlugin(), Subscriber<LiveListState> {

    var store: Store<LiveListState>? = null

    /**
     * Overwritten by each RoomInfoResSuccess; null before the first one or after it has been
     * taken.
     */
    private var tempCacheLiveBean: LiveBean? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)

        ServiceManager.registerService(DataCacheService::class.java, object : DataCacheService {
            override fun getTempCacheLiveBean(): LiveBean? {
                // Read, then cleared, so each cached bean is returned at most once.
                val tmp = tempCacheLiveBean
                tempCacheLiveBean = null
                return tmp
            }
        })
    }

    override fun subscribe(state: LiveListState) {
        when (state.action) {
            is LiveAction.CoreAction.RoomInfoResSuccess -> {
                tempCacheLiveBean = (state.action as LiveAction.CoreAction.RoomInfoResSuccess).data
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    interface DataCacheService : IService {
        fun getTempCacheLiveBean(): LiveBean?
    }
}
