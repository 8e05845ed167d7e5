/*
 * Sends a finished welfare task to the server and turns the reply into a WelfareTaskResult.
 * reportTaskFinish builds request parameters from the bean. onParseResponseInBackground parses the
 * body. onNetResponse gives the caller a Success only when parsing produced a result whose errno
 * is 0, and otherwise an Error naming the HTTP response code.
 */
package com.baidu.searchbox.live.welfareweek.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.welfareReportUrl
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil

import org.json.JSONObject

class WelfareTaskReportRepository {

    companion object {
        // 服务端返回处理结果，0数据异常 1领取单个 2全部领完 3领过状态（上报重复判定）
        const val TASK_FIN_ERROR = 0
        const val TASK_FIN_SINGLE = 1
        const val TASK_FIN_ALL = 2
        const val TASK_FIN_REPEAT = 3
    }

    /**
     * 上报完成的活动
     */
    fun reportTaskFinish(roomId: String?, welfareTaskBean: LiveWelfareWeekUtil.LiveWelfareWeekBean?, callback: OnDataLoaded<Result<WelfareTaskResult>>) {
        // With a null bean the method returns without calling the callback, so neither a success
        // nor an error action follows.
        welfareTaskBean ?: return
        val name = welfareTaskBean.name
        val transferData = welfareTaskBean.transferData
        val params = mapOf(
                "activity_name" to (name ?: ""),
                "type" to welfareTaskBean.type.toString(),
                "room_id" to (roomId ?: ""),
                "transfer_data" to (transferData ?: ""))
        fetchData(welfareReportUrl,
                params,
                object : ResponseCallback<WelfareTaskResult> {

                    override fun onParseResponseInBackground(res: NetResponse?): WelfareTaskResult? {
                        if (res?.isSuccessful == true) {
                            // JSONObject throws on a body that isn't valid JSON. A missing data
                            // object leaves every field read from it null, except isAlert, which
                            // becomes false.
                            val json = JSONObject(res.decodedResponseStr)
                            val jsonData = json.optJSONObject("data")

                            // is_complete falls back to -1 when the key is absent but is null when
                            // data itself is missing; isAlert is true only when is_alert equals 1.
                            val welfareTaskResult = WelfareTaskResult(jsonData?.optString("jump_url"),
                                    jsonData?.optInt("is_alert") == 1,
                                    jsonData?.optInt("is_complete", -1),
                                    jsonData?.optString("tips_text"),
                                    jsonData?.optString("button_text"),
                                    json.optInt("errno"),
                                    jsonData?.optString("pendant_ui"))
                            return welfareTaskResult
                        }
                        return null
                    }

                    override fun onNetResponse(res: NetResponse?, resData: WelfareTaskResult?) {
                        // A parsed result with a non-zero errno still goes to Error.
                        if (resData != null && resData.code == 0) {
                            callback.onDataLoaded(Result.Success(resData))
                        } else {
                            callback.onDataLoaded(Result.Error(Exception("reportTask Invalid, code = ${res?.responseCode}")))
                        }
                    }
                }, 17, 133, true, null, 1)
    }

    /**
     * code holds errno from the top level of the reply, not from data.
     */
    data class WelfareTaskResult(val jump: String?,
                                 val isAlert: Boolean,
                                 val isComplete: Int?,
                                 val tips: String?,
                                 val buttonTxt: String?,
                                 val code: Int,
                                 val pendantFinishBg: String? = null)
}
