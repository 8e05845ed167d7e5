/*
 * Loads the user's drafts page by page from user/raplist and also reads all locally stored DRAFT
 * entities, using the local set only to decide whether to show the empty state. Requests go
 * through ReLoginCallback, whose login callback repeats the same page request on success and
 * reports the re-login hint on cancel. Initialize and refresh restart at page 1, load-more reuses
 * the current page, and a parsed page advances it.
 */
package com.baidu.rap.app.mine.draft.data

import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedLayoutConfig
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.mine.draft.template.WorkItemTemplate
import com.baidu.rap.app.api.ReLoginCallback
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.source.IRepositoryService
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import org.json.JSONObject

class LocalDraftListLoader : FeedLoader() {
    private val firstPage = 1
    private val pageSize = 10
    /**
     * Unlike in DraftVideoListLoader, the page number is private, so outside callers cannot read
     * it.
     */
    private var pageIndex: Int? = 0

    override fun doInitialize() {
        pageIndex = firstPage
        requestPage()
    }

    override fun doRefresh(){
        pageIndex = firstPage
        requestPage()
    }

    override fun doLoadMore() {
        requestPage()
    }

    private fun requestPage() {
        val request = RapListApi.createRequest(pageIndex, pageSize)
        val client = MVideoClient.getInstance()
        client.call(request, ReLoginCallback(object : MVideoCallback {

            override fun onFailure(exception: Exception?) =
                    notifyError(exception!!.message)

            override fun onResponse(json: JSONObject?) {
                try {
                    parseDraftList(json)
                } catch (e: Exception) {
                    notifyError(e.message)
                }
            }
        }, object : LoginCallback2 {
            // Repeats the request with the unchanged pageIndex, so the page that hit the login
            // prompt is fetched again.
            override fun onSuccess() = requestPage()
            override fun onCancel() = notifyError(ReLoginCallback.reLoginHint)
        }))
    }

    /**
     * 解析草稿列表
     */
    private fun parseDraftList(json: JSONObject?) {
        notifyLoadStart(json)
        val itemType = WorkItemTemplate.templateId("work_item_two_columns")
        if (loadType == 0) {
            notifyLoadLayout(FeedLayoutConfig.createByType("two_rom"))
        }
        // Server JSON is processed only inside this callback, after the local drafts are loaded.
        // notifyLoadStart and the layout were already sent above.
        RapRepositoryManager.instance.getAllData(RapStoreType.DRAFT, object : IRepositoryService.IGetRapStoreCallback {
            override fun onRapSoreLoaded(rapList: List<RapStoreEntity>) {
                if (json != null) {
                    if (json?.optJSONObject("data") == null) {
                        notifyError("data == null")
                        return
                    }
                    json?.optJSONObject("data")?.let {
                        val list = it.optJSONArray("list")
                        // An empty array still takes this branch, adds nothing and advances the
                        // page. The empty state comes only when list is missing and no local
                        // drafts exist.
                        if (list != null) {
                            for (i in 0 until list.length()) {
                                val item = list.getJSONObject(i)
                                notifyLoadItem(itemType, item)
                            }
                        } else if(rapList.isEmpty()) {
                            notifyEmpty("还没发布过作品哦", R.drawable.no_data)
                            return
                        }
                        // 更新页码
                        pageIndex = pageIndex?.plus(1)
                        val hasMore = it.optInt("has_more") == 1
                        notifyLoadEnd(hasMore, it)
                    }
                } else {
                    notifyError("json == null")
                }
            }
        })
    }
}
