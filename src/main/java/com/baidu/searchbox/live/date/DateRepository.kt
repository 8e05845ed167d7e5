/*
 * Sends five POST requests through fetchData and turns each reply into a Result for an
 * OnDataLoaded callback. The five requests are joinSingleGroup, exitSingleGroup, the user-type
 * check, user-info completion and a two-guest follow-status query. Each method builds a parameter
 * map, calls fetchData with isPost = true, and passes a ResponseCallback whose parse hook turns a
 * successful body into a CommonResult through parseData. Its reply hook reports Success for a
 * non-null CommonResult and Error otherwise, so callers see one result shape whichever step
 * failed. The class keeps no state between calls.
 */
package com.baidu.searchbox.live.date

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.completeUserInfo
import com.baidu.searchbox.live.data.exitSingleGroupUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.guestFollowStatusUrl
import com.baidu.searchbox.live.data.joinSingleGroupUrl
import com.baidu.searchbox.live.data.judgeUserType
import com.baidu.searchbox.live.date.DateMiddleware.CommonResult
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class DateRepository {

    fun joinSingleGroup(roomId: String, anchorId: String, callback: OnDataLoaded<Result<CommonResult>>) {
        // Neither value is checked here, so empty ids are sent as they are.
        val map = mapOf<String, String>("room_id" to roomId, "author_uid" to anchorId)
        fetchData(joinSingleGroupUrl, map, object : ResponseCallback<CommonResult?> {
            override fun onNetResponse(res: NetResponse?, resData: CommonResult?) {
                // A null resData stands for every failure alike, so the Error carries only the
                // response code, which reads "null" when res itself is null.
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(
                        Exception("response Invalid, " +
                            "code = ${res?.responseCode}"))
                    )
                }
            }

            override fun onParseResponseInBackground(res: NetResponse?): CommonResult? {
                // parseData never returns null, so null here means only a missing or unsuccessful
                // response. A successful response with no decoded body is parsed as an empty
                // string, which JSONObject rejects, giving the -23 result.
                if (res != null && res.isSuccessful) {
                    return parseData(res.decodedResponseStr ?: "")
                }
                return null
            }
        }, isPost = true)
    }

    fun exitSingleGroup(roomId: String, anchorId: String, callback: OnDataLoaded<Result<CommonResult>>) {
        val map = mapOf<String, String>("room_id" to roomId, "author_uid" to anchorId)
        fetchData(exitSingleGroupUrl, map, object : ResponseCallback<CommonResult?> {
            override fun onNetResponse(res: NetResponse?, resData: CommonResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(
                        Exception("response Invalid, " +
                            "code = ${res?.responseCode}"))
                    )
                }
            }

            override fun onParseResponseInBackground(res: NetResponse?): CommonResult? {
                if (res != null && res.isSuccessful) {
                    return parseData(res.decodedResponseStr ?: "")
                }
                return null
            }
        }, isPost = true)
    }

    fun judgeUserType(callback: OnDataLoaded<Result<CommonResult>>) {
        // No parameters are needed, but the request still goes out as a POST with an empty map.
        fetchData(judgeUserType,
            emptyMap(),
            object : ResponseCallback<CommonResult?> {
                override fun onNetResponse(res: NetResponse?, resData: CommonResult?) {
                    if (resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(
                            Exception("response Invalid, " +
                                "code = ${res?.responseCode}"))
                        )
                    }
                }

                override fun onParseResponseInBackground(res: NetResponse?): CommonResult? {
                    if (res != null && res.isSuccessful) {
                        return parseData(res.decodedResponseStr ?: "")
                    }
                    return null
                }
            }, isPost = true)
    }

    fun completeUserInfo(sex: String, roomId: String, callback: OnDataLoaded<Result<CommonResult>>) {
        // edit_type is fixed to "1" on every call; only sex and roomId vary.
        val map = mapOf(
            "edit_type" to "1",
            "sex" to sex,
            "room_id" to roomId
        )

        fetchData(completeUserInfo, map, object : ResponseCallback<CommonResult?> {
            override fun onNetResponse(res: NetResponse?, resData: CommonResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(
                        Exception("response Invalid, " +
                            "code = ${res?.responseCode}"))
                    )
                }
            }

            override fun onParseResponseInBackground(res: NetResponse?): CommonResult? {
                if (res != null && res.isSuccessful) {
                    return parseData(res.decodedResponseStr ?: "")
                }
                return null
            }
        }, isPost = true)
    }

    fun getGuestFollowStatus(leftGuestId: String, rightGuestId: String,
                             callback: OnDataLoaded<Result<CommonResult>>) {
        // The ids are sent under guest_id1 and guest_id2 in left, right order, so swapping the
        // arguments swaps the keys they go under.
        val map = mapOf(
            "guest_id1" to leftGuestId,
            "guest_id2" to rightGuestId
        )
        fetchData(guestFollowStatusUrl, map, object : ResponseCallback<CommonResult?> {
            override fun onNetResponse(res: NetResponse?, resData: CommonResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(
                        Exception("response Invalid, " +
                            "code = ${res?.responseCode}"))
                    )
                }
            }

            override fun onParseResponseInBackground(res: NetResponse?): CommonResult? {
                if (res != null && res.isSuccessful) {
                    return parseData(res.decodedResponseStr ?: "")
                }
                return null
            }
        }, isPost = true)
    }

    /**
     * Reads errno and errmsg with org.json's opt getters, so a missing errno counts as 0 and a
     * missing errmsg becomes an empty string. Example: {"errno":0,"data":{"n":1}} gives
     * CommonResult({"n":1}, 0, ""), while {"errno":7,"errmsg":"x","data":{}} gives
     * CommonResult(null, 7, "x").
     */
    fun parseData(responseString: String): CommonResult {
        try {
            val json = JSONObject(responseString)
            val errno = json.optInt("errno")
            val errMsg = json.optString("errmsg")
            // With errno 0 but no data key, or a data value that is not an object, optJSONObject
            // yields null, so a success can still carry null data.
            val dataObj = if (errno == 0) {
                json.optJSONObject("data")
            } else {
                null
            }
            return CommonResult(dataObj, errno, errMsg)
        } catch (e: Exception) {
            return CommonResult(null, -23, e.message)
        }
    }
}
