/*
 * Builds a FansGroupDetail from a response object: the error code and message come from its top
 * level, and the group info and task list come from its "data" object. A null response gives null,
 * and a missing "data" gives a null group and an empty task list.
 */
package com.baidu.live.master.bjh.fansgroup

import org.json.JSONObject

class FansGroupDetail(
    // errno
    var errCode: Int, var groupInfo: FansGroupInfo?,
    // errmsg
    private var errMsg: String?,
    // 任务列表
    val taskInfo: ArrayList<LiveBFansTaskBean>
) {

    companion object {
        @JvmStatic
        fun parse(json: JSONObject?): FansGroupDetail? {

            json ?: return null

            val taskList = ArrayList<LiveBFansTaskBean>()
            var groupInfo: FansGroupInfo? = null

            val errNo = json.optInt("errno")
            val errMsg = json.optString("errmsg")

            val data = json.optJSONObject("data")
            if (data != null) {

                val groupJson = data.optJSONObject("groupchat_info")
                groupInfo = FansGroupInfo.parse(groupJson)

                val taskArray = data.optJSONArray("taskinfo")
                if (taskArray != null) {
                    for (i in 0 until taskArray.length()) {
                        // An entry that is not an object reaches parse as null and is skipped, so
                        // the list can be shorter than the array.
                        LiveBFansTaskBean.parse(taskArray.optJSONObject(i))?.let {
                            taskList.add(it)
                        }
                    }
                }
            }
            return FansGroupDetail(errNo, groupInfo, errMsg, taskList)
        }
    }
}
