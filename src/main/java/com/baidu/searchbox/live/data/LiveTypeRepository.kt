/*
 * Asks for a room's type with a GET request and delivers either LiveTypeData or an error through
 * OnDataLoaded.
 */
package com.baidu.searchbox.live.data

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.pojo.LiveTypeData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

/**
 * Asks the live server what kind of room a room is (its template info).
 */
class LiveTypeRepository {

    fun fetchLiveType(roomId: String, callback: OnDataLoaded<Result<LiveTypeData>>) {
        fetchData(liveTypeUrl, mapOf("room_id" to roomId), object : ResponseCallback<LiveTypeData> {
            override fun onParseResponseInBackground(res: NetResponse?): LiveTypeData? {
                // The body is parsed off the main thread; a failed call, an empty body, a non-zero
                // errno or a missing data object each give null.
                if (res == null || !res.isSuccessful || res.decodedResponseStr.isNullOrEmpty()) {
                    return null
                }
                val json = JSONObject(res.decodedResponseStr)
                if (json.optInt("errno") != 0) {
                    return null
                }
                val data = json.optJSONObject("data") ?: return null
                return LiveTypeData().apply { loadFromJSON(data) }
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveTypeData?) {
                // A null result from parsing becomes an error that names the response code, or
                // "null" when no response came.
                if (resData == null) {
                    callback.onDataLoaded(Result.Error(Exception("fetchLiveType Invalid, code = ${res?.responseCode}")))
                } else {
                    callback.onDataLoaded(Result.Success(resData))
                }
            }
        }, 17, 0, false)
    }
}
