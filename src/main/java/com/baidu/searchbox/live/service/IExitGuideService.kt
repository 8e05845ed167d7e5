package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.frame.LiveState

/**
 * Decided on each call from the given store's state.
 */
interface IExitGuideService: IService {

    /**
     * Returns true if the exit guide should be shown for the given store.
     */
    fun needShowGuide(store: Store<LiveState>): Boolean

}
