/*
 * Fetches the detail of a rap resource by nid and hands the response's data object to an
 * IDataListener. request sends a DetailRequest through MVideoClient inside a ReLoginCallback. Its
 * LoginCallback2 reruns request with the same nid once login succeeds. A cancelled login or a
 * network failure calls onFail.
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

class DetailDataLoaderManager {

    companion object {

        private class DetailRequest(private val nid: String?) : MVideoRequest {

            override fun getApiName(): String {
                return "resource/rapdetail"
            }

            override fun getParameters(): List<Pair<String, String>> {
                val list = ArrayList<Pair<String, String>>()
                val pair: Pair<String, String> = Pair.create("nid", nid)
                list.add(pair)
                return list
            }
        }

        fun request(iDataListener: IDataListener, nid: String?) {
            val request = detailRequest(nid)
            val callback = object : MVideoCallback {
                override fun onFailure(e: Exception) {
                    iDataListener.onFail()
                }

                // errno is ignored, and the listener hears of success only when a data object is
                // present. When the body is null or lacks data, neither onSuccess nor onFail is
                // called. A caller waiting on the listener then gets no signal.
                override fun onResponse(jsonObject: JSONObject?) {
                    if (jsonObject != null) {
                        try {
                            val data = jsonObject.optJSONObject("data")
                            data?.let {
                                iDataListener.onSuccess(data)
                            }
                        } catch (e: Exception) {
                            iDataListener.onFail()
                        }
                    }
                }
            }

            val loginCallback = object : LoginCallback2 {
                override fun onSuccess() {
                    // Re-entering request builds a new DetailRequest and wraps the retry in its
                    // own ReLoginCallback.
                    DetailDataLoaderManager.request(iDataListener, nid)
                }

                override fun onCancel() {
                    iDataListener.onFail()
                }
            }

            val logicCallback = ReLoginCallback(callback, loginCallback)

            MVideoClient.getInstance().call(request, logicCallback)
        }

        fun detailRequest(nid: String?): MVideoRequest {
            return DetailRequest(nid)
        }
    }
}
