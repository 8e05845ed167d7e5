/*
 * Keeps the logged-in user's welfare-week tasks for a live room, reading each new task from the
 * "welfareWeek" object in the intent's ext JSON. parseIntentActivityParams stamps that object with
 * the current time and builds a bean from it, then hands it to saveTaskBean. Continual tasks are
 * stored in PrefsStore as a JSON array under a key made of a type prefix plus the uid. One-time
 * tasks stay in an in-memory list. getTaskInfo drops stored entries from an earlier day and adds
 * the matching one-time tasks, while handleCompleteStatus and clearTaskInfo delete or zero
 * entries; guests are skipped by parsing and reading.
 */
package com.baidu.searchbox.live.welfareweek.utils

import android.text.TextUtils
import com.baidu.live.utils.prefs.PrefsStore
import com.baidu.searchbox.live.frame.IntentData
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.log
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONArray

class LiveWelfareWeekUtil {

    companion object {

        private const val ARG_ACT_KEY = "welfareWeek"
        private const val ARG_TYPE = "type"
        private const val ARG_ACT_NAME = "activity_name"
        private const val ARG_PARAM = "param"
        private const val ARG_POP_NAME = "pop_name"
        private const val ARG_PENDANT_NAME = "pendant_name"
        private const val ARG_PORTRAIT = "portrait"
        private const val ARG_ROOM_ID = "room_id"
        private const val ARG_SINGLE_CUMULATIVE = "single_cumulative"
        private const val ARG_TRANSFER_DATA = "transfer_data"
        private const val ARG_TS_MILLIS = "timeMillis"
        private const val ARG_ATTR = "attr"
        private const val ARG_VALUE = "value"

        /**
         * One-time tasks live only here and are never persisted. Membership uses the bean's equals
         * (type, name, attr), and the list is emptied on each new parse by a logged-in user and by
         * clearOneTimeTask.
         */
        private val sOneTimeTaskList = mutableListOf<LiveWelfareWeekBean>()

        /**
         * 新一轮任务
         * note 解析任务参数并清理过期单次任务数据
         */
        fun parseIntentActivityParams(intentData: IntentData?) {
           // 游客状态不进行任何判断
            if (!isLoginAndUid()) {
                return
            }
            // The clear runs before checking whether ext carries a task, so a logged-in intent
            // without a welfareWeek object still drops all previous one-time tasks.
            sOneTimeTaskList.clear()

            val extra = intentData?.model?.ext

            val jObj = extra?.optJSONObject(ARG_ACT_KEY)
            jObj?.run {
                log("LiveWelfareWeekUtil", " schema: ${intentData?.model}")
                // This writes the time into the intent's own ext object, and createBean reads it
                // back as startMillis, which isAnotherDay later compares against.
                put(ARG_TS_MILLIS, System.currentTimeMillis())
                // createBean returns null when type, activity_name or param cannot be read, and in
                // that case nothing is saved.
                createBean(this)?.run { saveTaskBean(this) }
            }
        }

        /**
         * 建立任务
         */
        fun saveTaskBean(task: LiveWelfareWeekBean) {
            when(task.attr) {
                TaskAttr.CONTINUAL -> {
                    // A type with no prefix gives a null key, so the continual task is silently
                    // not stored.
                    val spKey = getTaskSpKey(task.type)
                    spKey?.run {
                        val jArr = parseSpVal2JSONArr(spKey)
                        log("LiveWelfareWeekUtil", "saveTaskBean > before > $jArr")
                        // 通过activity_name判断是否是同一组任务
                        var i = 0
                        // Every stored entry with the same activity_name is removed, and i is not
                        // advanced after a removal because later elements shift down. For example,
                        // stored [A(value 3, today), B] plus a new A of value 2 gives task.taskVal
                        // 5 and the array [B, A(5)]. If the stored A is from yesterday, its 3 is
                        // dropped and the new A keeps 2. The caller's bean is mutated with the
                        // summed value.
                        while (i < jArr.length()) {
                            val obj = jArr.getJSONObject(i)
                            if(TextUtils.equals(task.name, obj?.optString(ARG_ACT_NAME))) {
                                jArr.remove(i)
                                // An entry with no timestamp defaults to 0, which counts as an
                                // earlier day, so its value is not added.
                                if (!isAnotherDay(obj.optLong(ARG_TS_MILLIS, 0))) {
                                    // 单日相同任务先累加，再替换，等同于只存入一个
                                    task.taskVal += obj.optLong(ARG_VALUE, 0)
                                }
                                continue
                            }
                            i++
                        }
                        // 累加值进行替换处理
                        PrefsStore.getInstance().putString(spKey, jArr.put(task.toJSONObj()).toString())
                        log("LiveWelfareWeekUtil", "saveTaskBean > after > $jArr")
                    }
                }
                TaskAttr.ONETIME -> {
                    // Because equals ignores value and time, a second task with the same type,
                    // name and attr is ignored and the first keeps its values.
                    if (!sOneTimeTaskList.contains(task)) {
                        sOneTimeTaskList.add(task)
                    }
                }
            }
        }

        /**
         * 获取对应用户的任务列表
         */
        fun getTaskInfo(@TaskType type: Int, state: LiveState? = null): List<LiveWelfareWeekBean>? {
            // Returns null for guests and an empty list when nothing matches. For a type without a
            // prefix key, only one-time tasks are returned.
            log("LiveWelfareWeekUtil", "getTaskInfo >")
            // 游客状态不进行任何判断
            if (!isLoginAndUid()) {
                return null
            }

            val list = mutableListOf<LiveWelfareWeekBean>()
            // 1.先根据任务类型获取对应sp的key
            getTaskSpKey(type)?.also { spKey ->
                val jArr = parseSpVal2JSONArr(spKey)
                log("LiveWelfareWeekUtil", "getTaskInfo > before > $jArr")
                // The original length lets the code detect removals, so the array is rewritten
                // only when an entry was dropped.
                val originLen = jArr.length()
                // 2.跨天时清除异常数据
                var i = 0
                while (i < jArr.length()) {
                    val jObj = jArr.getJSONObject(i)
                    val bean = jObj?.let { createBean(it) }
                    if (bean != null) {
                        // Entries whose startMillis falls on an earlier day are removed. Entries
                        // that createBean cannot parse stay in the array but are not returned.
                        if (isAnotherDay(bean.startMillis)) {
                            jArr.remove(i)
                            continue
                        }
                        list.add(bean)
                    }
                    i++
                }
                // 3.数据发生变更本地进行同步
                if (originLen != 0 && jArr.length() != originLen) {
                    // The write happens only when stale entries were removed; an empty or
                    // unchanged array leaves the stored value alone.
                    PrefsStore.getInstance().putString(spKey, jArr.toString())
                }
                log("LiveWelfareWeekUtil", "getTaskInfo > after > $jArr")
            }
            // 4.一次性任务内存数据获取
            sOneTimeTaskList.filter { it.type == type }.forEach {list.add(it) }

            // Stored continual tasks come first in the result, followed by the in-memory one-time
            // tasks of the same type.
            return list
        }

        /**
         * 判断当前时间是否在另一天
         */
        private fun isAnotherDay(oldTime: Long): Boolean {
            // Integer division by 86,400,000 gives whole days since the epoch in UTC, not local
            // days. For example, 86,399,999 is day 0 and 86,400,000 is day 1, so the result is
            // true. A timestamp in the future gives false.
            val today = System.currentTimeMillis() / (1 * 24 * 60 * 60 * 1000)
            val lastDay = (oldTime) / (1 * 24 * 60 * 60 *  1000)
            return today > lastDay
        }

        /**
         * 判断是否有任务正在进行中
         */
        fun hasTaskInProgress(@TaskType type: Int, state: LiveState? = null): Boolean {
            // Any missing link in the chain returns false. A missing "type" reads as 0, which
            // equals no TaskType constant.
            val jObj = state?.intent?.model?.ext?.optJSONObject(ARG_ACT_KEY)
            jObj?.run {
               return optInt("type") == type
            }
            return false
        }

        fun hasWatchTaskInProgress(state: LiveState? = null): Boolean {
            val jObj = state?.intent?.model?.ext?.optJSONObject(ARG_ACT_KEY)
            val extParams = jObj?.optJSONObject("extParams")
            // optString returns an empty string for a missing pendant_name, so only a non-empty
            // name counts as a watch task in progress.
            return extParams != null && !TextUtils.isEmpty(extParams.optString("pendant_name"))
        }

        /**
         * 按完成状态清除任务，或将任务累计值清零
         */
        fun handleCompleteStatus(completeStatus: Int?, bean: LiveWelfareWeekBean) {
            // Status 2 removes the task. Status 1 or 3 zeroes the value, and for a continual task
            // it also deletes and re-saves the entry. Since clearTaskInfo first removes every
            // same-name entry, saveTaskBean finds no match and stores 0. A one-time bean is only
            // zeroed in place, and null or other statuses do nothing.
            if (completeStatus == 2) {
                clearTaskInfo(bean)
            } else if (completeStatus == 3 || completeStatus == 1) {
                bean.taskVal = 0L
                if (bean.attr == TaskAttr.CONTINUAL) {
                    clearTaskInfo(bean)
                    saveTaskBean(bean)
                }
            }
        }

        /**
         * 完成或删除任务
         */
        fun clearTaskInfo(bean: LiveWelfareWeekBean) {
            when(bean.attr) {
                TaskAttr.CONTINUAL -> {
                    val spKey = getTaskSpKey(bean.type)
                    spKey?.run {
                        val jArr = parseSpVal2JSONArr(spKey)
                        log("LiveWelfareWeekUtil", "clearTaskInfo > before > $jArr")
                        // Removes every stored entry with the bean's name. When the array becomes
                        // empty the key is deleted, so the next read yields an empty array.
                        var i = 0
                        while (i < jArr.length()) {
                            val obj = jArr.getJSONObject(i)
                            if(TextUtils.equals(bean.name, obj?.optString(ARG_ACT_NAME))) {
                                jArr.remove(i)
                                continue
                            }
                            i++
                        }
                        if (jArr.length() == 0) {
                            PrefsStore.getInstance().remove(spKey)
                        } else {
                            PrefsStore.getInstance().putString(spKey, jArr.toString())
                        }
                        log("LiveWelfareWeekUtil", "clearTaskInfo > after > $jArr")
                    }
                }
                TaskAttr.ONETIME -> {
                    // Removal matches by type, name and attr, so a bean differing only in value or
                    // time still removes the listed one.
                    sOneTimeTaskList.remove(bean)
                }
                else -> {
                }
            }
        }

        /**
         * 清空一次性任务
         */
        fun clearOneTimeTask() {
            sOneTimeTaskList.clear()
        }

        /**
         * 判断是否已登录且有uid
         */
        private fun isLoginAndUid(): Boolean {
            // A user counts as a guest when not logged in or when the uid is empty.
            return AccountManager.isLogin() && !TextUtils.isEmpty(AccountManager.getUid())
        }

        /**
         * task 持久化key的生成
         */
        private fun getTaskSpKey(@TaskType type: Int): String? {
            // The uid is read on every call, so each account has its own stored arrays. Type codes
            // with no branch here, such as 4, get null.
            val uid = AccountManager.getUid()
            return when(type) {
                TaskType.TASK_WATCH -> "${KEY_PRE_TASK_WATCH}$uid"
                TaskType.TASK_FOLLOW -> "${KEY_PRE_TASK_FOLLOW}$uid"
                TaskType.TASK_GIFT -> "${KEY_PRE_TASK_GIFT}$uid"
                TaskType.FANS_JOIN -> "${KEY_PRE_FANS_JOIN}$uid"
                TaskType.TASK_MIC -> "${KEY_PRE_TASK_MIC}$uid"
                TaskType.TASK_LIKE -> "${KEY_PRE_TASK_LIKE}$uid"
                TaskType.TASK_COMMENT -> "${KEY_PRE_TASK_COMMENT}$uid"
                TaskType.TASK_SHARE -> "${KEY_PRE_TASK_SHARE}$uid"
                TaskType.TASK_HELP -> "${KEY_PRE_TASK_HELP}$uid"
                else -> null
            }
        }

        /**
         * 任务构建bean
         */
        private fun createBean(jObj: JSONObject): LiveWelfareWeekBean? {
            // getInt and getString throw when type, activity_name or param is missing or not
            // convertible, and the exception is swallowed so the result is null. Without extParams
            // the string fields become empty and the watch fields become null, while a missing
            // timeMillis gives 0 and a missing attr gives CONTINUAL.
            val extParams = jObj.optJSONObject("extParams")
            try {
                return LiveWelfareWeekBean(
                        jObj.getInt(ARG_TYPE),
                        jObj.getString(ARG_ACT_NAME),
                        jObj.getInt(ARG_PARAM),
                        extParams?.optString(ARG_POP_NAME) ?: "",
                        extParams?.optString(ARG_PENDANT_NAME) ?: "",
                        extParams?.optString(ARG_PORTRAIT) ?: "",
                        extParams?.optString(ARG_ROOM_ID) ?: "",
                        extParams?.optString(ARG_SINGLE_CUMULATIVE) ?: "",
                        jObj.optString(ARG_TRANSFER_DATA),
                        jObj.optLong(ARG_TS_MILLIS),
                        jObj.optInt(ARG_ATTR, 0),
                        jObj.optLong(ARG_VALUE, 0),
                        extParams?.optString("watch_live_text"),
                        extParams?.optString("watch_live_ui"),
                        extParams?.optString("watch_live_title")
                )
            } catch (e: Exception) {
            }
            return null
        }

        /**
         * 周周乐业务的任务sp key 前缀
         */
        private const val KEY_PRE_TASK_WATCH = "K_WWeek_Watch_"
        private const val KEY_PRE_TASK_FOLLOW = "K_WWeek_Follow_"
        private const val KEY_PRE_TASK_HELP = "K_WWeek_Help_"
        private const val KEY_PRE_TASK_GIFT = "K_WWeek_Gift_"
        private const val KEY_PRE_FANS_JOIN = "K_WWeek_Fans_"
        private const val KEY_PRE_TASK_LIKE = "K_WWeek_Like_"
        private const val KEY_PRE_TASK_COMMENT = "K_WWeek_Comment_"
        private const val KEY_PRE_TASK_MIC = "K_WWeek_Mic_"
        private const val KEY_PRE_TASK_SHARE = "K_WWeek_Share_"

        /**
         * 86,400,000 milliseconds, the same value isAnotherDay computes inline.
         */
        private const val MILLIS_IN_DAY = 1 * 24 * 60 * 60 *  1000
    }

