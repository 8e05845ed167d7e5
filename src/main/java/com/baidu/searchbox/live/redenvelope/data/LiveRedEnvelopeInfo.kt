/*
 * Holds one red envelope's state parsed from a JSON object. The object is filled either at
 * construction from a repository's parsed data or later through parseData, which also builds the
 * nested sender, forbid, task, level, gift and latest-packet objects. The task helpers read
 * taskInfo's condition list to classify the envelope and to mark conditions done locally.
 * realCountDown combines the server countdown with the clock time recorded during parsing.
 */
package com.baidu.searchbox.live.redenvelope.data

import android.os.SystemClock
import com.baidu.searchbox.live.redenvelope.model.LiveRedEnvelopeRepository
import org.json.JSONObject

class LiveRedEnvelopeInfo(pendantData: LiveRedEnvelopeRepository.ParsedData? = null) {

    companion object {
        const val TASK_ATTENTION_ACTION_TYPE = "4"
        const val TASK_SEND_GIFT_ACTION_TYPE = "9"
        const val TASK_COMMENT_ACTION_TYPE = "8"

        // 未开始
        const val RED_ENVELOPE_STATUS_NOT_STARTED = 0
        // 待抢
        const val RED_ENVELOPE_STATUS_READY = 1
        // 秒包
        const val RED_ENVELOPE_STATUS_SEC = 2
        // 失败
        const val RED_ENVELOPE_STATUS_FAIL = 3

        const val CASH_TASK_TYPE = 0
        const val YY_TASK_TYPE = 1
        const val GIFT_TASK_TYPE = 2

        // 正常
        const val CAUSE_NORMAL = 0
        // 正常，未完成
        const val CAUSE_NORMAL_NOT_COMPLETE = 1
        // 超出房间红包数量限制
        const val CAUSE_OVERFLOW_ROOM = 2
        // 超出总红包数量限制
        const val CAUSE_OVERFLOW_TOTAL = 3
        // 版本过低
        const val CAUSE_LOW_VERSION = 4
        // 已关注
        const val CAUSE_FOLLOWED = 5
    }

    var status: Int? = null

    var redEnvelopeId: String? = null

    var amount: String? = null

    // 红包总倒计时
    var totalCountDown: Long = 0

    // 该抢红包的剩余倒计时
    var countdown: Long = 0

    var createdAt: Long = 0

    var redEnvelopeCount = 0

    var anchorId: String? = null

    var nickname: String? = null

    var avatar: String? = null

    // 0：现金，1：yy豆，2：礼物
    var type: Int? = CASH_TASK_TYPE

    var isAuthorSendGift: Boolean? = true

    // 送礼礼物id
    var giftId: Int? = null

    // 送礼礼物数量
    var giftNumber: Int? = null

    // 送礼礼物名称
    var giftName: String? = null

    // 送礼礼物图标
    var giftIcon: String? = null

    var taskDesc: String? = null

    var followStatus: Int? = null

    var taskInfo: LiveRedEnvelopeTaskInfo? = null

    var senderInfo: LiveRedEnvelopeSenderInfo? = null

    var grabMoney: Int? = null

    var levelInfo: LiveRedEnvelopeLevelInfo? = null

    var forbidInfo: LiveRedEnvelopeForbidInfo? = null

    var latestInfo: LiveRedEnvelopeLatestInfo? = null

    /**
     * Set from SystemClock.elapsedRealtime, in milliseconds since boot, each time parseData runs;
     * realCountDown measures elapsed time from it.
     */
    var requestNanoTime: Long = 0

    /**
     * Without pendant data, every field keeps its default until parseData is called, which is how
     * the list model fills each entry.
     */
    init {
        pendantData?.let {
            parseData(it.data)
        }
    }

    /**
     * Missing keys give zero from optInt and optLong and the default from optString rather than
     * null, so scalar fields are overwritten on every call. Nested objects are replaced only when
     * their key is present, so a reparse otherwise keeps the earlier forbid, task, level, gift and
     * latest values. A null argument changes nothing.
     */
    fun parseData(data: JSONObject?) {
        data?.run {
            redEnvelopeId = data.optString("red_envelope_id")
            taskDesc = data.optString("task_text")
            amount = data.optString("amount")
            totalCountDown = data.optLong("total_countdown")
            countdown = data.optLong("countdown")
            createdAt = data.optLong("created_at")
            redEnvelopeCount = data.optInt("red_envelope_count")
            anchorId = data.optString("anchor_id")
            nickname = data.optString("nickname")
            avatar = data.optString("avatar")
            status = data.optInt("status")
            followStatus = data.optInt("follow_status")
            grabMoney = data.optInt("grab_money")
            type = data.optInt("type")
            requestNanoTime = SystemClock.elapsedRealtime()
            senderInfo = LiveRedEnvelopeSenderInfo(data)
            data.optJSONObject("forbid_grabbing")?.run {
                forbidInfo = LiveRedEnvelopeForbidInfo(this)
            }
            data.optJSONObject("task")?.run {
                taskInfo = LiveRedEnvelopeTaskInfo(this)
            }
            data.optJSONObject("level_info")?.run {
                levelInfo = LiveRedEnvelopeLevelInfo(this)
            }
            data.optJSONObject("grab_detail")?.run {
                // Relies on type and status having been assigned earlier in this same call. Gift
                // fields are read only for a gift envelope (type 2) whose status is 2; for
                // example, type 2 with status 1 leaves them untouched.
                if (type == GIFT_TASK_TYPE && status == RED_ENVELOPE_STATUS_SEC) {
                    giftIcon = optString("icon")
                    giftName = optString("name")
                    giftId = optInt("giftId")
                    giftNumber = optInt("num")
                }
            }
            data.optJSONObject("lastly_redpacket")?.run {
                latestInfo = LiveRedEnvelopeLatestInfo(this)
            }

        }
    }

