/*
 * Runs the coupon network requests of a live room: the coupon list, receiving a coupon (full or
 * single form), the coupon pendant, buy info, an operator report, one coupon's status and a coupon
 * jump link. Each public request method first checks its own in-flight flag, then builds a string
 * parameter map and hands fetchData a ResponseCallback. In that callback,
 * onParseResponseInBackground turns the body into a model, mostly through parseData, which splits
 * errno, errmsg and data. onNetResponse then maps the outcome to Result.Success or Result.Error on
 * the caller's OnDataLoaded. Both callbacks clear the flag, and receiveCoupon and
 * receiveSingleCoupon share one flag, so only one receive request of either kind runs at a time.
 */
package com.baidu.searchbox.live.coupon.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.coupon.data.LiveBuyModel
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponListModel
import com.baidu.searchbox.live.coupon.data.LiveCouponParams.FetchCouponListInfoParams
import com.baidu.searchbox.live.coupon.data.LiveCouponParams.FetchCouponPendantParams
import com.baidu.searchbox.live.coupon.data.LiveCouponParams.FetchCouponStatusParams
import com.baidu.searchbox.live.coupon.data.LiveCouponParams.GetCouponJumpLinkParams
import com.baidu.searchbox.live.coupon.data.LiveCouponParams.ReceiveBuyParams
import com.baidu.searchbox.live.coupon.data.LiveCouponParams.ReceiveCouponParams
import com.baidu.searchbox.live.coupon.data.LiveCouponParams.ReceiverSingleCouponParams
import com.baidu.searchbox.live.coupon.data.LiveCouponParams.ReportCouponFinishParams
import com.baidu.searchbox.live.coupon.data.LiveCouponPendantListModel
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.couponListInfoUrl
import com.baidu.searchbox.live.data.couponOrGoodsJumpSchemeUrl
import com.baidu.searchbox.live.data.couponPendantInfo
import com.baidu.searchbox.live.data.liveReport
import com.baidu.searchbox.live.data.receiveCouponUrl
import com.baidu.searchbox.live.data.singleCouponInfoUrl
import com.baidu.searchbox.live.data.useInfo
import com.baidu.searchbox.live.data.bean.LiveOperatorMsgBean
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.DateTimeUtils
import org.json.JSONObject

/**
 * Holds only the in-flight flags, so one instance must be shared for the guards to cover every
 * caller.
 */
class LiveCouponListRepository {
    /**
     * Each flag blocks a repeat of one request kind while it is in flight; a call made while its
     * flag is true returns without ever invoking its callback. This one guards
     * fetchCouponListInfo.
     */
    var isRequestListIng = false
    /**
     * Guards fetchBuyInfo.
     */
    var isRequestUseIng = false
    /**
     * Guards sendLiveOperatorMsg.
     */
    var isRequestReportIng = false
    /**
     * Shared by receiveCoupon and receiveSingleCoupon, so a call to either is dropped while the
     * other is running.
     */
    var isRequestReceiveCouponIng = false
    /**
     * Guards requestCouponPendant; the next two guard fetchSingleCouponInfo and
     * fetchCouponJumpUrl.
     */
    var isRequestCouponPendant = false
    var isRequestCouponInfo = false
    var isFetchJumpUrl = false

