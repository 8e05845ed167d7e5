/*
 * Loads the fans group tasks for a room from liveConsultTaskUrl and delivers them to the caller's
 * OnDataLoaded as a Result of LiveFansGroupTaskBean. fetchTask passes fetchData an anonymous
 * ResponseCallback. Its parse hook unwraps the errno/data envelope through parseData and gives the
 * data object to LiveFansGroupTaskBean.parse. onNetResponse then reports Success for a non-null
 * bean and Error otherwise.
 */
package com.baidu.searchbox.live.consult.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.liveConsultTaskUrl
import com.baidu.searchbox.live.interfaces.net.NetResponse
import org.json.JSONObject

class LiveFansGroupTaskRepository {
    /**
     * anchor_uid	主播用户id
     * fans_group_id	粉丝团id
     * status	状态
     * room_id	直播间id
     */
    fun fetchTask(anchorUid: String, fansGroupId: String, status: String, roomid: String, callback: OnDataLoaded<Result<LiveFansGroupTaskBean>>) {
        // status is forwarded untouched, so the values it accepts are decided by the server, not
        // here.
        val params = mapOf("anchor_uid" to anchorUid,
                "status" to status,
                "room_id" to roomid,
                "fans_group_id" to fansGroupId)
        fetchData(liveConsultTaskUrl, params, object : ResponseCallback<LiveFansGroupTaskBean?> {
            override fun onParseResponseInBackground(res: NetResponse?): LiveFansGroupTaskBean? {
                return if (res != null && res.isSuccessful) {
                    parseData(res.decodedResponseStr)?.data?.let {
                        LiveFansGroupTaskBean.parse(it)
                    }
                } else null
            }

            override fun onNetResponse(res: NetResponse?, resData: LiveFansGroupTaskBean?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // A null bean covers each failure alike: a failed request, a nonzero errno,
                    // unparseable JSON, or a null from LiveFansGroupTaskBean.parse.
                    callback.onDataLoaded(Result.Error(Exception("reportTask Invalid, code = ${res?.responseCode}")))
                }
            }
        }, 17, 123, true)
    }

    fun parseData(responseString: String): ParsedData? {
        return try {
            val json = JSONObject(responseString)
            // optInt yields 0 when errno is absent, so a body with no errno field is treated as
            // success.
            val errno = json.optInt("errno")
            val errmsg = json.optString("errmsg")
            var data: JSONObject? = null
            if (errno == 0) {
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
