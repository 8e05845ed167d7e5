/*
 * Joins or leaves a fans group for a user in a live room and reports the outcome as a Result of
 * LiveJoinFansGroupResult. joinFansGroup and exitFansGroup send the same four parameters and
 * differ only in their endpoint. joinFansGroup reads the joinFansGroup value, while exitFansGroup
 * calls exitJoinFansGroup() for its URL. Each passes fetchData an anonymous ResponseCallback that
 * unwraps the errno/data envelope with parseData, builds the result with
 * LiveJoinFansGroupResult.parse, and maps a null result to Error.
 */
package com.baidu.searchbox.live.consult.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.exitJoinFansGroup
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.joinFansGroup
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LiveJoinFansGroupRepository {
    fun joinFansGroup(roomId: String, anchorUid: String, fansGroupId: String, uid: String,
                      callback: OnDataLoaded<Result<LiveJoinFansGroupResult>>) {
        // uid is sent under the user_id key, and the other arguments go under snake_case forms of
        // their own names.
        val params = mapOf("anchor_uid" to anchorUid,
                "user_id" to uid,
                "room_id" to roomId,
                "fans_group_id" to fansGroupId)
        fetchData(joinFansGroup, params, object : ResponseCallback<LiveJoinFansGroupResult?> {
            override fun onParseResponseInBackground(res: NetResponse?): LiveJoinFansGroupResult? {
                return if (res != null && res.isSuccessful) {
                    parseData(res.decodedResponseStr)?.data?.let {
                        LiveJoinFansGroupResult.parse(it)
                    }
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveJoinFansGroupResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // Every failure path shares this message, so only the response code, when res
                    // exists, tells a callback anything about the cause.
                    callback.onDataLoaded(Result.Error(Exception("reportTask Invalid, code = ${res?.responseCode}")))
                }
            }
        }, 17, 123, true)
    }

    fun exitFansGroup(roomId: String, anchorUid: String, fansGroupId: String, uid: String,
                      callback: OnDataLoaded<Result<LiveJoinFansGroupResult>>) {
        val params = mapOf("anchor_uid" to anchorUid,
                "user_id" to uid,
                "room_id" to roomId,
                "fans_group_id" to fansGroupId)
        // exitJoinFansGroup is called as a function on each request, while the join path reads
        // joinFansGroup as a value.
        fetchData(exitJoinFansGroup(), params, object : ResponseCallback<LiveJoinFansGroupResult?> {
            override fun onParseResponseInBackground(res: NetResponse?): LiveJoinFansGroupResult? {
                return if (res != null && res.isSuccessful) {
                    parseData(res.decodedResponseStr)?.data?.let {
                        LiveJoinFansGroupResult.parse(it)
                    }
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveJoinFansGroupResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    callback.onDataLoaded(Result.Error(Exception("reportTask Invalid, code = ${res?.responseCode}")))
                }
            }
        }, 17, 123, true)
    }

    fun parseData(responseString: String): ParsedData? {
        return try {
            val json = JSONObject(responseString)
            val errno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            var data: JSONObject? = null
            // Only errno 0 looks for data. Any other code keeps data null and carries the server's
            // errmsg, which optString gives as an empty string when it is missing.
            if (errno == 0) {
                data = json.optJSONObject("data")!!
            }
            ParsedData(data, errno, errmsg)
        } catch (e: Exception) {
            // -23 marks a local failure: either the text is invalid JSON, or errno is 0 with no
            // data object and the !! above throws.
            ParsedData(null, -23, e.message)
        }
    }

    data class ParsedData(
            val data: JSONObject?,
            val errno: Int,
            val errmsg: String?
    )
}
