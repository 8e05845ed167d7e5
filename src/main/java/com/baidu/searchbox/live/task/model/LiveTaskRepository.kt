/*
 * Fetches task information from the live task URL for a given task id and source. Parsing happens
 * in the background callback; the delivery callback wraps a non-null bean in Success and
 * everything else in Error. Null bean fields are sent as empty strings.
 */
package com.baidu.searchbox.live.task.model

import com.baidu.live.net.ResponseCallback
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.data.liveTaskUrl
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.task.TaskRequester

class LiveTaskRepository {
    fun fetchTaskInfo(requestTaskBean: TaskRequester.TaskRequestBean, callback: OnDataLoaded<Result<TaskBean>>) {
        val map = mapOf(
            "task_id" to (requestTaskBean.taskId ?: ""),
            "source_type" to (requestTaskBean.source ?: "")
        )
        fetchData(liveTaskUrl, map, object : ResponseCallback<TaskBean> {
            override fun onParseResponseInBackground(res: NetResponse?): TaskBean? {
                // Unsuccessful responses skip parsing and return null, which onNetResponse turns
                // into an Error.
                if (res?.isSuccessful == true) {
                    return TaskBeanParser.parse(res.decodedResponseStr ?: "")
                }
                return null
            }

            override fun onNetResponse(res: NetResponse?, resData: TaskBean?) {
                if (resData != null) {
                    callback.onDataLoaded(Result.Success(resData))
                } else {
                    // This covers both network failure and a parse result of null. The response
                    // code may be absent if res is null.
                    callback.onDataLoaded(Result.Error(Exception("fetchTaskInfo Invalid, code = ${res?.responseCode}")))
                }
            }
        },
            17,
            122,
            true
        )

    }

}
