/*
 * Turns a fan-group task JSON payload into a mutable model and answers per-task questions keyed by
 * task type id. The companion parse fills the header fields and may add a group-chat row to
 * taskList first. It then appends the parsed task rows and fills taskMap with configs, keeping
 * only the task rows and configs whose type ids LiveFansGroupTaskTypeId.isCorrectTaskTypeId
 * accepts. Display lookups scan taskList, while progress lookups read taskMap, whose finishValue
 * string updateValue rewrites in place, so later getValue and isTaskFinished calls see the
 * accumulated progress.
 */
package com.baidu.searchbox.live.consult.model

import org.json.JSONArray
import org.json.JSONObject

class LiveFansGroupTaskBean {

    var anchorId: String? = null
    var fansGroupName: String? = null
    var fansNum: String? = null
    var fansImageArray: JSONArray? = null
    var ruleUrl: String? = null
    var rightUrl: String? = null
    /**
     * Rows kept in display order: the group-chat row, when present, comes before the parsed tasks.
     * The getTask* lookups return data from the first row whose taskTypeId matches. The group-chat
     * row has a null taskTypeId, so it never matches.
     */
    var taskList = mutableListOf<TaskInfo>()
    /**
     * Keyed by task type id. If two configs share a type id, parse keeps the later one.
     */
    var taskMap = mutableMapOf<String, TaskConf>()
    var userImg: String? = null
    var level: String? = null
    var nextLevel: String? = null
    var ratio: String? = null
    var diffCloseValue: String? = null
    var rightsStatus: String? = null
    var anchorNickName: String? = null
    var anchorImg: String? = null
    var fansGroupImg: String? = null
    var groupChatInfo: GroupChatInfo? = null
    var giftCategoryId: String? = null //该直播间 android 端透传

    /**
     * Linear scan over taskList that returns null when no row has this type id.
     */
    fun getTaskId(taskTypeId: String): String? {
        for (info in taskList) {
            if (taskTypeId == info.taskTypeId) {
                return info.taskId
            }
        }
        return null
    }

    // 获取任务的埋点来源值
    fun getTaskSource(taskTypeId: String): String? {
        for (info in taskList) {
            if (taskTypeId == info.taskTypeId) {
                return info.taskSource
            }
        }
        return null
    }

    // 获取任务的跳转链接
    fun getTaskScheme(taskTypeId: String): String? {
        for (info in taskList) {
            if (taskTypeId == info.taskTypeId) {
                return info.scheme
            }
        }
        return null
    }

    /**
     * Both strings must parse as floats, otherwise the result is false, as it is when no config
     * exists. For example, value "3" with upper "5" gives false; after updateValue adds "2", 5 >=
     * 5 gives true.
     */
    fun isTaskFinished(taskTypeId: String): Boolean {
        var finishValue: Float? = null
        var maxLimit: Float? = null
        val config = taskMap[taskTypeId]
        try {
            finishValue = config?.finishValue?.toFloat()
            maxLimit = config?.maxLimit?.toFloat()
        } catch (all: Exception) {

        }
        return finishValue != null && maxLimit != null && finishValue >= maxLimit
    }

    /**
     * Returns null when there is no config or when the string is not an integer, such as "1.5":
     * toInt throws, and the catch returns null. Because parse defaults the field to "0", a config
     * without it yields 0.
     */
    fun getReportFrequency(taskTypeId: String): Int? {
        val value: Int
        val config = taskMap[taskTypeId]
        value = try {
            config?.reportFrequency?.toInt()
        } catch (all: Exception) {
            return null
        } ?: return null

        return value
    }

    fun getValue(taskTypeId: String): String? {
        return taskMap[taskTypeId]?.finishValue
    }

    /**
     * Adds value to the stored progress and treats an unparseable stored value or argument as 0,
     * so "2.5" plus "1" stores "3.5". The result is written with Float.toString, so "2" plus "1"
     * stores "3.0". When no config exists for the type id, the safe-call assignment leaves the map
     * unchanged.
     */
    fun updateValue(taskTypeId: String, value: String) {
        var finishValue: Float? = null
        try {
            finishValue = taskMap[taskTypeId]?.finishValue?.toFloat()
        } catch (all: Exception) {

        }
        taskMap[taskTypeId]?.finishValue =
            ((finishValue ?: 0f) + (value.toFloatOrNull() ?: 0f)).toString()
    }

