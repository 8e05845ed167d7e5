/*
 * Builds a task record from JSON at construction: it copies the id and done flag, which is false
 * when absent, and wraps each object in the conditions array as a condition.
 */
package com.baidu.searchbox.live.redenvelope.data

import org.json.JSONObject

class LiveRedEnvelopeTaskInfo(data: JSONObject) {

    var taskId: String? = null
    var done: Boolean? = null
    var conditionList: ArrayList<LiveRedEnvelopeTaskConditionInfo> = ArrayList()

    init {
        taskId = data.optString("material_id")
        done = data.optBoolean("done")
        val conditionArray = data.optJSONArray("conditions")
        // A missing conditions array leaves conditionList empty, and entries that are not objects
        // are skipped.
        conditionArray?.let {
            for (i in 0 until it.length()) {
                val conditionObj = it.optJSONObject(i)
                conditionObj?.let {
                    conditionList.add(LiveRedEnvelopeTaskConditionInfo(conditionObj))
                }
            }
        }
    }
}
