/*
 * Declares the host's browsing history: checking whether an item, by ukey, is in it and adding a
 * LiveHistoryModel, each reporting a Boolean through an optional LiveHistoryDataCallback.
 */
package com.baidu.searchbox.live.interfaces.service.bd

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.history.LiveHistoryDataCallback
import com.baidu.searchbox.live.interfaces.history.LiveHistoryModel

/**
 * The host's browsing history.
 */
interface LiveHistoryService {

    fun isInHistory(ukey: String, callback: LiveHistoryDataCallback<Boolean>?)

    fun addHistory(model: LiveHistoryModel, callback: LiveHistoryDataCallback<Boolean>?)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<LiveHistoryService>("liveHistory")
    }
}
