/*
 * Ties shared caches to the list's lifetime: onCreate subscribes and initialises UiCacheManager
 * with 30 and 30, and onDestroy unsubscribes and releases UiCacheManager, GiftData and the dynamic
 * gift storage cleanup.
 */
package com.baidu.searchbox.live.component.list.state

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.giftdata.GiftData
import com.baidu.live.ui.cache.UiCacheManager
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.gift.IDynamicGift

open class LiveListManagerPlugin : AbsPlugin(), Subscriber<LiveListState> {

    var store: Store<LiveListState>? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)

        UiCacheManager.getInstance().init(30, 30)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)

        UiCacheManager.getInstance().release()
        GiftData.release()
        IDynamicGift.Impl.get().releaseStorageCleanUp()
    }

    /**
     * Every state change is received and ignored.
     */
    override fun subscribe(state: LiveListState) {
    }
}
