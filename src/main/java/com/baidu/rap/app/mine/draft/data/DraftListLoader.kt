/*
 * Loads a user's works page by page from the network into the feed framework. On the own list,
 * when the page counter is 1 and loadType is 0, it also prepends one draft entry if the local
 * draft store holds drafts for the signed-in user. doInitialize and doRefresh reset pageNum to the
 * first page, doLoadMore keeps it, and requestPage sends the request whose reply goes to
 * handleResponse. handleResponse always calls notifyLoadStart first and then ends with items plus
 * notifyLoadEnd, an empty state, or an error. pageNum is advanced only after a page is handled
 * without an empty or error result.
 */
package com.baidu.rap.app.mine.draft.data

import android.text.TextUtils
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedLayoutConfig
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.draft.template.WorkItemTemplate
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.source.IRepositoryService
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import org.json.JSONObject

/**
 * A null ownerUk, or one equal to the signed-in user's uk, makes this the user's own list.
 */
class DraftListLoader(private val ownerUk: String?) : FeedLoader() {

    private val firstPage = 1
    private val pageSize = 10

    /**
     * Starts at 0 but is set to firstPage before the first request; after a page ends in
     * notifyEmpty or notifyError it is left unchanged, so the next load asks for the same page
     * again.
     */
    var pageNum: Int? = 0

    override fun doRefresh() {
        pageNum = firstPage
        requestPage()
    }

    override fun doLoadMore() {
        requestPage()
    }

    override fun doInitialize() {
        pageNum = firstPage
        requestPage()
    }

    private fun requestPage() {
        val request = RapVideoListApi.createRequest(pageNum, pageSize, ownerUk)
        MVideoClient.getInstance().call(request, object : MVideoCallback {

            // Exceptions thrown while processing the response are reported through notifyError.
            override fun onResponse(json: JSONObject?) {
                try {
                    handleResponse(json)
                } catch (e: Exception) {
                    notifyError(e.message)
                }
            }

            override fun onFailure(exception: Exception?) {
                notifyError(exception!!.message)
            }
        })
    }

    private fun handleResponse(json: JSONObject?) {
        notifyLoadStart(json)
        val TEMPLATE_WORK_ITEM_TWO_COLUMNS = WorkItemTemplate.templateId("video_work_item_two_columns")
        // The two-column layout config is sent only when loadType is 0.
        if (loadType == 0) {
            notifyLoadLayout(FeedLayoutConfig.createByType("two_rom"))
        }

        // Example: ownerUk null gives true; ownerUk "x" while the signed-in uk is "x" gives true;
        // any other uk gives false.
        val isSelfEmpty = ownerUk == null || ownerUk == UserEntity.get().uk
        if (isSelfEmpty) {
            val uid = UserEntity.get().uid
            if (!TextUtils.isEmpty(uid)) {
                // Binds the repository to the current uid before drafts are read; skipped when the
                // uid is empty.
                RapRepositoryManager.getInstanceHolder().bindLoginUid(UserEntity.get().uid)
            }
        }
        // The draft path needs all three conditions; every other response goes to the else branch.
        if (loadType == 0 && pageNum == 1 && isSelfEmpty) {
            Logger2.log("hsl", "第一页，加载草稿")
            // The draft lookup is asynchronous, so the server list, the page increment and
            // notifyLoadEnd all happen inside the callback, after the draft entry.
            RapRepositoryManager.getInstanceHolder().getAllData(RapStoreType.DRAFT, object : IRepositoryService.IGetRapStoreCallback {
                override fun onRapSoreLoaded(rapStoreList: List<RapStoreEntity>) {
                    var drafsEmpty = true
                    // The conditions are checked again because loadType or pageNum may have
                    // changed before the callback ran.
                    if (!rapStoreList.isEmpty() && loadType == 0 && pageNum == 1 && isSelfEmpty) {
                        val UID = UserEntity.get().uid
                        for (i in rapStoreList) {
                            // One draft with an empty uid or the current uid is enough. Example:
                            // stored uids "a" and "b" with current uid "b" match on the second
                            // entry, so the placeholder is shown.
                            if (i?.uid.isNullOrEmpty() || i?.uid == UID) {
                                drafsEmpty = false
                                break
                            }
                        }
                        if (!drafsEmpty) {
                            // A placeholder with only is_draft set is inserted at position 0,
                            // ahead of the server works; WorkItemEntity reads that flag.
                            val draftJson = JSONObject()
                            draftJson.put("is_draft", true)
                            notifyLoadItem(TEMPLATE_WORK_ITEM_TWO_COLUMNS, 0, draftJson)
                        }
                    }
                    if (json != null) {
                        val data = json.optJSONObject("data")
                        if (data != null) {
                            val list = data.optJSONArray("list")
                            if (list != null && list.length() > 0) {
                                for (j in 0 until list.length()) {
                                    val videoJson = list.getJSONObject(j)
                                    // Tags each item so WorkItemEntity can read log_subpage as
                                    // "myWork".
                                    videoJson?.put("log_subpage", "myWork")
                                    notifyLoadItem(TEMPLATE_WORK_ITEM_TWO_COLUMNS, videoJson)
                                }
                            } else {
                                // An empty server page with a draft already shown skips the empty
                                // state and still reaches notifyLoadEnd.
                                if (!drafsEmpty && isSelfEmpty) {
                                    // 已展示草稿，不显示空页面
                                } else {
                                    notifyEmpty("发布作品，为自己发声", R.drawable.no_data)
                                    // Returning here skips the page increment and notifyLoadEnd.
                                    return
                                }
                            }
                            this@DraftListLoader.pageNum = this@DraftListLoader.pageNum?.plus(1)
                            // has_more must equal 1 to allow more pages; a missing key yields 0
                            // through optInt and ends paging.
                            notifyLoadEnd(data.optInt("has_more") == 1, data)
                        } else {
                            // In the draft path a missing data object or response shows the empty
                            // state, whereas the non-draft path reports an error.
                            notifyEmpty("发布作品，为自己发声", R.drawable.no_data)
                        }
                    } else {
                        notifyEmpty("发布作品，为自己发声", R.drawable.no_data)
                    }
                }
            })
        } else {
            Logger2.log("hsl", "第N页，不加载草稿")
            if (json != null) {
                val data = json.optJSONObject("data")
                if (data != null) {
                    val list = data.optJSONArray("list")
                    // Only another user's first page with no items shows the empty state; an empty
                    // own page ends with notifyLoadEnd and no items.
                    if (pageNum == 1 && !isSelfEmpty && (list == null || list.length() <= 0)) {
                        notifyEmpty("发布作品，为自己发声", R.drawable.no_data)
                        return
                    } else if (list != null && list.length() > 0) {
                        for (j in 0 until list.length()) {
                            val videoJson = list.getJSONObject(j)
                            // The subpage tag tells own works apart from another user's works.
                            videoJson?.put("log_subpage", if (isSelfEmpty) "myWork" else "otherWork")
                            notifyLoadItem(TEMPLATE_WORK_ITEM_TWO_COLUMNS, videoJson)
                        }
                    }
                    this@DraftListLoader.pageNum = this@DraftListLoader.pageNum?.plus(1)
                    notifyLoadEnd(data.optInt("has_more") == 1, data)
                } else {
                    notifyError("data == null")
                }
            } else {
                notifyError("data == null")
            }
        }
    }
}
