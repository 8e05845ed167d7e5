/*
 * Fetches the user's megnet count from the megnet/getusermegnet API and hands it to a listener.
 * getMegnet builds the request with requestMegnet, sends it through the shared MVideoClient, and
 * calls MegnetListener.megnetNum only when the response carries a data object with a megnet value.
 */
package com.baidu.rap.app.videoplay.data

import android.util.Pair

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest

import org.json.JSONObject

class GetMegnetManager {

    interface MegnetListener {
        fun megnetNum(megnet:Int)
    }

    companion object {
        fun getMegnet(megnetListener:MegnetListener){
            val requestMegnet = requestMegnet()
            MVideoClient.getInstance().call(requestMegnet, object : MVideoCallback {
                override fun onResponse(json: JSONObject?) {
                    if(json == null) return
                    val data = json.optJSONObject("data")
                    val megnet = data?.getInt("megnet")
                    // A null response or a missing data object ends here, so the listener gets no
                    // call.
                    if(megnet == null) return
                    megnetListener.megnetNum(megnet)
                }

                // On failure the listener receives no call.
                override fun onFailure(exception: Exception?) {

                }
            })
        }

        /**
         * The request carries no parameters and names only the API path.
         */
        fun requestMegnet(): MVideoRequest {
            return object : MVideoRequest {
                override fun getParameters(): List<Pair<String, String>> {
                    return ArrayList()
                }

                override fun getApiName(): String {
                    return "megnet/getusermegnet"
                }

            }
        }
    }
}
