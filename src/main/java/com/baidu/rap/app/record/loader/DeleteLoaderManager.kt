/*
 * Asks the server to delete a rap resource identified by nid, id and type, and forwards the
 * response's data object to an IDataListener. request builds a DeleteRequest and sends it through
 * MVideoClient inside a ReLoginCallback. It also supplies a LoginCallback2 whose success reruns
 * request from scratch with the same arguments. Network failures and a cancelled login end in
 * onFail.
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

class DeleteLoaderManager {

    companion object {

        private class DeleteRequest(private val nid: String?, private val id: String?, private val type: String) : MVideoRequest {

            override fun getApiName(): String {
                return "resource/delrap"
            }

            /**
             * The list always holds three entries in the fixed order nid, id, type, whatever their
             * values.
             */
            override fun getParameters(): List<Pair<String, String>> {
                val list = ArrayList<Pair<String, String>>()
                val nidPair: Pair<String, String> = Pair.create("nid", nid)
                list.add(nidPair)
                val idPair: Pair<String, String> = Pair.create("id", id)
                list.add(idPair)
                val typePair: Pair<String, String> = Pair.create("type", type)
                list.add(typePair)
                return list
            }
        }

        fun request(iDataListener: IDataListener, nid: String?, id: String?,
                    type: String) {
            val request = deleteRequest(nid, id, type)
            val callback = object : MVideoCallback {
                override fun onFailure(e: Exception) {
                    iDataListener.onFail()
                }

                // Unlike the appeal call, errno is not checked here. Any non-null body counts as
                // success, and onSuccess receives null when the body has no data object. A null
                // body produces no listener call.
                override fun onResponse(jsonObject: JSONObject?) {
                    if (jsonObject != null) {
                        try {
                            val data = jsonObject.optJSONObject("data")
                            iDataListener.onSuccess(data)
                        } catch (e: Exception) {
                            iDataListener.onFail()
                        }
                    }
                }
            }

            val loginCallback = object : LoginCallback2 {
                override fun onSuccess() {
                    // Calling request again, instead of resending the existing request, builds a
                    // new DeleteRequest. The retry is then wrapped in its own ReLoginCallback with
                    // a new LoginCallback2.
                    DeleteLoaderManager.request(iDataListener, nid, id, type)
                }

                override fun onCancel() {
                    iDataListener.onFail()
                }
            }

            val logicCallback = ReLoginCallback(callback, loginCallback)

            MVideoClient.getInstance().call(request, logicCallback)
        }

        fun deleteRequest(nid: String?, id: String?, type: String): MVideoRequest {
            return DeleteRequest(nid, id, type)
        }
    }
}
