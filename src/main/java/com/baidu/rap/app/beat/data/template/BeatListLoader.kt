/*
 * Pages through the beat list from the getbeatlist API and hands each returned beat to the feed
 * framework as a BEAT_ITEM. doInitialize restarts at page 1 and doLoadMore fetches the current
 * page. page advances only after a non-empty response, so a failed or empty load is retried at the
 * same page. The selected filters live in filterItems and are read when the request parameters are
 * built, so updateFilterItems changes what the next request sends.
 */
package com.baidu.rap.app.beat.data.template

import android.text.TextUtils
import android.util.Pair
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.beat.data.FilterTitleEntity
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.api.ReLoginCallback
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.LogUtils2
import org.json.JSONObject

class BeatListLoader(private val mode: Int, private val styleId: Int, selectItem : ArrayList<FilterTitleEntity>, canFilter : Boolean) : FeedLoader() {

    private val firstPage = 1
    private var pageSize = 10
    /**
     * Next page to request; it stays unchanged after an error, an empty list or a relogin retry.
     */
    private var page = firstPage
    private var canFilter : Boolean
    private val filterItems = ArrayList<FilterTitleEntity>()

    init {
        this.canFilter = canFilter
        filterItems.addAll(selectItem)
    }

    override fun doInitialize() {
        page = firstPage
        loadBeats()
    }

    override fun doLoadMore() {
        loadBeats()
    }

    override fun doRefresh() {

    }

    /**
     * Compares both ways with containsAll, so order and repeated entries are ignored; returns true
     * only when the list was replaced. It neither resets page nor reloads.
     */
    fun updateFilterItems(updateItem : ArrayList<FilterTitleEntity>): Boolean {
        var result: Boolean
        if (filterItems.containsAll(updateItem) && updateItem.containsAll(filterItems)) {
            LogUtils2.log("BeatDataLoader","uploadFilterTag --- 相同数据不用更新")
            result = false
        } else {
            LogUtils2.log("BeatDataLoader","uploadFilterTag --- 不同数据需要更新")
            filterItems.clear()
            filterItems.addAll(updateItem)
            result = true
        }
        return result
    }

    private fun loadBeats() {
        val request = buildRequest(page, pageSize, mode, styleId)


        // After a successful relogin the same page is fetched again; a cancelled login reports the
        // relogin hint as an error.
        val callback = ReLoginCallback(object : MVideoCallback {
            override fun onResponse(response: JSONObject?) {
                try {
                    val data = response?.getJSONObject("data")
                    notifyLoadStart(response)
                    // A missing data object throws the NullPointerException below, and a missing
                    // has_more makes getInt throw; both reach notifyError after notifyLoadStart
                    // has already run.
                    val hasMore = data?.getInt("has_more")?.let {
                        it > 0
                    } ?:run {
                        throw NullPointerException()
                    }
                    val array = data.optJSONArray("beat_list")
                    // An absent or empty beat_list ends the load through notifyEmpty, with no
                    // notifyLoadEnd and no page advance.
                    if (array == null || array.length() <= 0) {
                        notifyEmpty(Application.getApplicationInstance().getString(R.string.beat_no_data), R.drawable.no_data)
                        return
                    }

                    val length = array.length()
                    for (i in 0 until length) {
                        // This type key matches the factory registered in BeatFactories.
                        notifyLoadItem(BeatFactories.BEAT_ITEM, array.optJSONObject(i))
                    }
                    notifyLoadEnd(hasMore, response)
                    page++
                } catch (e: Exception) {
                    notifyError(e.message)
                }

            }

            override fun onFailure(exception: Exception?) {
                notifyError(exception?.message)
            }
        }, object : LoginCallback2 {
            override fun onSuccess() {
                loadBeats()
            }

            override fun onCancel() {
                notifyError(ReLoginCallback.reLoginHint)
            }
        })
        MVideoClient.getInstance().call(request, callback)
    }

    private fun buildRequest(page: Int, pageSize: Int, mode: Int, styleId : Int): MVideoRequest {
        return object : MVideoRequest {

            override fun getParameters(): List<Pair<String, String>> {
                val parameters: MutableList<Pair<String, String>> = ArrayList()
                parameters.add(Pair("pn", page.toString()))
                parameters.add(Pair("rn", pageSize.toString()))
                parameters.add(Pair("mode", mode.toString()))
                parameters.add(Pair("style_id", styleId.toString()))

                // Selected filter ids are grouped by type name as comma-separated values
                if (canFilter && filterItems.isNotEmpty()) {
                    val bpmTypeMap = HashMap<String, String>()
                    for (titleEntity in filterItems) {
                        if (!TextUtils.isEmpty(titleEntity.id)) {
                            if (bpmTypeMap.containsKey(titleEntity.typeName)) {
                                bpmTypeMap[titleEntity.typeName] = "${bpmTypeMap[titleEntity.typeName]},${titleEntity.id}"
                            } else {
                                bpmTypeMap[titleEntity.typeName] = titleEntity.id.toString()
                            }
                        }
                    }
                    for (entry in bpmTypeMap.entries) {
                        val pair = Pair(entry.key, entry.value)
                        parameters.add(pair)
                    }
                }

                return parameters
            }

            override fun getApiName(): String {
                return "resource/getbeatlist"
            }
        }
    }
}
