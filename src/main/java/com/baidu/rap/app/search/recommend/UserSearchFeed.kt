/*
 * Loads paged user search results into the FeedLoader pipeline. Initialize and refresh reset the
 * page to 1 before loading the current query, while load-more fetches whichever page is next. Each
 * response becomes one notifyLoadItem call per user followed by notifyLoadEnd, or else an empty or
 * error notice. The SearchCallback receives the default word and, on the first page only, whether
 * more results exist.
 */
package com.baidu.rap.app.search.recommend

import android.text.TextUtils
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedLoader
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

class UserSearchFeed(private val query: String, val callback: SearchCallback) : FeedLoader() {
    var currentQuery: String = query
    var noResultText: String = ""
    /**
     * Next page to request; it starts at 1 and advances only after a page that returned users.
     */
    private var page = 1

    override fun doInitialize() {
        page = 1
        loadUsers()
    }

    override fun doRefresh() {
        page = 1
        loadUsers()
    }

    /**
     * Keeps the current page, so after two non-empty pages this asks for page 3.
     */
    override fun doLoadMore() {
        loadUsers()
    }

    private fun loadUsers() {
        val request: MVideoRequest = buildRequest(currentQuery, page)
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                // A null body ends the load without any notify call.
                if (json == null) {
                    return
                }
                try {
                    val data = json.getJSONObject("data")
                    // Reached only when data exists, because getJSONObject throws on a missing key
                    // and the catch turns that into notifyError.
                    notifyLoadStart(json)
                    val hasMore = data.getInt("has_more")
                    val loadMore = hasMore > 0
                    val defaultShowWord = data.getString("default_show_word")
                    if (!TextUtils.isEmpty(defaultShowWord)) {

                        callback.setDefaultWord(defaultShowWord)
                    }

                    val userArray = data.optJSONArray("user_list")
                    if (userArray != null && userArray.length() > 0) {
                        // The callback's has-more flag is set from the first page alone: 9 users
                        // gives false and 10 or more gives true. The feed's own load-more flag
                        // comes from has_more instead.
                        if (page == 1) {
                            if (userArray.length() < 10) {
                                callback.setHasMore(false)
                            } else {
                                callback.setHasMore(true)
                            }
                        }

                        val length = userArray.length()
                        for (i in 0 until length) {
                            notifyLoadItem(1, userArray.optJSONObject(i))
                        }
                        notifyLoadEnd(loadMore, json)
                        page++
                    } else if (TextUtils.isEmpty(noResultText)) {
                        notifyEmpty(Application.getApplicationInstance().getString(R.string.search_no_result),
                                R.drawable.img_alert_search_empty)
                    } else {
                        notifyEmpty(noResultText, R.drawable.img_alert_search_empty)
                    }
                } catch (e: Exception) {
                    notifyError(e.message)
                }

            }

            override fun onFailure(exception: Exception?) {
                notifyError(exception?.message)
            }
        })
    }

    /**
     * Only the query changes and page is kept, so a following load-more sends the new text with
     * the old page number.
     */
    fun updateQuery(query: String) {
        currentQuery = query
    }

    fun setEmptyText(text: String) {
        noResultText = text
    }

    private fun buildRequest(query: String, page: Int): MVideoRequest {
        return SearchRequest(query, page)
    }

    interface SearchCallback {
        fun setHasMore(hasMore: Boolean)
        fun setDefaultWord(word: String)
    }
}
