/*
 * Reports progress on a fans group task to the fansGroupTaskReport endpoint and hands the outcome
 * to an OnDataLoaded callback as a Result. taskReport builds the request parameters and passes an
 * anonymous ResponseCallback to fetchData. That callback's parse hook runs parseData on the
 * decoded body and converts the data object with LiveJoinFansGroupResult.parse. onNetResponse then
 * wraps the parsed value as Success, or reports an Error.
 */
package com.baidu.searchbox.live.consult.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fansGroupTaskReport
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LiveFansGroupTaskReportRepository {
    /**
     * All eight arguments are sent unchanged under snake_case keys, and none is checked, so an
     * empty string is sent as an empty parameter.
     */
    fun taskReport(fansGroupId: String,
                   taskId: String,
                   value: String,
                   activityType: String,
                   anchorUid: String,
                   userId: String,
                   roomId: String,
                   taskSource: String,
                   callback: OnDataLoaded<Result<LiveJoinFansGroupResult>>) {
        val params = mapOf("fans_group_id" to fansGroupId,
                "task_id" to taskId,
                "value" to value,
                "activity_type" to activityType,
                "anchor_uid" to anchorUid,
                "user_id" to userId,
                "room_id" to roomId,
                "task_source" to taskSource
        )
        fetchData(fansGroupTaskReport, params, object : ResponseCallback<LiveJoinFansGroupResult?> {
            override fun onParseResponseInBackground(res: NetResponse?): LiveJoinFansGroupResult? {
                // A missing or unsuccessful response skips parsing and yields null, which
                // onNetResponse reports as an Error.
                return if (res != null && res.isSuccessful) {
                    // data is non-null only when errno was 0 and a data object existed, so a
                    // server error code also ends as null here.
                    parseData(res.decodedResponseStr)?.data?.let {
                        LiveJoinFansGroupResult.parse(it)
                    }
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveJoinFansGroupResult?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // res may be null, in which case the message reads "code = null".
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
            if (errno == 0) {
                // If errno is 0 but there is no data object, the !! throws, and the catch below
                // turns that into errno -23 with the exception's message.
                data = json.optJSONObject("data")!!
            }
            ParsedData(data, errno, errmsg)
        } catch (e: Exception) {
            ParsedData(null, -23, e.message)
        }
    }

    data class ParsedData(
            val data: JSONObject?,
            val errno: Int,
            val errmsg: String?
    )
}