    /**
     * SOURCE retention keeps this annotation out of compiled classes, so it only marks Int
     * parameters in source. Its constants are the values read from the "type" field and mapped to
     * prefixes by getTaskSpKey.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TaskType {

        companion object {
            const val TASK_WATCH = 1
            const val TASK_FOLLOW = 2
            const val TASK_GIFT = 3
            const val FANS_JOIN = 10

            const val TASK_MIC = 5
            const val TASK_SHARE = 6
            const val TASK_LIKE = 7
            const val TASK_COMMENT = 8
            const val TASK_HELP = 9
        }
    }

    /**
     * CONTINUAL tasks are persisted per uid in prefs, while ONETIME tasks stay only in memory for
     * the current intent.
     */
    annotation class TaskAttr {
        companion object {
            const val CONTINUAL = 0
            const val ONETIME = 1
        }
    }

    /**
     * taskVal is mutable because saveTaskBean adds earlier same-day values to it and
     * handleCompleteStatus zeroes it.
     */
    data class LiveWelfareWeekBean(
        val type: Int,
        val name: String,
        val param: Int,
        var popName: String,
        val pendantName: String,
        val portrait: String,
        var roomId: String,
        val singleCumulative: String,
        val transferData: String,
        val startMillis: Long,
        @TaskAttr val attr: Int = TaskAttr.CONTINUAL,
        var taskVal: Long = 0L,
        val watchText: String? = null,
        val watchTextBg: String? = null,
        val watchTextTitle: String?
    ) {
        override fun hashCode(): Int {
            // Uses only the three fields that equals compares, so equal beans hash alike.
            return type * 100 + attr * 10 + this.name.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (other is LiveWelfareWeekBean) {
                // Beans that differ only in value, time or display text compare equal, which list
                // contains and remove rely on.
                return this.type == other.type && TextUtils.equals(this.name, other.name) && this.attr == other.attr
            }
            return false
        }

        @Throws(JSONException::class)
        fun toJSONObj(): JSONObject {
            // Uses the same keys createBean reads, so a stored entry parses back into an
            // equivalent bean. putOpt skips null values, and put with a null value leaves
            // watch_live_ui absent.
            val jObj = JSONObject()
            jObj.putOpt(ARG_TYPE, this.type)
            jObj.putOpt(ARG_ACT_NAME, this.name)
            jObj.putOpt(ARG_PARAM, this.param)
            jObj.putOpt(ARG_TRANSFER_DATA, this.transferData)
            jObj.putOpt(ARG_TS_MILLIS, this.startMillis)
            jObj.put(ARG_ATTR, this.attr)
            jObj.put(ARG_VALUE, this.taskVal)
            val ext = JSONObject()
            ext.putOpt(ARG_POP_NAME, this.popName)
            ext.putOpt(ARG_PENDANT_NAME, this.pendantName)
            ext.putOpt(ARG_PORTRAIT, this.portrait)
            ext.putOpt(ARG_ROOM_ID, this.roomId)
            ext.putOpt(ARG_SINGLE_CUMULATIVE, this.singleCumulative)
            ext.putOpt("watch_live_text", this.watchText)
            ext.put("watch_live_ui", this.watchTextBg)
            ext.putOpt("watch_live_title", this.watchTextTitle)
            jObj.putOpt("extParams", ext)
            return jObj
        }
    }
}


private const val TAG = "LiveWelfareWeekUtil"

/**
 * Reads the stored value for [spKey] as a JSON array; an unparsable value is removed.
 */
internal fun parseSpVal2JSONArr(spKey: String): JSONArray {
    val spVal = PrefsStore.getInstance().getString(spKey, "")
    if (TextUtils.isEmpty(spVal)) {
        return JSONArray()
    }
    return try {
        // Callers edit the returned array and write it back themselves; this function never writes
        // a new value.
        JSONArray(spVal)
    } catch (e: Exception) {
        PrefsStore.getInstance().remove(spKey)
        JSONArray()
    }
}
