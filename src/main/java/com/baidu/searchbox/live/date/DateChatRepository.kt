/*
 * Sends the dating-chat requests (apply, cancel apply, accept invite, task report) as POSTs
 * through fetchData and turns each reply into a Result for the caller. Each request method builds
 * a flat map of string parameters, then passes a ResponseCallback whose background step hands the
 * decoded body to parseData only when the response is successful. The foreground step reports
 * Result.Success with the parsed CommonResult, or Result.Error carrying the response code when
 * nothing was parsed. The class keeps no state of its own.
 */
package com.baidu.searchbox.live.date

import com.baidu.android.imsdk.account.AccountManager
import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.dateAcceptInviteUrl
import com.baidu.searchbox.live.data.dateApplyUrl
import com.baidu.searchbox.live.data.dateCancelApplyUrl
import com.baidu.searchbox.live.data.dateTaskUpUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class DateChatRepository {
    /**
     * The bim_uk value here is read from AccountManager for the app context rather than passed in,
     * unlike acceptInvite, which takes it from the caller.
     */
    fun applyChat(roomId: String, isFree: String, price: String, callback: OnDataLoaded<Result<DateMiddleware.CommonResult>>) {
        val binUk = AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString()
        val params = mapOf("room_id" to roomId, "is_free" to isFree, "price" to price, "bim_uk" to binUk, "source" to "media_date")
        fetchData(dateApplyUrl, params, object : ResponseCallback<DateMiddleware.CommonResult> {
            override fun onParseResponseInBackground(res: NetResponse?): DateMiddleware.CommonResult? {
                // A null or unsuccessful response skips parsing and yields null, which
                // onNetResponse turns into an error; a null body is parsed as the empty string,
                // which JSONObject rejects, so parseData returns its errno -23 result.
                return if (res?.isSuccessful() == true) {
                    parseData(res.decodedResponseStr ?: "")
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: DateMiddleware.CommonResult?) {
                // parseData never returns null, so resData is null only when the response was not
                // successful; a reply whose errno is not 0 still arrives as Result.Success,
                // leaving the caller to check errno.
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // res may itself be null, in which case the message reads code = null.
                    callback.onDataLoaded(Result.Error(Exception("response Invalid, code = ${res?.responseCode}")))
                }
            }
        }, isPost = true)
    }

    fun cancelApply(roomId: String, orderId: String, callback: OnDataLoaded<Result<DateMiddleware.CommonResult>>) {
        val binUk = AccountManager.getUK(LiveSdkRuntime.getAppContext()).toString()
        val params = mapOf("room_id" to roomId, "order_id" to orderId, "bim_uk" to binUk, "source" to "media_date")
        fetchData(dateCancelApplyUrl, params, object : ResponseCallback<DateMiddleware.CommonResult> {
            override fun onParseResponseInBackground(res: NetResponse?): DateMiddleware.CommonResult? {
                return if (res?.isSuccessful() == true) {
                    parseData(res.decodedResponseStr ?: "")
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: DateMiddleware.CommonResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("response Invalid, code = ${res?.responseCode}")))
                }
            }
        }, isPost = true)
    }

    fun acceptInvite(roomId: String, isFree: String, price: String, binUk: String, callback: OnDataLoaded<Result<DateMiddleware.CommonResult>>) {
        // bim_uk is whatever the caller supplies here, not the value from AccountManager.
        val params = mapOf("room_id" to roomId, "is_free" to isFree, "price" to price, "source" to "media_date", "bim_uk" to binUk)
        fetchData(dateAcceptInviteUrl, params, object : ResponseCallback<DateMiddleware.CommonResult> {
            override fun onParseResponseInBackground(res: NetResponse?): DateMiddleware.CommonResult? {
                return if (res?.isSuccessful() == true) {
                    parseData(res.decodedResponseStr ?: "")
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: DateMiddleware.CommonResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("response Invalid, code = ${res?.responseCode}")))
                }
            }
        }, isPost = true)
    }

    fun datingTaskUp(roomId: String, method: String, orderId: String, activityId: String,
                     callback: OnDataLoaded<Result<DateMiddleware.CommonResult>>) {
        // Unlike the other requests, this map carries neither bim_uk nor source.
        val params = mapOf("room_id" to roomId, "method" to method, "order_id" to orderId, "activity_id" to activityId)
        fetchData(dateTaskUpUrl, params, object : ResponseCallback<DateMiddleware.CommonResult> {
            override fun onParseResponseInBackground(res: NetResponse?): DateMiddleware.CommonResult? {
                return if (res?.isSuccessful() == true) {
                    parseData(res.decodedResponseStr ?: "")
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: DateMiddleware.CommonResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("response Invalid, code = ${res?.responseCode}")))
                }
            }
        }, isPost = true)
    }

    /**
     * Copies errno and errmsg from the JSON body and keeps the data object only when errno is 0. A
     * missing errno reads as 0 through optInt, so a body holding only a data object counts as
     * success, and a missing errmsg becomes the empty string. Example: a body with errno 5, errmsg
     * "x" and a data object gives data = null, errno = 5, errmsg = "x".
     */
    fun parseData(responseString: String): DateMiddleware.CommonResult {
        return try {
            val jsonObject = JSONObject(responseString)
            val errorNo = jsonObject.optInt("errno")
            val errorMsg = jsonObject.optString("errmsg")
            val data = if (errorNo == 0) {
                jsonObject.optJSONObject("data")
            } else null
            DateMiddleware.CommonResult(data = data, errno = errorNo, errmsg = errorMsg)
        } catch (e: Exception) {
            // Any parse failure, such as an empty or non-JSON body, becomes a result with errno
            // -23 and the exception message, so this method never throws.
            DateMiddleware.CommonResult(data = null, errno = -23, errmsg = e.message)
        }
    }
}
