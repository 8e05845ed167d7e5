/*
 * Sends paid-live payment and pay-detail requests through fetchData and turns each response into a
 * typed result for the caller. The response JSON is parsed in the background callback by the
 * shared parseData, and errno and errmsg are copied onto the built object. The response callback
 * then delivers Success or Error. Each request kind has its own busy flag, so a payment request
 * and a detail request can run at the same time, but a repeat of the same kind is dropped.
 */
package com.baidu.searchbox.live.component.paylive.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.component.paylive.PayLivePaymentParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.livePayment
import com.baidu.searchbox.live.data.livePaymentDetail
import com.baidu.searchbox.live.data.pojo.LivePayServiceInfo
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LivePayLivePaymentRepository {
    /**
     * Set before a payment request and cleared in both callbacks. While it is true, further
     * livePayment calls return at once and their callback is never invoked.
     */
    var isRequestPayIng = false

    var isRequestPayDetailIng = false

    fun livePayment(params: PayLivePaymentParams.LivePayment, callback: OnDataLoaded<Result<LivePaymentModel>>) {
        if (isRequestPayIng) {
            return
        }
        isRequestPayIng = true
        // total_fee is sent as a string, so 100L becomes "100".
        fetchData(
            livePayment,
            mapOf(
                "room_id" to params.room_id,
                "total_fee" to params.total_fee.toString()
            ),
            object : ResponseCallback<LivePaymentModel> {
                override fun onParseResponseInBackground(res: NetResponse?): LivePaymentModel? {
                    isRequestPayIng = false
                    if (res != null && res.isSuccessful) {
                        // When errno is nonzero, data is null and toModel receives null. The
                        // returned model is non-null, so a server error still reaches the caller
                        // as Success carrying that errno and errmsg.
                        val (data, errno, errmsg) = parseData(res.decodedResponseStr)
                        val livePaymentModel = LivePaymentModel.toModel(data)
                        livePaymentModel.errno = errno
                        livePaymentModel.errmsg = errmsg
                        return livePaymentModel
                    }
                    // A null or unsuccessful response yields null here, which sends onNetResponse
                    // into one of its Error branches.
                    return null
                }

                override fun onNetResponse(res: NetResponse?, resData: LivePaymentModel?) {
                    isRequestPayIng = false
                    // Branch order matters: parsed data wins. Otherwise an HTTP failure reports
                    // responseCode, and any other case reports netErrorCode, which prints as null
                    // when res is null.
                    when {
                        resData != null -> callback.onDataLoaded(Result.Success(resData))
                        res != null && !res.isSuccessful -> callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, code = ${res.responseCode}")))
                        else -> callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, net code = ${res?.netErrorCode}")))
                    }
                }

            },
            17,
            174,
            true
        )

    }

    /**
     * 请求收费直播详情
     */
    fun livePaymentDetail(
        params: PayLivePaymentParams.RequestPayLiveDetail,
        callback: OnDataLoaded<Result<LivePayServiceInfo.LivePayInfo>>
    ) {
        // Uses its own flag, separate from isRequestPayIng, so only duplicate detail requests are
        // dropped.
        if (isRequestPayDetailIng) {
            return
        }
        isRequestPayDetailIng = true
        fetchData(
            livePaymentDetail,
            mapOf(
                "room_id" to params.room_id
            ),
            object : ResponseCallback<LivePayServiceInfo.LivePayInfo> {
                override fun onParseResponseInBackground(res: NetResponse?): LivePayServiceInfo.LivePayInfo? {
                    isRequestPayDetailIng = false
                    if (res != null && res.isSuccessful) {
                        val (data, errno, errmsg) = parseData(res.decodedResponseStr)
                        val livePayInfo = LivePayServiceInfo.LivePayInfo()
                        // The info is built empty and then filled from data, which is null
                        // whenever errno is nonzero.
                        livePayInfo.loadFromJSON(data)
                        livePayInfo.errno = errno
                        livePayInfo.errmsg = errmsg
                        return livePayInfo
                    }
                    return null
                }

                override fun onNetResponse(res: NetResponse?, resData: LivePayServiceInfo.LivePayInfo?) {
                    isRequestPayDetailIng = false
                    when {
                        resData != null -> callback.onDataLoaded(Result.Success(resData))
                        res != null && !res.isSuccessful -> callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, code = ${res.responseCode}")))
                        else -> callback.onDataLoaded(Result.Error(Exception("fetchRankListInfo Invalid, net code = ${res?.netErrorCode}")))
                    }
                }

            },
            17,
            175,
            true
        )
    }


    /**
     * errno defaults to 0 when absent. For example, {"errno":0,"data":{…}} gives (data, 0, ""),
     * and {"errno":5,"errmsg":"x"} gives (null, 5, "x"). Errno 0 without a data object throws, as
     * does unparsable text, and both end in the catch with errno -23.
     */
    fun parseData(responseString: String): ParsedData {
        return try {
            val jsonObject = JSONObject(responseString)
            val errno = jsonObject.optInt("errno")
            val errmsg = jsonObject.optString("errmsg")
            if (errno == 0) {
                val data = jsonObject.optJSONObject("data") ?: throw NullPointerException()
                ParsedData(data, errno, errmsg)
            } else {
                ParsedData(null, errno, errmsg)
            }
        } catch (e: Exception) {
            ParsedData(null, -23, e.message)
        }
    }

    /**
     * Destructured by both callbacks as (data, errno, errmsg). data is non-null only when errno is
     * 0.
     */
    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)
}
