/*
 * Sends the YY money-exchange request, parses the JSON reply into a LiveYYChangeModel and reports
 * it through the callback as a Result. One flag blocks overlapping requests: it is set before
 * fetchData and cleared both in the background parse and in the response callback. parseData
 * splits the raw body into errno, errmsg and the data object, and toModel then reads that object.
 */
package com.baidu.searchbox.live.yy.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.yYChangeUrl
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.yy.LiveYYMoneyChangeParams
import org.json.JSONObject

/**
 * YY钻石vs金币兑换
 */
class LiveYYChangeRepository {

    var isRequestListIng: Boolean = false

    /**
     * YY钻石vs金币兑换
     */
    fun yyChangeInfo(params: LiveYYMoneyChangeParams.MoneyChangeParams, callback: OnDataLoaded<Result<LiveYYChangeModel>>) {
        // A call made while another is in flight returns at once, and its callback is never
        // invoked.
        if (isRequestListIng) {
            return
        }
        isRequestListIng = true

        fetchData(
            yYChangeUrl, mapOf("mock" to ""),
            object : ResponseCallback<LiveYYChangeModel> {

                override fun onParseResponseInBackground(res: NetResponse?): LiveYYChangeModel? {
                    isRequestListIng = false
                    return if (res != null && res.isSuccessful) {
                        // A non-zero errno, a missing data object or invalid JSON all leave
                        // dataObj null, so toModel returns a model with status 0. The caller still
                        // gets Success, but hasChangeSuccess is false.
                        val parsed = parseData(res.decodedResponseStr)
                        val dataObj = parsed?.data
                        LiveYYChangeModel.toModel(dataObj)
                    } else {
                        null
                    }
                }

                override fun onNetResponse(res: NetResponse?, resData: LiveYYChangeModel?) {
                    isRequestListIng = false
                    when {
                        resData != null -> {
                            callback.onDataLoaded(Result.Success(resData))
                        }
                        // A null model with an unsuccessful response reports its HTTP code; any
                        // other case, such as a null response, reports the network error code.
                        res != null && !res.isSuccessful -> {
                            callback.onDataLoaded(
                                Result.Error(
                                    Exception("fetchCouponListInfo Invalid, code = ${res.responseCode}")
                                )
                            )
                        }
                        else -> {
                            callback.onDataLoaded(
                                Result.Error(
                                    Exception("fetchCouponListInfo Invalid, net code = ${res?.netErrorCode}")
                                )
                            )
                        }
                    }
                }
            },
            17,
            168,
            true
        )
    }

    fun parseData(responseString: String): ParsedData? {
        return try {
            val rootObj = JSONObject(responseString)
            val errno = rootObj.optInt("errno")
            val errmsg = rootObj.optString("errmsg")
            val dataObj = if (errno == 0) rootObj.optJSONObject("data")
                ?: throw NullPointerException() else null
            ParsedData(dataObj, errno, errmsg)
        } catch (e: Exception) {
            ParsedData(null, -23, e.message)
        }
    }

    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)
}
