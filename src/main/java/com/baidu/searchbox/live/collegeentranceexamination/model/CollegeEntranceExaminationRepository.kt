/*
 * Wraps the two color-barrage network requests, each sending propsType "1" through fetchData.
 * onParseResponseInBackground turns the raw response into a value: the query gives the remaining
 * balance, and the consume gives whether the server reported success. onNetResponse then wraps
 * that value in Result.Success or Result.Error for the caller's OnDataLoaded.
 */
package com.baidu.searchbox.live.collegeentranceexamination.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.collegeEntranceExaminationColorBarrageUrl
import com.baidu.searchbox.live.data.consumeCollegeEntranceExaminationColorBarrageUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class CollegeEntranceExaminationRepository {

    fun fetchColorBarrageQuery(
        callback: OnDataLoaded<Result<Int>>
    ) {
        val map = mapOf(
            "propsType" to "1"
        )

        fetchData(
            collegeEntranceExaminationColorBarrageUrl,
            map,
            object : ResponseCallback<Int> {
                // Every failure path yields 0, not an error. For example,
                // {"errno":0,"data":{"is_have":1,"balance":3}} gives 3, is_have 0 gives 0, and
                // errno 5 gives 0. A missing errno reads as 0 and counts as success.
                override fun onParseResponseInBackground(res: NetResponse?): Int {
                    return if (res != null && res.isSuccessful()) {
                        // 转json对象解析
                        val json = JSONObject(res.decodedResponseStr)
                        val errno = json.optInt("errno")
                        val errMsg = json.optString("errmsg")
                        val data = if (errno == 0) {
                            json.optJSONObject("data")
                        } else {
                            null
                        }
                        if (data == null) {
                            0
                        } else {
                            if (data.optInt("is_have") == 1) {
                                data.optInt("balance")
                            } else {
                                0
                            }
                        }

                    } else {
                        0
                    }
                }

                override fun onNetResponse(res: NetResponse?, resData: Int?) {
                    // Success needs a successful response and a non-null parsed value. Otherwise
                    // the Error message carries the response code, or the text null when there is
                    // no response.
                    if (res != null && res.isSuccessful() && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchColorBarrageQuery Invalid, code =" + res?.responseCode)))
                    }
                }
            },
            17,
            172,
            true
        )
    }

    fun fetchColorBarrageConsume(
        callback: OnDataLoaded<Result<Boolean>>
    ) {
        val map = mapOf(
            "propsType" to "1"
        )

        fetchData(
            consumeCollegeEntranceExaminationColorBarrageUrl,
            map,
            object : ResponseCallback<Boolean> {
                override fun onParseResponseInBackground(res: NetResponse?): Boolean {
                    return if (res != null && res.isSuccessful()) {
                        // 转json对象解析
                        val json = JSONObject(res.decodedResponseStr)
                        val errno = json.optInt("errno")
                        // Unlike the query, success here is errno exactly 1. So {"errno":1} gives
                        // true, while {"errno":0} or a missing errno gives false.
                        errno == 1
                    } else {
                        false
                    }
                }

                override fun onNetResponse(res: NetResponse?, resData: Boolean?) {
                    // Same wrapping as the query: a false parse result still arrives as
                    // Success(false). Error is used only when the response itself failed.
                    if (res != null && res.isSuccessful() && resData != null) {
                        callback.onDataLoaded(Result.Success(resData))
                    } else {
                        callback.onDataLoaded(Result.Error(Exception("fetchColorBarrageConsume Invalid, code =" + res?.responseCode)))
                    }
                }
            },
            17,
            173,
            true
        )
    }

}
