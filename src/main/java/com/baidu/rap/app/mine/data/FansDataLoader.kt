/*
 * Loads a user's fan list page by page from the interact/fanslist API and turns each entry into a
 * FeedLoader item notification. Initialization and load-more both go through request(), which
 * sends the current page number and uk. A page with at least one fan moves the page counter
 * forward, so repeated load-more calls walk through the pages. The call is wrapped in
 * ReLoginCallback, and if the user logs in again the same request is sent once more.
 */
package com.baidu.rap.app.mine.data

import android.util.Pair
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedAction
import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.api.ReLoginCallback
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

class FansDataLoader(var ext: String, var uk: String?, var feedAction: FeedAction) : FeedLoader() {

    private var mExt: String? = null
    private var mUk: String? = null
    private var mRn = 10
    /**
     * Page number sent as pn, starting at 1. It only advances after a non-empty page, so an empty,
     * failed or cancelled load leaves it unchanged and the next call asks for the same page again.
     */
    private var mPn = 1

    private var mFeedAction: FeedAction? = null

    init {
        this.mExt = ext
        this.mUk = uk
        mFeedAction = feedAction
    }

    override fun doLoadMore() {
        request()
    }

    override fun doRefresh() {
    }

    override fun doInitialize() {
        request()
    }

    private fun request() {
        MVideoClient.getInstance().call(fanListRequest(mPn, mUk), ReLoginCallback(object : MVideoCallback {

            override fun onResponse(jsonObject: JSONObject) {
                try {
                    val data = jsonObject.getJSONObject("data")
                    // This only runs once the data object has parsed. If the data key is missing,
                    // control jumps straight to notifyError with no load start.
                    notifyLoadStart(jsonObject)
                    // getInt throws when has_more is absent or not numeric, and that is reported
                    // as an error after the load start. Any value above 0, for example 1, means
                    // more pages exist.
                    val hasMoreData = data.getInt("has_more")
                    val hasMore = hasMoreData > 0
                    val array = data.optJSONArray("fans_list")
                    if (array != null && array.length() > 0) {
                        val length = array.length()
                        for (index in 0 until length) {
                            // optJSONObject gives null for entries that are not JSON objects, and
                            // that null is passed on as is.
                            notifyLoadItem(1, array.optJSONObject(index))
                        }
                        notifyLoadEnd(hasMore, jsonObject)
                        // Runs after notifyLoadEnd, so loading page 1 sets mPn to 2 for the next
                        // load-more.
                        mPn += 1
                    } else {
                        notifyEmpty(Application.getApplicationInstance()
                            .getString(R.string.fans_no_data), R.drawable.no_data)
                    }

                } catch (e: Exception) {
                    notifyError(e.message)
                }
            }

            override fun onFailure(exception: Exception) {
                notifyError(exception.message)
            }

        }, object : LoginCallback2 {
            override fun onSuccess() {
                // Retries with the same mPn as the failed attempt.
                request()
            }

            override fun onCancel() {
                notifyError(ReLoginCallback.reLoginHint)
            }

        }))
    }

    private fun fanListRequest(pn: Int, uk: String?): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): MutableList<android.util.Pair<String, String>> {
                val list = mutableListOf<android.util.Pair<String, String>>()
                list.add(android.util.Pair.create("pn", pn.toString()))
                list.add(Pair.create("uk", uk))
                return list
            }

            override fun getApiName(): String {
                return "interact/fanslist"
            }

        }
    }

}
