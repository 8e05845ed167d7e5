/*
 * Sends a pay-rule request with the params mapped to snake_case keys and turns the reply into a
 * Result for the caller. A flag blocks a second request while one is outstanding, and such a call
 * returns without ever invoking the callback. The body is parsed into a model in the background
 * callback, then onNetResponse reports Success when a model exists and an Error otherwise.
 */
package com.baidu.searchbox.live.payrule.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.payRuleInfo
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.payrule.data.LivePayRuleModel
import com.baidu.searchbox.live.payrule.data.LivePayRuleParams
import org.json.JSONObject

class LivePayRuleRepository() {
    var isRequestListIng = false

    fun fetchPayRuleInfo(params: LivePayRuleParams.FetchPayRuleInfoParams, callback: OnDataLoaded<Result<LivePayRuleModel>>) {
        if (isRequestListIng) {
            return
        }
        isRequestListIng = true
        val paramsData = mapOf(
                "anchor_id" to params.anchorId,
                "buyer_type" to params.buyerType,
                "source" to params.source,
                "room_id" to params.roomId)
        fetchData(payRuleInfo,
                paramsData,
                object : ResponseCallback<LivePayRuleModel> {
                    override fun onParseResponseInBackground(res: NetResponse?): LivePayRuleModel? {
                        // The flag is cleared in both callbacks, so a new request can start as
                        // soon as the body has been parsed.
                        isRequestListIng = false
                        return if (res != null && res.isSuccessful) {
                            val resData = parseData(res.decodedResponseStr)
                            // When errno is non-zero, data is null and toModel returns a default
                            // model whose status is 0.
                            return LivePayRuleModel.toModel(resData.data)
                        } else {
                            null
                        }
                    }

                    override fun onNetResponse(res: NetResponse?, resData: LivePayRuleModel?) {
                        isRequestListIng = false
                        if (resData != null) {
                            callback.onDataLoaded(Result.Success(resData))
                        } else if (res != null && !res.isSuccessful) {
                            callback.onDataLoaded(Result.Error(Exception("fetchPayRuleInfo Invalid, code = ${res.responseCode}")))
                        } else {
                            callback.onDataLoaded(Result.Error(Exception("fetchPayRuleInfo Invalid, net code = ${res?.netErrorCode}")))
                        }
                    }
                },
                17,
                218,
                true
        )
    }

    /**
     * 解析返回的data对象
     */
    fun parseData(responseString: String): ParsedData {
        return try {
            val obj = JSONObject(responseString)
            val errno = obj.optInt("errno")
            val errmsg = obj.optString("errmsg")
            // With errno 0 but no data object, the non-null assertion throws and the catch returns
            // errno -23.
            val dataObj: JSONObject? = if (errno == 0) obj.optJSONObject("data")!! else null
            ParsedData(dataObj, errno, errmsg)
        } catch (e: Exception) {
            ParsedData(null, -23, e.message)
        }
    }

    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)
}
