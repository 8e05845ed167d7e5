/*
 * Loads the collected beat list page by page and passes each beat to the FeedLoader base as a
 * BEAT_ITEM. Initialization restarts at page 1, load-more asks for the current page, and refresh
 * does nothing. The page counter moves on only after a non-empty page arrives, so an empty or
 * failed response leaves the next load on the same page. A lost login is handled by asking for the
 * same page again once login succeeds.
 */
package com.baidu.rap.app.collection.data.template

import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.api.ReLoginCallback
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONArray
import org.json.JSONObject

class BeatListLoader(private var mode:Int) : FeedLoader() {

    private var pageSize = 10
    private val initialPage = 1
    private var currentPage = initialPage

    override fun doLoadMore() {
        loadPage()
    }

    override fun doRefresh() {
    }

    override fun doInitialize() {
        currentPage = initialPage
        loadPage()
    }

    private fun loadPage() {
        val request = createRequest(currentPage, pageSize,mode)
        val callback = ReLoginCallback(object : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                try {
                    val data = json?.getJSONObject("data")
                    notifyLoadStart(json)
                    // Any positive has_more means another page exists.
                    val hasMore = (data?.getInt("has_more") ?: 0) > 0
                    val array: JSONArray? = data!!.optJSONArray("beat_list")

                    // A missing or empty beat_list reports the empty state instead of ending the
                    // load, and currentPage stays as it was.
                    if (array == null || array.length() <= 0) {
                        notifyEmpty(
                            Application.getApplicationInstance()
                                .getString(R.string.beat_no_data),
                            R.drawable.no_data
                        )
                    } else {
                        val length = array.length()
                        for (i in 0 until length) {
                            notifyLoadItem(BeatCollectionFactories.BEAT_ITEM, array.optJSONObject(i))
                        }
                        notifyLoadEnd(hasMore, json)
                        // Advancing only here means the next doLoadMore asks for the page after
                        // the one just delivered, so loading page 1 makes the next request page 2.
                        currentPage += 1
                    }
                } catch (e: Exception) {
                    // A missing data object makes getJSONObject or data!! throw, and that is
                    // reported as a load error.
                    notifyError(e.message)
                }
            }

            override fun onFailure(exception: Exception?) {
                notifyError(exception?.message)
            }
        }, object : LoginCallback2 {
            override fun onSuccess() {
                // Retries with currentPage unchanged after a successful re-login.
                loadPage()
            }

            override fun onCancel() {
                notifyError(ReLoginCallback.reLoginHint);
            }
        })
        MVideoClient.getInstance().call(request, callback)
    }

    private fun createRequest(pn: Int, rn: Int, mode: Int): MVideoRequest {
        return BeatListRequest(pn, rn, mode)
    }
}