    /**
     * Sends the room id, a fixed room_type of "0" and the coupon type as scene_type, and returns
     * the parsed coupon list.
     */
    fun fetchCouponListInfo(
        params: FetchCouponListInfoParams,
        callback: OnDataLoaded<Result<LiveCouponListModel>>
    ) {
        if (isRequestListIng) {
            return
        }
        // Set before the request goes out and cleared in both callbacks below, so later calls are
        // ignored until at least the parse step of this one has run.
        isRequestListIng = true
        fetchData(
            couponListInfoUrl,
            mapOf(
                "room_id" to params.roomId,
                "room_type" to "0",
                "scene_type" to params.couponType.toString()
            ),
            object : ResponseCallback<LiveCouponListModel> {
                override fun onParseResponseInBackground(response: NetResponse?): LiveCouponListModel? {
                    isRequestListIng = false
                    return if (response != null && response.isSuccessful) {
                        val parsedData = parseData(response.decodedResponseStr)
                        // The model is built even when errno is nonzero, because data is then null
                        // and the errno and errmsg are copied onto it. Example: body
                        // {"errno":5,"errmsg":"x"} gives a model from null data with errno 5 and
                        // errmsg "x", which still arrives as Result.Success, so callers must check
                        // errno.
                        LiveCouponListModel.toModel(parsedData?.data).apply {
                            errmsg = parsedData.errmsg ?: ""
                            errno = parsedData.errno
                        }
                    } else {
                        null
                    }
                }

                // Maps the outcome in three steps: a parsed model becomes Success, an unsuccessful
                // HTTP response becomes Error with its response code, and anything else, such as a
                // null response, becomes Error carrying netErrorCode.
                override fun onNetResponse(response: NetResponse?, resData: LiveCouponListModel?) {
                    isRequestListIng = false
                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else if (response != null && !response.isSuccessful) {
                        callback.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, code = ${response.responseCode}")))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, " + "net code = ${response?.netErrorCode}")))
                    }
                }
            },
            17,
            0x80,
            true
        )
    }

    /**
     * The room id goes out as article_id, with an empty string when it is null. The result is the
     * server errno itself rather than a model.
     */
    fun receiveCoupon(
        roomId: String?,
        params: ReceiveCouponParams,
        callback: OnDataLoaded<Result<Int>>
    ) {
        if (isRequestReceiveCouponIng) {
            return
        }
        isRequestReceiveCouponIng = true
        val map = mutableMapOf(
            "coupon_id" to params.itemInfo.couponId,
            "coupon_use_type" to params.itemInfo.couponUseType.toString(),
            "article_id" to (roomId ?: ""),
        ).apply {
            // For the "task_coupon" source the start and end times are sent as stored. For any
            // other source they are read as yyyy-MM-dd date strings and sent as the string form of
            // DateTimeUtils.getTimestamp.
            if (params.source == "task_coupon") {
                put("coupon_start_time", params.itemInfo.couponStartTime)
                put("coupon_end_time", params.itemInfo.couponEndTime)
            } else {
                put(
                    "coupon_start_time",
                    DateTimeUtils.getTimestamp(params.itemInfo.couponStartTime, "yyyy-MM-dd").toString()
                )
                put(
                    "coupon_end_time",
                    DateTimeUtils.getTimestamp(params.itemInfo.couponEndTime, "yyyy-MM-dd").toString()
                )
            }
        }
        fetchData(
            receiveCouponUrl,
            map,
            object : ResponseCallback<Int> {
                override fun onParseResponseInBackground(response: NetResponse?): Int? {
                    isRequestReceiveCouponIng = false
                    if (response != null && response.isSuccessful) {
                        // Reads errno and errmsg straight from the body instead of through
                        // parseData, so a nonzero errno with no data object is not turned into the
                        // -23 parse failure.
                        val result = JSONObject(response.decodedResponseStr)
                        val parsedData = ParsedData(
                            null,
                            result.optInt("errno"),
                            result.optString("errmsg")
                        )
                        // Stores the server errno in this response's netErrorCode; the fallback
                        // message in onNetResponse prints that field. Example: errno 230006 is not
                        // in the list below, so parsing returns null and the error reads
                        // "receiveCoupon Invalid, net code = 230006".
                        response.netErrorCode = parsedData.errno
                        // Only these errno values count as a handled receive result
                        if (parsedData.errno == 0 ||
                            parsedData.errno == 230000 ||
                            parsedData.errno == 230001 ||
                            parsedData.errno == 230002 ||
                            parsedData.errno == 230003 ||
                            parsedData.errno == 230004 ||
                            parsedData.errno == 230005 ||
                            parsedData.errno == 230007 ||
                            parsedData.errno == 291111
                        ) {
                            // Success and each listed business outcome both arrive as
                            // Result.Success holding the errno, so the caller tells them apart by
                            // value.
                            return parsedData.errno
                        }
                    }
                    return null
                }

                // Same three-way mapping as the list request, with a null resData meaning either a
                // failed HTTP call or an errno outside the accepted set.
                override fun onNetResponse(response: NetResponse?, resData: Int?) {
                    isRequestReceiveCouponIng = false
                    if (resData != null) {
                        callback.onDataLoaded(
                            Result.Success(resData)
                        )
                    } else if (response != null && !response.isSuccessful) {
                        callback.onDataLoaded(
                            Result.Error(
                                Exception(
                                    "receiveCoupon Invalid, code = ${response.responseCode}"
                                )
                            )
                        )
                    } else {
                        callback.onDataLoaded(
                            Result.Error(
                                Exception(
                                    "receiveCoupon Invalid, " + "net code = ${response?.netErrorCode}"
                                )
                            )
                        )
                    }
                }
            },
            17,
            0x81,
            true
        )
    }

    /**
     * Sends only the room id and returns the pendant list model.
     */
    fun requestCouponPendant(
        params: FetchCouponPendantParams,
        callback: OnDataLoaded<Result<LiveCouponPendantListModel>>
    ) {
        if (isRequestCouponPendant) {
            return
        }
        isRequestCouponPendant = true
        fetchData(
            couponPendantInfo,
            mapOf(
                "room_id" to params.roomId
            ),
            object : ResponseCallback<LiveCouponPendantListModel> {
                override fun onParseResponseInBackground(response: NetResponse?): LiveCouponPendantListModel? {
                    isRequestCouponPendant = false
                    return if (response != null && response.isSuccessful) {
                        val parsedData = parseData(response.decodedResponseStr)
                        // The errno, errmsg and data are passed separately, so the model's factory
                        // decides how a nonzero errno, where data is null, is represented.
                        LiveCouponPendantListModel.toModel(
                            parsedData.errno,
                            parsedData?.errmsg,
                            parsedData?.data
                        )
                    } else {
                        null
                    }
                }

                // Same mapping as the list request: model to Success, HTTP failure to Error with
                // response code, otherwise Error with netErrorCode.
                override fun onNetResponse(response: NetResponse?, resData: LiveCouponPendantListModel?) {
                    isRequestCouponPendant = false
                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else if (response != null && !response.isSuccessful) {
                        callback.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, code = ${response.responseCode}")))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, " + "net code = ${response?.netErrorCode}")))
                    }
                }
            },
            17,
            0x9B,
            true
        )
    }

    /**
     * Sends the room and coupon ids and returns the buy model, guarded by isRequestUseIng.
     */
    fun fetchBuyInfo(
        params: ReceiveBuyParams,
        callback: OnDataLoaded<Result<LiveBuyModel>>
    ) {
        if (isRequestUseIng) {
            return
        }
        isRequestUseIng = true
        fetchData(
            useInfo,
            mapOf(
                "room_id" to params.roomId,
                "coupon_id" to params.couponId
            ),
            object : ResponseCallback<LiveBuyModel> {
                override fun onParseResponseInBackground(response: NetResponse?): LiveBuyModel? {
                    isRequestUseIng = false
                    return if (response != null && response.isSuccessful) {
                        val parsedData = parseData(response.decodedResponseStr)
                        // Only data is passed on, which parseData sets to null for any nonzero
                        // errno or parse failure; what that yields depends on
                        // LiveBuyModel.toModel.
                        LiveBuyModel.toModel(parsedData.data)
                    } else {
                        null
                    }
                }

                override fun onNetResponse(response: NetResponse?, resData: LiveBuyModel?) {
                    isRequestUseIng = false
                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else if (response != null && !response.isSuccessful) {
                        callback.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, code = ${response.responseCode}")))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, " + "net code = ${response?.netErrorCode}")))
                    }
                }
            },
            17,
            0x9C,
            true
        )
    }

    /**
     * Sends the report built by request.toMap() and returns the operator message bean parsed from
     * the whole body.
     */
    fun sendLiveOperatorMsg(
        request: ReportCouponFinishParams,
        callback: OnDataLoaded<Result<LiveOperatorMsgBean>>
    ) {
        if (isRequestReportIng) {
            return
        }
        isRequestReportIng = true
        fetchData(
            liveReport,
            request.toMap(),
            object : ResponseCallback<LiveOperatorMsgBean> {
                override fun onParseResponseInBackground(response: NetResponse?): LiveOperatorMsgBean? {
                    isRequestReportIng = false
                    // A blank body is treated like a failed response, so no bean is built from it.
                    return if (response != null && response.isSuccessful && response.decodedResponseStr.isNotBlank()) {
                        LiveOperatorMsgBean().apply {
                            loadFromJSON(response.decodedResponseStr)
                        }
                    } else {
                        null
                    }
                }

                // Checks run in a different order from the other requests: an HTTP failure is
                // reported first, then a netErrorCode of 0 yields Success when a bean was parsed,
                // and any other netErrorCode yields an Error quoting it.
                override fun onNetResponse(response: NetResponse?, resData: LiveOperatorMsgBean?) {
                    isRequestReportIng = false
                    if (response != null && !response.isSuccessful) {
                        callback.onDataLoaded(Result.Error(Exception("LiveOperation Invalid, code = ${response.responseCode}")))
                    } else if (response != null && response.netErrorCode == 0) {
                        if (resData != null) {
                            callback.onDataLoaded(Result.Success(resData))
                        }
                    } else {
                        callback.onDataLoaded(
                            Result.Error(
                                Exception(
                                    "LiveOperation Invalid errorno, code = ${response?.netErrorCode}"
                                )
                            )
                        )
                    }
                }
            },
            17,
            104,
            true
        )
    }

    /**
     * Splits a response body into data, errno and errmsg. A missing errno reads as 0, and errno 0
     * requires a "data" object. Examples: {"errno":7,"errmsg":"busy"} gives data null, errno 7,
     * errmsg "busy"; {"errno":0} has no data object, so the thrown NullPointerException is caught
     * and gives errno -23; a body that is not JSON gives errno -23 with the parser's message.
     */
    fun parseData(responseString: String): ParsedData {
        return try {
            val result = JSONObject(responseString)
            val errno = result.optInt("errno")
            val errmsg = result.optString("errmsg")
            ParsedData(
                if (errno == 0) result.optJSONObject("data")
                    ?: throw NullPointerException() else null,
                errno,
                errmsg
            )
        } catch (e: Exception) {
            // Every parse failure collapses to errno -23 with no data, so callers cannot tell a
            // bad body from a missing data object.
            ParsedData(null, -23, e.message)
        }
    }

    /**
     * A reduced receive request that sends only article_id and coupon_id, with no times or use
     * type. It returns without invoking the callback when couponId is null, or while any receive
     * request holds the shared flag.
     */
    fun receiveSingleCoupon(
        params: ReceiverSingleCouponParams,
        onDataLoaded: OnDataLoaded<Result<Int>>
    ) {
        params.couponId ?: return
        if (isRequestReceiveCouponIng) {
            return
        }
        isRequestReceiveCouponIng = true
        fetchData(
                receiveCouponUrl,
                mapOf("article_id" to (params.roomId ?: ""), "coupon_id" to params.couponId),
                object : ResponseCallback<Int> {
                    override fun onParseResponseInBackground(response: NetResponse?): Int? {
                        isRequestReceiveCouponIng = false
                        if (response != null && response.isSuccessful) {
                            val result = JSONObject(response.decodedResponseStr)
                            val parsedData =
                                    ParsedData(null, result.optInt("errno"), result.optString("errmsg"))
                            // As in receiveCoupon, the errno is stored on the response so the
                            // fallback error message can show it when the errno is not in the
                            // accepted list below.
                            response.netErrorCode = parsedData.errno
                            // Only these errno values count as a handled receive result
                            if (parsedData.errno == 0 ||
                                    parsedData.errno == 230000 ||
                                    parsedData.errno == 230001 ||
                                    parsedData.errno == 230002 ||
                                    parsedData.errno == 230003 ||
                                    parsedData.errno == 230004 ||
                                    parsedData.errno == 230005 ||
                                    parsedData.errno == 230007 ||
                                    parsedData.errno == 291111
                            ) {
                                return parsedData.errno
                            }
                        }
                        return null
                    }

                    // Same outcome mapping as receiveCoupon: an accepted errno is Success, an HTTP
                    // failure reports the response code, and anything else reports netErrorCode.
                    override fun onNetResponse(response: NetResponse?, resData: Int?) {
                        isRequestReceiveCouponIng = false
                        if (resData != null) {
                            onDataLoaded.onDataLoaded(
                                    Result.Success(resData)
                            )
                        } else if (response != null && !response.isSuccessful) {
                            onDataLoaded.onDataLoaded(
                                    Result.Error(
                                            Exception(
                                                    "receiveCoupon Invalid, code = ${response.responseCode}"
                                            )
                                    )
                            )
                        } else {
                            onDataLoaded.onDataLoaded(
                                    Result.Error(
                                            Exception(
                                                    "receiveCoupon Invalid, " + "net code = ${response?.netErrorCode}"
                                            )
                                    )
                            )
                        }
                    }
                },
                17,
                0x81,
                true
        )
    }

    /**
     * Sends only the room id and returns one coupon's info parsed from the data object.
     */
    fun fetchSingleCouponInfo(
           params: FetchCouponStatusParams,
           onDataLoaded: OnDataLoaded<Result<LiveCouponItemInfo>>
    ) {
        if (isRequestCouponInfo) {
            return
        }
        isRequestCouponInfo = true
        fetchData(
            singleCouponInfoUrl,
                mapOf(
                        "room_id" to params.roomId
                ),
            object : ResponseCallback<LiveCouponItemInfo> {
                override fun onParseResponseInBackground(response: NetResponse?): LiveCouponItemInfo? {
                    isRequestCouponInfo = false
                    return if (response != null && response.isSuccessful) {
                        val parsedData = parseData(response.decodedResponseStr)
                        // Data is null whenever errno is nonzero or parsing failed, so what is
                        // delivered then depends on LiveCouponItemInfo.parseJson.
                        LiveCouponItemInfo.parseJson(parsedData?.data, true)
                    } else {
                        null
                    }
                }
                // Same three-way mapping as the list request.
                override fun onNetResponse(response: NetResponse?, resData: LiveCouponItemInfo?) {
                    isRequestCouponInfo = false
                    if (resData != null) {
                        onDataLoaded.onDataLoaded(Result.Success(resData))
                    } else if (response != null && !response.isSuccessful) {
                        onDataLoaded.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, code = ${response.responseCode}")))
                    } else {
                        onDataLoaded.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, " + "net code = ${response?.netErrorCode}")))
                    }
                }
            },
                17,
            0x97,
            true
        )
    }

    /**
     * Fetches a jump link for a coupon, with optType sent as its string form in "type". A null
     * couponId returns at once without invoking the callback.
     */
    fun fetchCouponJumpUrl(
        params: GetCouponJumpLinkParams,
        onDataLoaded: OnDataLoaded<Result<String>>
    ) {
        params.couponId?:return
            if (isFetchJumpUrl) {
                return
            }
            isFetchJumpUrl = true
            fetchData(
                    couponOrGoodsJumpSchemeUrl,
                    mapOf(
                            "coupon_id" to params.couponId,
                            "room_id" to params.roomId,
                            "type" to params.optType.toString()
                    ),
                    object : ResponseCallback<String> {
                        override fun onParseResponseInBackground(response: NetResponse?): String? {
                            isFetchJumpUrl = false
                            return if (response != null && response.isSuccessful) {
                                val parsedData = parseData(response.decodedResponseStr)
                                // Data is null for a nonzero errno, which gives null and so an
                                // Error. If a data object lacks "slink", optString gives an empty
                                // string, which is delivered as Success.
                                return parsedData?.data?.optString("slink")
                            } else {
                                null
                            }
                        }
                        // Same three-way mapping as the list request, so only a null link leads to
                        // an Error.
                        override fun onNetResponse(response: NetResponse?, resData: String?) {
                            isFetchJumpUrl = false
                            if (resData != null) {
                                onDataLoaded.onDataLoaded(Result.Success(resData))
                            } else if (response != null && !response.isSuccessful) {
                                onDataLoaded.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, code = ${response.responseCode}")))
                            } else {
                                onDataLoaded.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, " + "net code = ${response?.netErrorCode}")))
                            }
                        }
                    },
                    17,
                0x98,
                true
                )
    }
    /**
     * Result of splitting a body. In parseData, data is non-null only when errno is 0. The receive
     * methods build it with data always null and use only errno.
     */
    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)

}
