/*
 * Loads a user profile as a single feed item: initialize, load more and refresh all send the same
 * user/profile request. Parsed results go to the FeedLoader notify methods and, when it is set, to
 * refreshListener.
 */
package com.baidu.rap.app.mine.data

import com.baidu.rap.app.feed.framework.FeedLoader
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.api.ReLoginCallback
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import org.json.JSONObject

class MineDataLoader(var uk: String?, var isMine: Boolean) : FeedLoader() {
    var refreshListener: MineDataLoaderListener? = null

    override fun doInitialize() {
        request()
    }

    override fun doLoadMore() {
        request()
    }

    override fun doRefresh() {
        request()
    }

    /**
     * The request is rebuilt from the current uk and isMine on every call. A completed login runs
     * it again.
     */
    private fun request() {
        val mVideoRequest = MineDataloaderManager.userProfileRequest(uk, isMine)
        MVideoClient.getInstance().call(mVideoRequest, ReLoginCallback(object : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                // Parsing exceptions, such as a missing errno or data key, are reported through
                // notifyError.
                try {
                    parseData(json)
                } catch (ex: Exception) {
                    notifyError(ex.message)
                }

            }

            override fun onFailure(exception: Exception?) {
                notifyError(exception!!.message)
                if (refreshListener != null) {
                    refreshListener!!.onRefreshFailed()
                }
            }
        }, object : LoginCallback2 {
            override fun onSuccess() {
                request()
            }

            override fun onCancel() {
                notifyError(ReLoginCallback.reLoginHint)
                if (refreshListener != null) {
                    refreshListener!!.onRefreshFailed()
                }
            }
        }))
    }

    private fun parseData(json: JSONObject?) {
        notifyLoadStart(json)
        val errno: Int
        if (json != null) {
            errno = json.getInt("errno")
            // Only errno 0 counts as success. Errno 1, for example, reports "errno != 0" and does
            // not call refreshListener.
            if (errno == 0) {
                val dataObj = json.getJSONObject("data")
                if (dataObj != null) {
                    // The whole data object goes out as one item. Loading then ends with false,
                    // and refreshListener gets the same object.
                    notifyLoadItem(123, dataObj)

                    notifyLoadEnd(false, json)
                    if (refreshListener != null) {
                        refreshListener!!.onRefreshSuccess(dataObj)
                    }
                }
            } else {
                notifyError("errno != 0")
            }
            if (json != null) {
                return
            }
        }
        // This line is reached only when json is null, because every non-null path returns above.
        notifyError("json == null")
    }

    /**
     * This is an extra receiver for results. onRefreshFailed is called on a network failure or a
     * cancelled login.
     */
    interface MineDataLoaderListener {
        fun onRefreshSuccess(dataObj: JSONObject)
        fun onRefreshFailed()
    }

}
