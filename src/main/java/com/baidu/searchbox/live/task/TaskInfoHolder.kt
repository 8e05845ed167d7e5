package com.baidu.searchbox.live.task

import android.app.Dialog
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.task.model.TaskBean

/**
 * Holds the state of the room's live task: the room's data, the task the server gave, the room's
 * store, the countdown of a duration task, and the views that follow the countdown or a follow.
 */
class TaskInfoHolder(val liveBean: LiveBean?, var taskBean: TaskBean?, val store: Store<LiveState>?) {

    private val durationCallbacks = ArrayList<DurationEventCallback>()
    private val followCallbacks = ArrayList<FollowEventCallback>()

    /** The dialog the task shows now, closed on an orientation change. */
    var showingDialog: Dialog? = null

    /** The countdown's last time ("mm : ss") and finished part (0..1). */
    var countDownTime: String? = null
        private set
    var ration: Float = 0f
        private set

    /** True once the countdown has ended on this client. */
    var clientStatus: Boolean = false
        private set

    val taskId: String? = taskBean?.taskId?.toString()
    val roomId: String? = liveBean?.roomId

    val taskType: String?
        get() = taskBean?.taskType
    val awardType: String?
        get() = taskBean?.awardType
    val taskText: TaskBean.TaskText?
        get() = taskBean?.taskText
    val awardInfo: TaskBean.AwardInfo?
        get() = taskBean?.awardInfo
    val userTaskStatus: Int
        get() = taskBean?.userTaskStatus ?: TaskBean.STATUS_NO_RECORD

    val isLogin: Boolean
        get() = store?.state?.isLogin == true

    val isTaskFinished: Boolean
        get() = userTaskStatus == TaskBean.STATUS_FINISH
    val isFollowTask: Boolean
        get() = TaskBean.TYPE_FOLLOW == taskType
    val isCommentTask: Boolean
        get() = TaskBean.TYPE_COMMENT == taskType
    val isDurationTask: Boolean
        get() = TaskBean.TYPE_DURATION == taskType
    val isVisitTask: Boolean
        get() = TaskBean.TYPE_VISIT == taskType
    val isLotteryTask: Boolean
        get() = TaskBean.AWARD_TYPE_LOTTERY == awardType
    val isRedPacketTask: Boolean
        get() = TaskBean.AWARD_TYPE_PACKET == awardType
    val isAwardLotteryValid: Boolean
        get() = isLotteryTask && TaskBean.isAwardInfoValid(taskBean)
    val isAwardRedPacketValid: Boolean
        get() = isRedPacketTask && TaskBean.isAwardInfoValid(taskBean)

    /** A duration task's length in milliseconds. */
    val taskDuration: Long
        get() = (taskText?.durationSeconds ?: 0L) * 1000
    /** The key the countdown's remaining time is kept under: one per room and task. */
    val timerCacheKey: String
        get() = "${roomId}_$taskId"

    val taskInfoIcon: String?
        get() = taskBean?.icon
    val entryIconDesc: String?
        get() = taskText?.iconDesc
    val lotteryUrl: String?
        get() = awardInfo?.lotteryUrl
    val redPacketId: String?
        get() = awardInfo?.redPacketId
    val redPacketExt: String?
        get() = awardInfo?.redPacketExt
    val authorPhoto: String?
        get() = liveBean?.anchorUserInfo?.portrait
    val authorNickName: String?
        get() = liveBean?.anchorUserInfo?.nickname

    /** The follow task follows the room's anchor; the report carries the task's follow uid. */
    val followId: String
        get() = liveBean?.anchorUserInfo?.followId ?: ""
    val followUk: String
        get() = liveBean?.anchorUserInfo?.uk ?: ""
    val followType: String
        get() = liveBean?.anchorUserInfo?.followType ?: ""
    val followUid: String?
        get() = taskText?.followUid?.toString()

    fun hasTask(): Boolean = TaskBean.isTaskInfoValid(taskBean)

    fun setUserStatus(status: Int) {
        taskBean?.userTaskStatus = status
    }

    /** Takes the award and the user's status from the report's answer. */
    fun updateAwardInfo(bean: TaskBean?) {
        bean ?: return
        taskBean?.awardType = bean.awardType
        taskBean?.awardInfo = bean.awardInfo
        taskBean?.userTaskStatus = bean.userTaskStatus
    }

    fun clearAwardInfo() {
        taskBean?.awardInfo = null
    }

    fun addDurationCallback(callback: DurationEventCallback) {
        durationCallbacks.add(callback)
    }

    fun removeDurationCallback(callback: DurationEventCallback) {
        durationCallbacks.remove(callback)
    }

    fun addFollowCallback(callback: FollowEventCallback) {
        followCallbacks.add(callback)
    }

    fun removeFollowCallback(callback: FollowEventCallback) {
        followCallbacks.remove(callback)
    }

    fun onCountDownEvent(time: String?, ration: Float) {
        countDownTime = time
        this.ration = ration
        ArrayList(durationCallbacks).forEach { it.onTimeChange(time, ration) }
    }

    fun onCountDownFinish() {
        clientStatus = true
        ArrayList(durationCallbacks).forEach { it.onCountDownFinish() }
    }

    fun onFollowSuccess(follow: LiveAction.FollowAction.Follow?) {
        ArrayList(followCallbacks).forEach { it.onFollowSuccess(follow) }
    }

    fun onFollowFail() {
        ArrayList(followCallbacks).forEach { it.onFollowFail() }
    }

    /** Follows a duration task's countdown. */
    interface DurationEventCallback {
        fun onTimeChange(time: String?, percent: Float)
        fun onCountDownFinish()
    }

    /** Follows the result of a follow the task asked for. */
    interface FollowEventCallback {
        fun onFollowSuccess(follow: LiveAction.FollowAction.Follow?)
        fun onFollowFail()
    }

    /**
     * One tick of the duration task's countdown in the room [roomId]: the remaining time as
     * "mm : ss", the finished part of the task (0..1), and whether the countdown has ended.
     */
    class CountDownEvent(
        val roomId: String?,
        val hasFinish: Boolean,
        val countDownTime: String?,
        val finishRation: Float
    )
}