    /**
     * Returns true when there is no task info or condition list, and also for an empty list.
     * Otherwise it returns false at the first condition that reports not finished.
     */
    fun isAllTaskFinished(): Boolean {
        taskInfo?.conditionList?.let {
            for (item in it) {
                if (!item.isFinished) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * True only for a non-empty condition list; a null taskInfo or a null list gives false.
     */
    fun isTaskPacket(): Boolean {
        return taskInfo?.conditionList != null && taskInfo?.conditionList?.isNotEmpty() == true
    }

    /**
     * True when the list holds exactly one condition and its code is the follow action "4"; any
     * second condition disables this.
     */
    fun supportQuickFinished(): Boolean {
        return taskInfo?.conditionList != null
                && taskInfo?.conditionList?.size == 1
                && taskInfo?.conditionList?.get(0)?.
                        code == TASK_ATTENTION_ACTION_TYPE
    }

    /**
     * Applies the same non-empty test as isTaskPacket and additionally requires type 2 (gift).
     */
    fun isGiftTaskPacket(): Boolean {
        return (taskInfo?.conditionList != null
                && taskInfo?.conditionList?.isNotEmpty() == true)
                && type == GIFT_TASK_TYPE
    }

    /**
     * Accepts a single condition whose code is follow, send-gift or comment; unlike
     * isGiftTaskPacket, it does not check type.
     */
    fun supportGiftQuickFinished(): Boolean {
        return taskInfo?.conditionList != null &&
                taskInfo?.conditionList?.size == 1 &&
                (taskInfo?.conditionList?.get(0)?.code == TASK_ATTENTION_ACTION_TYPE ||
                        taskInfo?.conditionList?.get(0)?.code == TASK_SEND_GIFT_ACTION_TYPE ||
                        taskInfo?.conditionList?.get(0)?.code == TASK_COMMENT_ACTION_TYPE)
    }

    /**
     * Marks every follow condition done in local state only; completeSendGiftTask and
     * completeCommentTask do the same for codes "9" and "8".
     */
    fun completeFollowTask() {
        taskInfo?.conditionList?.let {
            for (item in it) {
                if (item.code == TASK_ATTENTION_ACTION_TYPE) {
                    item.done = true
                }
            }
        }
    }

    fun completeSendGiftTask() {
        taskInfo?.conditionList?.let {
            for (item in it) {
                if (item.code == TASK_SEND_GIFT_ACTION_TYPE) {
                    item.done = true
                }
            }
        }
    }

    fun completeCommentTask() {
        taskInfo?.conditionList?.let {
            for (item in it) {
                if (item.code == TASK_COMMENT_ACTION_TYPE) {
                    item.done = true
                }
            }
        }
    }

    /**
     * Returns countdown minus the milliseconds elapsed since parseData recorded requestNanoTime,
     * floored at zero. For example, countdown 10000 with 3000 ms elapsed gives 7000, and after
     * 12000 ms it gives 0.
     */
    val realCountDown: Long
        get() {
            val currentNanoTime = SystemClock.elapsedRealtime()
            return (countdown - (currentNanoTime - requestNanoTime)).let {
                if (it < 0) {
                    0
                } else {
                    it
                }
            }
        }

    /**
     * Checks only the first condition; a missing task, list or condition becomes an empty code and
     * yields false.
     */
    val isAttentionTask: Boolean
        get() {
           return taskInfo?.conditionList?.getOrNull(0)?.code ?: "" == TASK_ATTENTION_ACTION_TYPE
        }

    /**
     * Maps cash (0) to 1 and gift (2) to 2; YY (1) or any other value, including null, maps to 0.
     */
    val statisticType: Int
        get() {
            when {
                type == CASH_TASK_TYPE -> return 1
                type == GIFT_TASK_TYPE -> return 2
                else -> return 0
            }
        }
}
