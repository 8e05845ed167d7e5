/*
 * Wraps three coupon endpoints (list lookup, single-coupon receive, receiveGaokaoeCoupon's
 * receive) in calls that post a parameter map through fetchData and report back through an
 * OnDataLoaded callback as Result.Success or Result.Error. Each request first parses the raw
 * response in onParseResponseInBackground, then onNetResponse turns the parsed value or the
 * NetResponse state into a Result. The three public flags are the only shared state: each blocks a
 * second call of its own request until one of its callbacks clears it. parseData is shared by all
 * three paths and turns the JSON envelope into ParsedData.
 */
package com.baidu.searchbox.live.consult.coupon.model

import android.text.TextUtils
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponListModel
import com.baidu.searchbox.live.consult.coupon.data.LiveConsultCouponParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.consultCouponListInfoUrl
import com.baidu.searchbox.live.data.consultReceiveCouponUrl
import com.baidu.searchbox.live.data.consultReceiveGaokaoCouponUrl
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LiveConsultCouponListRepository {

    /**
     * The receive methods return a ParsedData as success only when its errno is one of these eight
     * codes, so any new server code must be added to both whitelists to reach callers as data.
     */
    companion object {
        // 领取优惠券错误码
        const val RECEIVE_COUPON_STUATUS_SUCCESS = 0 // 成功领取优惠券
        const val RECEIVE_COUPON_STUATUS_ACTIVITY_NOT_STAR = 280003 // 优惠券活动未开始
        const val RECEIVE_COUPON_STUATUS_ACTIVITY_ALREADY_END = 280004 // 优惠券已结束，谢谢参与
        const val RECEIVE_COUPON_STUATUS_COUNTING_DOWN = 280005 // 倒计时中
        const val RECEIVE_COUPON_STUATUS_DUPLICATE_TAKE_COUPON = 280006 // 重复领取优惠券
        const val RECEIVE_COUPON_STUATUS_COUPON_EMPTY_STOCK = 280007 // 优惠券库存不足
        const val RECEIVE_COUPON_STUATUS_TAKE_COUPON_TYPE_ERROR = 280008 // 优惠券类型错误
        const val RECEIVE_COUPON_STUATUS_SYSTEM_BUSY = 280009 // 系统繁忙
    }

    /**
     * Set before fetchData and cleared in both callbacks, so a repeat call made while a request is
     * pending returns at once and never calls its callback.
     */
    var isRequestListIng = false
    var isRequestReceiveCouponIng = false
    var isRequestReceiveGaokaoCouponIng = false

    fun fetchCouponListInfo(paramsConsult: LiveConsultCouponParams.ConsultFetchCouponListInfoParams,
                            callback: OnDataLoaded<Result<LiveConsultCouponListModel>>) {
        if (isRequestListIng) {
            return
        }
        isRequestListIng = true

        // TextUtils.isEmpty is true for null or "", so a blank coupon_id sends only price, e.g.
        // {"price": payPrice}; otherwise both keys are sent.
        val map = if (TextUtils.isEmpty(paramsConsult.coupon_id)) mapOf("price" to paramsConsult.payPrice) else mapOf("price" to paramsConsult.payPrice, "coupon_id" to paramsConsult.coupon_id)
        fetchData(consultCouponListInfoUrl, map, object : ResponseCallback<LiveConsultCouponListModel> {

            override fun onParseResponseInBackground(res: NetResponse?): LiveConsultCouponListModel? {
                isRequestListIng = false
                if (res != null && res.isSuccessful) {
                    val data = parseData(res.decodedResponseStr)
                    // data?.data is null whenever errno is not 0, because parseData keeps the data
                    // object only on errno 0.
                    return LiveConsultCouponListModel.toModel(data?.data)
                } else {
                    return null
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveConsultCouponListModel?) {
                isRequestListIng = false
                // A parsed model wins; otherwise an HTTP failure reports the response code, and
                // anything else (no response, or a successful response that gave no model) reports
                // netErrorCode.
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    callback.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, code = ${res.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("fetchCouponListInfo Invalid, net code = ${res?.netErrorCode}")))
                }
            }
        }, 17,
                153, true)
    }

    fun receiveSingleCoupon(paramsConsult: LiveConsultCouponParams.ConsultReceiverSingleCouponParams,
                            onDataLoaded: OnDataLoaded<Result<ParsedData>>) {
        // A null roomId ends the call silently, with no callback and the flag left unset.
        paramsConsult.roomId ?: return

        if (isRequestReceiveCouponIng) return

        isRequestReceiveCouponIng = true
        val map = mapOf("room_id" to paramsConsult.roomId)

        fetchData(consultReceiveCouponUrl, map, object : ResponseCallback<ParsedData> {

            override fun onParseResponseInBackground(res: NetResponse?): ParsedData? {
                isRequestReceiveCouponIng = false

                if (res != null && res.isSuccessful) {
                    val json = try { JSONObject(res.decodedResponseStr) } catch (e: Exception) { JSONObject() }
                    json.optInt("errno")
                    json.optString("errmsg")

                    val data = parseData(res.decodedResponseStr)
                    // Copying errno into netErrorCode lets onNetResponse report it: errno 12345 is
                    // not whitelisted, so null is returned, res is successful, and the callback
                    // gets "receiveCoupon Invalid, net code = 12345".
                    res.netErrorCode = data.errno
                    // Business codes such as 280006 still count as success here, so the caller
                    // receives ParsedData with errno 280006 and null data and must branch on errno
                    // itself.
                    return if (data.errno == RECEIVE_COUPON_STUATUS_SUCCESS ||
                            data.errno == RECEIVE_COUPON_STUATUS_ACTIVITY_NOT_STAR ||
                            data.errno == RECEIVE_COUPON_STUATUS_ACTIVITY_ALREADY_END ||
                            data.errno == RECEIVE_COUPON_STUATUS_COUNTING_DOWN ||
                            data.errno == RECEIVE_COUPON_STUATUS_DUPLICATE_TAKE_COUPON ||
                            data.errno == RECEIVE_COUPON_STUATUS_COUPON_EMPTY_STOCK ||
                            data.errno == RECEIVE_COUPON_STUATUS_TAKE_COUPON_TYPE_ERROR ||
                            data.errno == RECEIVE_COUPON_STUATUS_SYSTEM_BUSY) {
                        data
                    } else {
                        null
                    }
                } else {
                    return null
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: ParsedData?) {
                isRequestReceiveCouponIng = false

                // Same three-way choice as the list request: parsed data, then HTTP response code,
                // then the netErrorCode set during parsing.
                if (resData != null) {
                    onDataLoaded.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    onDataLoaded.onDataLoaded(Result.Error(java.lang.Exception("receiveCoupon Invalid, code = ${res.responseCode}")))
                } else {
                    onDataLoaded.onDataLoaded(Result.Error(java.lang.Exception("receiveCoupon Invalid, net code = ${res?.netErrorCode}")))
                }
            }
        }, 17,
                154, true)

    }

    /**
     * Follows receiveSingleCoupon step for step but sends coupon_id instead of room_id, posts to
     * its own URL and uses its own in-flight flag, so both receive requests can run at the same
     * time.
     */
    fun receiveGaokaoeCoupon(paramsConsult: LiveConsultCouponParams.ConsultReceiverGaokaoCouponParams,
                             onDataLoaded: OnDataLoaded<Result<ParsedData>>) {
        // A null couponId returns without a callback and without setting the flag.
        paramsConsult.couponId ?: return

        if (isRequestReceiveGaokaoCouponIng) return

        isRequestReceiveGaokaoCouponIng = true
        val map = mapOf("coupon_id" to paramsConsult.couponId)

        fetchData(consultReceiveGaokaoCouponUrl, map, object : ResponseCallback<ParsedData> {

            override fun onParseResponseInBackground(res: NetResponse?): ParsedData? {
                isRequestReceiveGaokaoCouponIng = false

                if (res != null && res.isSuccessful) {
                    val json = try { JSONObject(res.decodedResponseStr) } catch (e: Exception) { JSONObject() }
                    json.optInt("errno")
                    json.optString("errmsg")

                    val data = parseData(res.decodedResponseStr)
                    // As in receiveSingleCoupon, errno is kept on the response so a rejected code
                    // shows up in the error message.
                    res.netErrorCode = data.errno
                    return if (data.errno == RECEIVE_COUPON_STUATUS_SUCCESS ||
                            data.errno == RECEIVE_COUPON_STUATUS_ACTIVITY_NOT_STAR ||
                            data.errno == RECEIVE_COUPON_STUATUS_ACTIVITY_ALREADY_END ||
                            data.errno == RECEIVE_COUPON_STUATUS_COUNTING_DOWN ||
                            data.errno == RECEIVE_COUPON_STUATUS_DUPLICATE_TAKE_COUPON ||
                            data.errno == RECEIVE_COUPON_STUATUS_COUPON_EMPTY_STOCK ||
                            data.errno == RECEIVE_COUPON_STUATUS_TAKE_COUPON_TYPE_ERROR ||
                            data.errno == RECEIVE_COUPON_STUATUS_SYSTEM_BUSY) {
                        data
                    } else {
                        null
                    }
                } else {
                    return null
                }
            }

            override fun onNetResponse(res: NetResponse?, resData: ParsedData?) {
                isRequestReceiveGaokaoCouponIng = false

                if (resData != null) {
                    onDataLoaded.onDataLoaded(Result.Success(resData))
                } else if (res != null && !res.isSuccessful) {
                    onDataLoaded.onDataLoaded(Result.Error(java.lang.Exception("receiveCoupon Invalid, code = ${res.responseCode}")))
                } else {
                    onDataLoaded.onDataLoaded(Result.Error(java.lang.Exception("receiveCoupon Invalid, net code = ${res?.netErrorCode}")))
                }
            }
        }, 17,
                169, true)

    }

    /**
     * Never throws: well-formed JSON yields its errno and errmsg (optInt gives 0 and optString
     * gives "" when a key is absent), while a parse exception yields no data, errno -23 and the
     * exception message.
     */
    fun parseData(responseString: String): ParsedData {
        // The parsing may throw exceptions.
        try {
            val json = JSONObject(responseString)
            val errno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            // Because a missing errno reads as 0, a body without errno is treated as success and
            // its data object is kept.
            val data = if (errno == 0) json.optJSONObject("data") else null
            return ParsedData(data, errno, errmsg)
        } catch (e: Exception) {
            // -23 is outside the receive whitelist, so a body that cannot be parsed ends as an
            // error reporting net code -23.
            return ParsedData(null, -23, e.message)
        }
    }

    /**
     * data is non-null only when errno is 0; errmsg may be null only on the exception path.
     */
    data class ParsedData(val data: JSONObject?, val errno: Int, val errmsg: String?)
}
