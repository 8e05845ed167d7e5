/*
 * Fetches the fan group list. requestFanBaseList builds a one-shot FanBaseListCallback, registers
 * it for the command and path, and sends an empty LiveBFanBaseReq. The response decoder turns
 * data.group_list into FanBaseBean objects. On success the callback forwards that list to the
 * ResultCallback, on failure it forwards only the message, and on finish it unregisters itself, so
 * each request uses its own helper.
 */
package com.baidu.live.master.apis

import com.baidu.live.master.adp.framework.message.HttpMessage
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage
import com.baidu.live.master.command.LiveCommands
import com.baidu.live.master.data.FanBaseBean
import com.baidu.live.master.interf.ResultCallback
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage
import com.baidu.live.master.utils.HttpApiHelper
import org.json.JSONArray
import org.json.JSONObject

class ApiLiveBFanBaseListModel {
    class LiveBFanBaseReq : HttpMessage(LiveCommands.CDM_FAN_BASE_LIST)
    class LiveBFanBaseResp : JsonHttpResponsedMessage(LiveCommands.CDM_FAN_BASE_LIST) {
        /**
         * Stays null unless the reply has a "group_list" array, so a caller can receive null on
         * success; an empty array yields an empty list instead.
         */
        var fanBaseList: MutableList<FanBaseBean>? = null
        override fun decodeLogicInBackGround(cmd: Int, retJson: JSONObject?) {
            super.decodeLogicInBackGround(cmd, retJson)
            var jsonDataObject = retJson?.optJSONObject("data")
            var dataArray: JSONArray? = null
            if (jsonDataObject != null) {
                dataArray = jsonDataObject.optJSONArray("group_list")
            }
            if (dataArray != null) {
                fanBaseList = mutableListOf()
                for (position in 0 until dataArray.length()) {
                    // Each slot goes to parseFrom as it is; a slot that is not an object comes
                    // through optJSONObject as null.
                    fanBaseList!!.add(FanBaseBean().parseFrom(dataArray.optJSONObject(position)))
                }
            }
        }
    }

    companion object FanBaseListRequester {
        fun requestFanBaseList(callback: ResultCallback<List<FanBaseBean>>?) {
            FanBaseListCallback(
                    callback,
                    LiveCommands.CDM_FAN_BASE_LIST,
                    "live/groupchat/get_group_list",
                    LiveBFanBaseReq::class.java,
                    LiveBFanBaseResp::class.java
            ).register().request(LiveBFanBaseReq())
        }

        class FanBaseListCallback(private val callback: ResultCallback<List<FanBaseBean>>?
                                  , cmd: Int, url: String, requestClass: Class<*>?, responseClass: Class<*>?): HttpApiHelper<HttpMessage, HttpResponsedMessage>(cmd, url, requestClass as Class<HttpMessage>?, responseClass as Class<HttpResponsedMessage>?) {
            override fun onFailure(message: HttpMessage, errorCode: Int, errorMessage: String?) {
                handleFailure(message as LiveBFanBaseReq, errorCode, errorMessage)
            }

            override fun onFinish(message: HttpMessage) {
                handleFinish(message as LiveBFanBaseReq)
            }

            override fun onSuccess(message: HttpMessage, response: HttpResponsedMessage) {
                handleSuccess(message as LiveBFanBaseReq, response as LiveBFanBaseResp)
            }

            fun handleSuccess(request: LiveBFanBaseReq, response: LiveBFanBaseResp?) {
                // Runs the helper's own success handling before notifying the caller.
                super.onSuccess(request, response)
                callback?.onSuccess(response?.fanBaseList)
            }

            fun handleFailure(request: LiveBFanBaseReq, errorCode: Int, errorMessage: String?) {
                super.onFailure(request, errorCode, errorMessage)
                // The error code is dropped: the caller receives null in its place, plus the
                // message.
                callback?.onFailure(null, errorMessage)
            }

            fun handleFinish(request: LiveBFanBaseReq) {
                // Pairs with the register() call in requestFanBaseList, detaching this helper once
                // the request has ended.
                unregister()
            }
        }
    }
}
