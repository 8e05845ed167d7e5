/*
 * Loads information about one beat by id and passes the response's data object to an
 * IDataListener. request sends a SelectRequest through MVideoClient wrapped in a ReLoginCallback.
 * Its LoginCallback2 reruns request with the same beatId after login, and reports onFail if login
 * is cancelled.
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

class SelectBeatInfoLoaderManager {

    companion object {

        private class SelectRequest(private val beatId: String?) : MVideoRequest {

            override fun getApiName(): String {
                return "resource/getbeatinfo"
            }

            /**
             * The id is sent under the array-style key beat_id[], and the list holds exactly one
             * entry.
             */
            override fun getParameters(): List<Pair<String, String>> {
                val list = ArrayList<Pair<String, String>>()
                val nidPair: Pair<String, String> = Pair.create("beat_id[]", beatId)
                list.add(nidPair)
                return list
            }
        }

        fun request(iDataListener: IDataListener, beatId: String?) {
            val request = selectRequest(beatId)
            val callback = object : MVideoCallback {
                override fun onFailure(e: Exception) {
                    iDataListener.onFail()
                }

                // As with detail loading, errno is ignored. A missing data object or a null body
                // leaves the listener without any callback.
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
                    // This call resolves to the companion's request function, not the local
                    // request value, because MVideoRequest cannot be invoked. The retry is
                    // therefore a full new call with a fresh ReLoginCallback.
                    request(iDataListener, beatId)
                }

                override fun onCancel() {
                    iDataListener.onFail()
                }
            }

            val logicCallback = ReLoginCallback(callback, loginCallback)

            MVideoClient.getInstance().call(request, logicCallback)
        }

        fun selectRequest(beatId: String?): MVideoRequest {
            return SelectRequest(beatId)
        }
    }
}
