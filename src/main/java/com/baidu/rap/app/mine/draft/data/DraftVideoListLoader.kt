/*
 * Loads a paged list of works through the user/megnetvideolist request and passes each one to the
 * FeedLoader as a two-column item. Initialize and refresh reset the page to 1 before requesting,
 * load-more reuses the current page, and parseList advances it after each non-empty page. A null
 * userKey means the viewer's own list and any other value means another user's, which changes both
 * the request and the empty-state text.
 */
package com.baidu.rap.app.mine.draft.data

import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedLayoutConfig
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.mine.draft.template.WorkItemTemplate
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import org.json.JSONObject

/**
 * 加磁作品列表(自己或他人的)
 */
class DraftVideoListLoader(private var userKey: String?) : FeedLoader() {
    private val firstPage = 1
    private val pageSize = 10
    /**
     * Next page number to request: page 1 loads, this becomes 2, and the next doLoadMore sends
     * pn=2.
     */
    var pageIndex: Int? = 0
        private set

    override fun doRefresh() {
        pageIndex = firstPage
        requestPage()
    }

    override fun doLoadMore() {
        requestPage()
    }

    override fun doInitialize() {
        pageIndex = firstPage
        requestPage()
    }

    private fun requestPage() {
        val request = UserVideoListApi.createRequest(pageIndex, pageSize, userKey)
        MVideoClient.getInstance().call(request, object : MVideoCallback {

            override fun onFailure(exception: Exception?) =
                    notifyError(exception!!.message)

            override fun onResponse(json: JSONObject?) {
                try {
                    // Parsing errors, such as a list element that is not a JSON object, are caught
                    // here and reported through notifyError.
                    parseList(json)
                } catch (e: Exception) {
                    notifyError(e.message)
                }
            }
        })
    }

    /**
     * 解析视频列表
     */
    private fun parseList(json: JSONObject?) {
        notifyLoadStart(json)
        val itemType = WorkItemTemplate.templateId("video_work_item_two_columns")
        if (loadType == 0) {
            notifyLoadLayout(FeedLayoutConfig.createByType("two_rom"))
        }

        // This is the same null test that decides whether UserVideoListApi adds the uk parameter.
        val isSeeTa = userKey != null
        if (json != null) {
            json.optJSONObject("data")?.let {
                val list = it.optJSONArray("list")
                if (list != null && list.length() > 0) {
                    for (i in 0 until list.length()) {
                        val item = list.getJSONObject(i)
                        item?.let {
                            it.put("log_subpage", if (isSeeTa) "otherCollection" else "myCollection")
                        }
                        notifyLoadItem(itemType, item)
                    }
                } else {
                    // An empty or missing list returns before the page increment and
                    // notifyLoadEnd, so pageIndex stays where it was.
                    if (isSeeTa) {/* 他人的加磁作品 */
                        notifyEmpty("TA还没有加磁过的作品哦", R.drawable.no_data)
                        return
                    } else if (!isSeeTa) {/* 我的加磁作品 */
                        notifyEmpty("还没有加磁过的作品，快去给喜欢的作品加磁吧", R.drawable.no_data)
                        return
                    }
                }

                // 更新页码
                pageIndex = pageIndex?.plus(1)
                val hasMore = it.optInt("has_more") == 1
                notifyLoadEnd(hasMore, it)
            } ?: notifyError("data == null")
        } else {
            notifyError("json == null")
        }
    }
}
