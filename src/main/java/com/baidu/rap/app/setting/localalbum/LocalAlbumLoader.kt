/*
 * Feeds locally stored works into a feed. It fetches every RapStoreType.WORK entity from
 * RapRepositoryManager, turns each one into a JSONObject through Gson, and pushes it as a
 * LocalAlbumFeedRegistry.TYPE item. Initialize and refresh take the same path, and loading more
 * does nothing.
 */
package com.baidu.rap.app.setting.localalbum

import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.setting.localalbum.registry.LocalAlbumFeedRegistry
import common.utils.json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

class LocalAlbumLoader : FeedLoader() {
    override fun doRefresh() {
        loadRapStores()
    }

    override fun doInitialize() {
        loadRapStores()
    }

    private fun loadRapStores() {
        // Signals the start before the repository is queried, so the container learns of it first.
        notifyLoadStart(null)
        RapRepositoryManager.getInstanceHolder().getAllData(RapStoreType.WORK, object : IRepositoryService.IGetRapStoreCallback {
            override fun onRapSoreLoaded(rapList: List<RapStoreEntity>) {
                // An empty result ends with notifyEmpty and its no_data drawable, and
                // notifyLoadEnd is not called on this path.
                if (rapList.isEmpty()) {
                    notifyEmpty("空空如也", com.baidu.rap.R.drawable.no_data)
                } else {
                    try {
                        val gson = JsonUtils.getGson()
                        // Walks the list backwards; with three entities the indices are 2, 1 and
                        // 0, so the last stored entity is emitted first.
                        var index = rapList.size - 1
                        while(index >= 0){
                            notifyLoadItem(LocalAlbumFeedRegistry.TYPE, JSONObject(gson.toJson(rapList.get(index)).toString()))
                            index--
                        }
                        // The end is reported only after every item, with false and an empty
                        // JSONObject.
                        notifyLoadEnd(false, JSONObject())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        })

    }

    /**
     * Empty body, so no further items are ever loaded beyond the first batch.
     */
    override fun doLoadMore() {

    }

}
