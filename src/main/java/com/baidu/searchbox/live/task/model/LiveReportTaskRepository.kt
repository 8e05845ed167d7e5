/*
 * Sends one task action report to the live task report URL and turns the reply into a Success or
 * Error result for the caller's callback. Any null field in the report bean is sent as an empty
 * string.
 */
package com.baidu.searchbox.live.task.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.liveTaskReportUrl
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.task.TaskRequester

class LiveReportTaskRepository {
    fun reportTask(taskReportBean: TaskRequester.TaskReportBean, callback: OnDataLoaded<Result<TaskBean>>) {
        val map = mapOf(
            "task_id" to (taskReportBean.taskId ?: ""),
            "action_type" to (taskReportBean.type ?: ""),
            "action_value" to (taskReportBean.value ?: "")
        )
        fetchData(liveTaskReportUrl, map, object : ResponseCallback<TaskBean> {
            override fun onParseResponseInBackground(res: NetResponse?): TaskBean? {
                // Only a successful response is parsed. A failed or missing response yields null,
                // and onNetResponse then reports that null as an Error.
                if (res?.isSuccessful == true) {
                    return TaskBeanParser.parse(res.decodedResponseStr ?: "")
                }
                return null
            }

            override fun onNetResponse(res: NetResponse?, resData: TaskBean?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // A response that succeeded but failed to parse also lands here, so the code
                    // in the message may be a success code.
                    callback.onDataLoaded(Result.Error(Exception("reportTask Invalid, code = ${res?.responseCode}")))
                }
            }
        }, 17, 123, true)
    }
}
