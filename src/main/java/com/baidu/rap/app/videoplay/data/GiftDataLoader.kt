/*
 * Loads the gift list for one nid into the FeedLoader pipeline and reports the attached megnet
 * info separately. Initialization triggers a single megnet/getgiftlist request, while refresh and
 * load-more do nothing. Each list entry is pushed as a type-1 item between load-start and load-end
 * notifications. An empty list produces an empty-state notice, and a failed request produces an
 * error.
 */
package com.baidu.rap.app.videoplay.data

import android.util.Pair

import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedLoader

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest

import org.json.JSONObject

class GiftDataLoader(nid: String, megnetInfoListener: MegnetInfoListener) : FeedLoader() {
    private var infoListener = megnetInfoListener
    private var mNid: String = nid
    override fun doRefresh() {

    }

    override fun doLoadMore() {

    }

    override fun doInitialize() {
        request()
    }

    private fun request() {
        val requestMegnet = requsetGift(mNid)
        MVideoClient.getInstance().call(requestMegnet, object : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                // A response without a "data" object, or a null response, leaves data null.
                val data = json?.optJSONObject("data")
                // Load start is signalled before the list is checked, so it fires even when the
                // empty state follows.
                notifyLoadStart(json)
                // size stays 0 unless the list has entries, so the listener reports 0 gifts for an
                // empty or missing list.
                var size = 0
                val rsp = data?.optJSONArray("list")
                if (rsp != null && rsp.length() > 0) {
                    size = rsp.length()
                    for (i in 0 until rsp.length()) {
                        val item = rsp.optJSONObject(i)
                        // Each entry is passed with item type 1; optJSONObject yields null for a
                        // non-object entry, and that null is passed on unchanged.
                        notifyLoadItem(1, item)
                    }
                    notifyLoadEnd(false, json)
                } else {
                    // No load-end notification is sent on this branch.
                    notifyEmpty(Application.getApplicationInstance().getString(R.string.beat_no_data), R.drawable.no_data)
                }
                // Megnet info is reported after either branch, independently of whether the list
                // was empty, but only when the object is present.
                val megnetInfo = data?.optJSONObject("megnet_info")
                if (megnetInfo != null) {
                    infoListener.megnetInfoSuccess(megnetInfo.toString(), size)
                }
            }

            override fun onFailure(exception: Exception?) {
                // The message is null when no exception is supplied.
                notifyError(exception?.message)
            }
        })
    }

    private fun requsetGift(nid: String): MVideoRequest {
        return object : MVideoRequest {
            override fun getParameters(): List<Pair<String, String>> {
                val parameters = ArrayList<Pair<String, String>>()
                // The nid is the only parameter sent with the request.
                parameters.add(Pair.create("nid", nid))
                return parameters
            }

            override fun getApiName(): String {
                return "megnet/getgiftlist"
            }
        }
    }

    interface MegnetInfoListener {
        fun megnetInfoSuccess(megnetInfo: String, giftSize: Int)
    }
}
