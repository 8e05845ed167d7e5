/*
 * Sends an audit appeal for a resource and reports the outcome to an IDataListener. request builds
 * an AppealRequest carrying nid and type and sends it through MVideoClient inside a
 * ReLoginCallback. That wrapper is paired with a LoginCallback2 whose success sends the same
 * request again. A response counts as success only when its errno field is 0. Transport failures,
 * a nonzero errno and a cancelled login all end in onFail.
 */
package com.baidu.rap.app.record.loader

import android.util.Pair
import com.baidu.rap.app.api.ReLoginCallback
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.record.IDataListener
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

class AppealLoaderManager {

    companion object {

        private class AppealRequest(private val nid: String?, private val type: String) : MVideoRequest {

            override fun getApiName(): String {
                return "audit/audioappeal"
            }

            /**
             * Parameters go out in the order nid, then type. The TYPE_AUDIO and TYPE_VIDEO
             * constants declared at the end of the companion hold values for type.
             */
            override fun getParameters(): List<Pair<String, String>> {
                val list = ArrayList<Pair<String, String>>()
                val nidPair: Pair<String, String> = Pair.create("nid", nid)
                list.add(nidPair)
                val typePair: Pair<String, String> = Pair.create("type", type)
                list.add(typePair)
                return list
            }
        }

        fun request(iDataListener: IDataListener, nid: String?,
                    type: String) {
            val request = appealRequest(nid, type)
            val callback = object : MVideoCallback {
                override fun onFailure(e: Exception) {
                    iDataListener.onFail()
                }

                // A null body produces no listener call at all. optInt returns 0 when errno is
                // missing or not numeric, so a body without errno is passed whole to onSuccess.
                // The whole body is passed, not just its data part.
                override fun onResponse(jsonObject: JSONObject?) {
                    if (jsonObject != null) {
                        try {
                            val data = jsonObject.optInt("errno")
                            if (data == 0) {
                                iDataListener.onSuccess(jsonObject)
                            } else {
                                iDataListener.onFail()
                            }
                        } catch (e: Exception) {
                            iDataListener.onFail()
                        }
                    }
                }
            }

            val loginCallback = object : LoginCallback2 {
                override fun onSuccess() {
                    // The retry reuses the same request object and hands the plain callback to
                    // MVideoClient. So the retry is not wrapped in a second ReLoginCallback.
                    MVideoClient.getInstance().call(request, callback)
                }

                override fun onCancel() {
                    iDataListener.onFail()
                }
            }

            val logicCallback = ReLoginCallback(callback, loginCallback)

            MVideoClient.getInstance().call(request, logicCallback)
        }

        fun appealRequest(nid: String?, type: String): MVideoRequest {
            return AppealRequest(nid, type)
        }

        const val TYPE_AUDIO = "1"
        const val TYPE_VIDEO = "2"
    }
}