    fun hasTaskConf(taskTypeId: String): Boolean {
        return taskMap.containsKey(taskTypeId)
    }

    /**
     * Returns null for rows without a type id, such as the group-chat row built in parse.
     */
    fun getTaskConfigWithTaskInfo(taskInfo: TaskInfo): TaskConf? {
        return taskInfo.taskTypeId?.let { taskMap[it] }
    }

    class TaskInfo {
        var taskId: String? = null
        var taskName: String? = null
        var taskImg: String? = null
        var taskExplain: String? = null
        var taskExplain2: String? = null
        var closeValue: String? = null
        var btnText: String? = null
        var taskTypeId: String? = null
        /**
         * Not set by parse, so it stays 0 unless a caller assigns it.
         */
        var watchTimeMs: Long = 0
        var taskSource: String? = null
        var scheme: String? = null
        /**
         * Stays TASK_TYPE for parsed tasks; only the group-chat row built in the bean's parse sets
         * GROUP_CHAT_TYPE.
         */
        var taskType: TaskType = TaskType.TASK_TYPE
        var groupChatInfo: GroupChatInfo? = null

        companion object {
            /**
             * optString returns "" for absent keys, so parsed fields are empty strings rather than
             * null; only a null object yields null.
             */
            fun parse(data: JSONObject?): TaskInfo? {
                if (data != null) {
                    val taskInfo = TaskInfo()
                    taskInfo.apply {
                        taskId = data.optString("task_id")
                        taskName = data.optString("task_name")
                        taskImg = data.optString("task_img")
                        taskExplain = data.optString("task_explain")
                        taskExplain2 = data.optString("task_explain2")
                        closeValue = data.optString("close_value")
                        btnText = data.optString("button_text")
                        taskTypeId = data.optString("task_type_id")
                        taskSource = data.optString("task_source")
                        scheme = data.optString("scheme")
                    }
                    return taskInfo
                }

                return null
            }
        }
    }

    /**
     * Progress settings for one task type. Numbers are kept as strings and converted on each read
     * in isTaskFinished, getReportFrequency and updateValue.
     */
    class TaskConf {
        var taskTypeId: String? = null
        var taskId: String? = null
        var maxLimit: String? = null
        var finishValue: String? = null

        // 粉丝团任务埋点上报频率
        var reportFrequency: String? = null
        companion object {
            fun parse(data: JSONObject?): TaskConf? {
                if (data != null) {
                    val taskConf = TaskConf()
                    taskConf.apply {
                        taskTypeId = data.optString("task_type_id")
                        taskId = data.optString("task_id")
                        // Missing upper and value both default to "0", so a config that has
                        // neither counts as finished in isTaskFinished, because 0 >= 0.
                        maxLimit = data.optString("upper", "0")
                        finishValue = data.optString("value", "0")
                        reportFrequency = data.optString("task_report_frequency", "0")
                    }
                    return taskConf
                }

                return null
            }
        }
    }

    class GroupChatInfo {
        var groupId = ""
        var groupType = 0
        var groupName = ""
        var groupImage = ""
        var groupChatDefContent = ""
        var groupNum = 0
        var groupNotice = ""
        var groupDesc = ""
        var groupSize = 0
        var scheme = ""
        var status = 0
        var lockLevel = 0
        var isGroupchatLock = false

