/*
 * Records the current live room in browsing history through LiveHistoryService each time a
 * ResSuccess action reaches the store. saveToHistory reads the store's current liveBean, builds a
 * LiveHistoryModel from its favorite info and hands it to the service. A companion helper lets
 * callers ask the same service whether a key is already recorded.
 */
package com.baidu.searchbox.live.component

import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.history.LiveHistoryDataCallback
import com.baidu.searchbox.live.interfaces.history.LiveHistoryFeature
import com.baidu.searchbox.live.interfaces.history.LiveHistoryModel
import com.baidu.searchbox.live.interfaces.service.bd.LiveHistoryService
import org.json.JSONException
import org.json.JSONObject

class LiveHistoryPlugin: AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    companion object {
        /**
         * If no LiveHistoryService is registered, the call does nothing and the callback is never
         * invoked.
         */
        fun isInHistory(uKey: String, callback: LiveHistoryDataCallback<Boolean>){
            val service = ServiceManager.getService(LiveHistoryService.SERVICE_REFERENCE) as LiveHistoryService?
            service?.isInHistory(uKey, callback)
        }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> saveToHistory()
        }
    }

    private fun saveToHistory(){
        // Any missing piece (store, liveBean, stream info or favorite info) ends the call without
        // saving.
        val state = store?.state ?: return
        val bean = state.liveBean ?: return
        bean.liveStreamBean ?: return
        bean.liveFavoriteInfo ?: return
        val roomId = bean.roomId
        try {
            val ukey = bean.liveFavoriteInfo.ukey
            val feature = LiveHistoryFeature()
            feature.source = bean.liveFavoriteInfo.source
            val extra = JSONObject()
            val ubc = JSONObject()
            ubc.putOpt("source", "read_live")
            // extra ends up as {"ubcjson":{"source":"read_live"}}.
            extra.putOpt("ubcjson", ubc)

            val model = LiveHistoryModel()
            // A null or empty ukey falls back to the room id: ukey "" with roomId "123" stores
            // "123".
            model.ukey = if (!TextUtils.isEmpty(ukey)) ukey else roomId
            model.tplId = "feed_live"
            model.title = bean.liveFavoriteInfo.title
            model.img = bean.liveFavoriteInfo.img
            model.url = bean.liveFavoriteInfo.url
            model.cmd = bean.liveFavoriteInfo.scheme
            model.createTime = System.currentTimeMillis()
            model.feature = feature
            model.extra = extra.toString()

            // No completion callback is passed, and with no service registered the entry is not
            // saved and nothing is reported.
            val service = ServiceManager.getService(LiveHistoryService.SERVICE_REFERENCE) as LiveHistoryService?
            service?.addHistory(model, null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
