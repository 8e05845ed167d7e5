/*
 * Fetches the signed-in user's scores total and passes it to refreshScoreCallback. The model
 * starts released, so requestRefreshScore does nothing until initModel is called. release blocks
 * new requests and also drops answers that are still in flight.
 */
package com.baidu.livegift.giftlist

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.HOST_URL
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * Refreshes the signed-in user's T-bean balance from the live server (the user's scores) and
 * hands it to the callback; a failed request changes nothing.
 */
class AlaRefreshScoreModel {

    interface BearPawCallback {
        fun onBearPawValue(l: Long)
    }

    private var refreshScoreCallback: RefreshScoreCallback? = null
    private var bearPawCallback: BearPawCallback? = null
    private var released = true

    fun initModel() {
        released = false
    }

    fun setRefreshScoreCallback(callback: RefreshScoreCallback?) {
        refreshScoreCallback = callback
    }

    fun setBearPawCallback(callback: BearPawCallback?) {
        bearPawCallback = callback
    }

    fun requestRefreshScore() {
        if (released) {
            return
        }
        fetchData("$HOST_URL/live/user/scores", mapOf("sdk_version" to "5.1.5.0"),
            object : ResponseCallback<Long> {
                override fun onParseResponseInBackground(res: NetResponse?): Long? {
                    // Runs off the main thread; a missing response or body yields null, which
                    // onNetResponse drops.
                    val body = res?.decodedResponseStr ?: return null
                    if (res.isSuccessful) {
                        val json = JSONObject(body)
                        if (json.optInt("errno", 0) == 0) {
                            // A missing data object yields null and nothing is delivered; data
                            // without scores_total yields -1, which is delivered as the balance.
                            return json.optJSONObject("data")?.optLong("scores_total", -1L)
                        }
                    }
                    return null
                }

                override fun onNetResponse(res: NetResponse?, resData: Long?) {
                    // Checked again because release may have been called while the request was
                    // out.
                    if (!released && resData != null) {
                        refreshScoreCallback?.onCallBack(resData)
                    }
                }
            })
    }

    fun release() {
        released = true
    }
}