        companion object {
            fun parse(data: JSONObject?): GroupChatInfo? {
                if (data != null) {
                    val groupChatInfo = GroupChatInfo()
                    groupChatInfo.apply {
                        groupId = data.optString("group_id")
                        groupType = data.optInt("group_type")
                        groupName = data.optString("group_name")
                        groupImage = data.optString("group_image")
                        groupChatDefContent = data.optString("groupchat_def_content")
                        groupNum = data.optInt("group_num")
                        groupNotice = data.optString("group_notice")
                        scheme = data.optString("scheme")
                        groupDesc = data.optString("group_desc")
                        groupSize = data.optInt("group_size")
                        status = data.optInt("status")
                        //lockLevel 相关
                        lockLevel = data.optInt("lock_level")
                        // The lock flag is true only when is_groupchat_lock is exactly 1; any
                        // other value, or an absent key, gives false.
                        isGroupchatLock = data.optInt("is_groupchat_lock") == 1
                    }
                    return groupChatInfo
                }

                return null
            }
        }
    }

    companion object {
        @JvmStatic
        fun parse(data: JSONObject): LiveFansGroupTaskBean {
            val fansGroupTaskBean = LiveFansGroupTaskBean()
            fansGroupTaskBean.apply {
                anchorId = data.optString("anchor_id")
                fansGroupName = data.optString("fans_group_name")
                fansNum = data.optString("fans_group_num")
                fansImageArray = data.optJSONArray("fans_images")
                anchorNickName = data.optString("anchor_nickname")
                anchorImg = data.optString("anchor_img")
                userImg = data.optString("user_img")
                level = data.optString("level")
                nextLevel = data.optString("next_level")
                ratio = data.optString("ratio")
                diffCloseValue = data.optString("diff_close_value")
                rightsStatus = data.optString("rights_status")
                rightUrl = data.optString("h5_rights_url")
                ruleUrl = data.optString("fans_rule_url")
                fansGroupImg = data.optString("fans_group_img")
                val groupChatInfoJson = data.optJSONObject("groupchat_info")
                if (groupChatInfoJson != null) {
                    groupChatInfo = GroupChatInfo.parse(groupChatInfoJson)
                    // The group-chat row is added only when both group id and name are non-empty.
                    // It shares the bean's GroupChatInfo instance and has no task id or type id.
                    if (!groupChatInfo?.groupId.isNullOrEmpty() && !groupChatInfo?.groupName.isNullOrEmpty()) {
                        val task = TaskInfo().apply {
                            this.groupChatInfo = fansGroupTaskBean.groupChatInfo
                            taskType = TaskType.GROUP_CHAT_TYPE
                        }
                        taskList.add(task)
                    }
                }
                giftCategoryId = data.optString("fans_group_android_category_tab")
                val taskinfoJsonArr = data.optJSONArray("taskinfo")
                // Rows whose type id is rejected by isCorrectTaskTypeId are dropped. A non-object
                // array item gives a null info, which the let call never adds.
                if (taskinfoJsonArr != null && taskinfoJsonArr.length() > 0) {
                    val length = taskinfoJsonArr.length()
                    for (i in 0 until length) {
                        val item = taskinfoJsonArr.optJSONObject(i)
                        val info = TaskInfo.parse(item)?.apply {
                            taskType = TaskType.TASK_TYPE
                        }
                        if (LiveFansGroupTaskTypeId.isCorrectTaskTypeId(info?.taskTypeId)) {
                            info?.let { taskList.add(it) }
                        }
                    }
                }

                val taskTypeConfJsonArr = data.optJSONArray("taskconf")
                // A missing taskconf array yields a length of 0, so no configs are read.
                val length = taskTypeConfJsonArr?.length() ?: 0
                for (i in 0 until length) {
                    val item = taskTypeConfJsonArr.optJSONObject(i)
                    val config = TaskConf.parse(item)
                    if (LiveFansGroupTaskTypeId.isCorrectTaskTypeId(config?.taskTypeId)) {
                        // A config whose type id is null would be stored under the key "".
                        config?.let { taskMap.put(config.taskTypeId ?: "", it) }
                    }
                }
            }
            return fansGroupTaskBean
        }
    }
    /**
     * GROUP_CHAT_TYPE marks the row built from groupchat_info, and TASK_TYPE marks the rows parsed
     * from taskinfo.
     */
    enum class TaskType {
        HEAD, GROUP_CHAT_TYPE, TASK_TYPE
    }
}
