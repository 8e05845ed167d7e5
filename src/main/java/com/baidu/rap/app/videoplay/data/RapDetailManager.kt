/*
 * Fetches one rap video's detail by nid and hands the parsed FeedMainItemModel to a
 * RapDetailListener. getDetail builds its request with requestDetail, sends it through the shared
 * MVideoClient, and reads "data" then "rap_info" from the JSON reply before parsing that object.
 * The listener is called only when every step yields a value; a null reply, a missing object, a
 * null parse result or onFailure produce no callback.
 */
package com.baidu.rap.app.videoplay.data

import com.baidu.rap.app.repository.model.FeedMainItemModel

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.json.JsonParser

import android.util.Pair

import org.json.JSONObject

class RapDetailManager {

    companion object {

        fun getDetail(nid : String, rapDetailListener: RapDetailListener) {
            val request = requestDetail(nid)
            MVideoClient.getInstance().call(request, object : MVideoCallback {
                override fun onResponse(json: JSONObject?) {
                    if (json == null) {
                        return
                    }
                    // The safe calls stop quietly if either "data" or "rap_info" is absent, so the
                    // listener is not called.
                    json.optJSONObject("data")?.optJSONObject("rap_info")?.run {
                        JsonParser.get().parse(this.toString(), FeedMainItemModel::class.java)?.run {
                            rapDetailListener.success(this)
                        }
                    }
                }

                override fun onFailure(exception: Exception?) {
                }
            })
        }

        /**
         * The request sends only the nid parameter, so the reply depends on nothing else the
         * caller provides.
         */
        fun requestDetail(nid : String): MVideoRequest {
            return object : MVideoRequest {
                override fun getParameters(): MutableList<Pair<String, String>> {

                    return ArrayList<Pair<String, String>>().apply {
                        this.add(Pair("nid", nid))
                    }
                }

                override fun getApiName(): String {
                    return "resource/rapvideodetail"
                }
            }
        }
    }

    interface RapDetailListener {
        fun success(data : FeedMainItemModel)
    }
}
