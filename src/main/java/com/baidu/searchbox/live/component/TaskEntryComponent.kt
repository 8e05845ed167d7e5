/*
 * Shows a live room's task entry and drives the task's life cycle from the actions that reach this
 * component through the shared LiveState store. A successful core response for a live room with an
 * open task dispatches a task request. When the matching request succeeds, a TaskInfoHolder and a
 * TaskTrigger are built; they hold the task state and are handed the view. Later IM, follow,
 * countdown, login and push actions either feed that holder or dispatch report actions, and a
 * report's success updates the award and wiggles the icon. onCreate subscribes to the store, and
 * onPause unsubscribes only when the activity is finishing.
 */
package com.baidu.searchbox.live.component

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.task.TaskConstant
import com.baidu.searchbox.live.task.TaskInfoHolder
import com.baidu.searchbox.live.task.TaskRequester
import com.baidu.searchbox.live.task.TaskTrigger
import com.baidu.searchbox.live.task.model.TaskAction
import com.baidu.searchbox.live.task.model.TaskBean
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.view.TaskEntryView
import org.json.JSONObject

class TaskEntryComponent: UiComponent(), Subscriber<LiveState> {

    /**
     * Built on first access and given this component's manager; the first access is normally in
     * onCreate, where it is hidden at once.
     */
    private val view by lazy {

        TaskEntryView(context)
            .apply {
            this.setManager(this@TaskEntryComponent.manager)
        }
    }

    /**
     * The trigger and holder stay null until a matching TaskRequestSuccessAction; both are
     * replaced together on each such success, so the safe calls below do nothing before then.
     */
    private var mTaskTrigger: TaskTrigger? = null
    private var mTaskInfoHolder: TaskInfoHolder? = null
    /**
     * Content of the last sent comment; TaskInvalidAward resends it, or an empty string if none
     * was captured.
     */
    private var mMessage: String? = null
    private var store: Store<LiveState>? = null

    /**
     * The subscription must exist before any action can arrive, and the entry stays hidden here;
     * only the TaskTrigger built later is handed the view.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        view.visibility = View.GONE
    }

    override fun createView(): View {
        return view
    }

    /**
     * Only the state's current action is examined, and each branch handles one action type.
     */
    override fun subscribe(state: LiveState) {
        val action: Action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            val liveBean = state.liveBean
            // A task request needs the room to be live, the award to be open and a non-empty
            // taskId; any other core response hides the entry.
            if (liveBean?.isInLive == true && liveBean.isTaskAwardOpen == true
                    && !TextUtils.isEmpty(liveBean.taskId)) {

                store?.let {
                    // The request goes back through the same store, and its result returns here as
                    // TaskRequestSuccessAction or TaskRequestErrorAction.
                    it.dispatch(
                            TaskRequester.TaskRequestBean(liveBean.taskId, liveBean.source)
                                    .let { TaskAction.TaskRequestAction(it) }
                    )
                }
                if (TaskConstant.DEBUG) {
                    Log.d("task_tag", "dispatch request task")
                }
            } else {
                view.visibility = View.GONE
            }
        } else if (action is TaskAction.TaskRequestSuccessAction) {
            val taskBean = action.taskBean
            if (!TaskBean.isTaskInfoValid(taskBean)) {
                return
            }
            val liveBean = state.liveBean
            // Responses for another task are dropped; for example, task 12 arriving while
            // liveBean.taskId is "13" fails this string comparison.
            if (!android.text.TextUtils.equals(taskBean?.taskId!!.toString(), liveBean?.taskId)) {
                return
            }
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "request task success")
            }
            // The "show" event is reported before the holder and trigger are rebuilt for this
            // task.
            LiveUbc.getInstance().reportTask(liveBean, "show", taskBean?.awardType, taskBean?.taskId!!.toString(), taskBean?.taskType)
            mTaskInfoHolder = TaskInfoHolder(state.liveBean, taskBean, store)
            mTaskTrigger = TaskTrigger(view, mTaskInfoHolder)
            mTaskTrigger?.triggerTask()
        } else if (action is TaskAction.TaskReportSuccessAction) {
            val taskBean = action.taskBean
            val liveBean = state.liveBean
            if (!android.text.TextUtils.equals(taskBean?.taskId!!.toString(), liveBean?.taskId)) {
                return
            }
            // The completion event uses the values held from the request, not the report response;
            // the award info is updated afterwards, then the icon animates.
            LiveUbc.getInstance().reportTask(mTaskInfoHolder?.liveBean, "complete", mTaskInfoHolder?.awardType, mTaskInfoHolder?.taskId, mTaskInfoHolder?.taskType)
            mTaskInfoHolder?.updateAwardInfo(taskBean)
            animView()
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "report task success")
            }
        } else if (action is TaskAction.CountDownFinishAction) {
            val countDownEvent = action.countDownEvent
            // On a finished countdown the user status becomes 1, the holder is told, and a
            // duration report is sent; otherwise the remaining time and ratio are passed on.
            if (countDownEvent.hasFinish) {
                mTaskInfoHolder?.setUserStatus(1)
                mTaskInfoHolder?.onCountDownFinish()
                durationReport()
            } else {
                mTaskInfoHolder?.onCountDownEvent(countDownEvent.countDownTime, countDownEvent.finishRation)
            }
        } else if (action is LiveAction.IMAction.Result) {
            val liveBean = state.liveBean
            if (liveBean?.isTaskAwardOpen != true || TextUtils.isEmpty(liveBean.taskId)) {
                return
            }
            // A sent comment counts only for an unfinished comment task with no valid lottery or
            // red-packet award yet; only the first message of the batch is used.
            if (mTaskInfoHolder?.isCommentTask == true && mTaskInfoHolder?.isAwardLotteryValid != true
                    && mTaskInfoHolder?.isAwardRedPacketValid != true && mTaskInfoHolder?.isTaskFinished != true) {
                if (action.actionType is LiveAction.IMAction.SendMessage) {
                        action.data?.let {
                            if (it.size > 0) {
                                val msg = it[0]
                                val content: String = msg.content
                                mMessage = content
                                commentReport(content)
                            }
                        }
                }
            }
        } else if (action is LiveAction.FollowAction.Result) {
            val liveBean = state.liveBean
            // Follow results matter only while the current task is a follow task.
            if (liveBean?.isTaskAwardOpen != true || TextUtils.isEmpty(liveBean.taskId)
                    || mTaskInfoHolder?.isFollowTask != true) {
                return
            }
            when{
                // Following the task's followId sends a follow report, unfollowing it clears the
                // award info, and other ids do neither; onFollowSuccess runs in every case.
                action.action?.isFollow == true && !TextUtils.isEmpty(action.action?.id)
                        && TextUtils.equals(action.action?.id, mTaskInfoHolder?.followId) -> followReport()
                action.action?.isFollow != true && !TextUtils.isEmpty(action.action?.id)
                        && TextUtils.equals(action.action?.id, mTaskInfoHolder?.followId)-> mTaskInfoHolder?.clearAwardInfo()
            }
            mTaskInfoHolder?.onFollowSuccess(action.action)
        } else if (action is LiveAction.FollowAction.Error) {
            mTaskInfoHolder?.onFollowFail()
        } else if (action is TaskAction.TaskVisitAction) {
            visitReport()
        } else if (action is TaskAction.TaskInvalidAward) {
            // The report matching the task kind is sent again; the first true branch wins, in the
            // order follow, comment, duration, visit, and a null holder matches none.
            when{
                mTaskInfoHolder?.isFollowTask ?: false -> followReport()
                mTaskInfoHolder?.isCommentTask ?: false -> commentReport(mMessage ?: "")
                mTaskInfoHolder?.isDurationTask ?: false -> durationReport()
                mTaskInfoHolder?.isVisitTask ?: false -> visitReport()
            }
        } else if (action is LiveAction.LoginAction) {
            val liveBean = state.liveBean
            if (liveBean?.isTaskAwardOpen != true || TextUtils.isEmpty(liveBean.taskId)) {
                return
            }
            // A login re-triggers only for the holder's own room and only while it still has a
            // task.
            if (!TextUtils.equals(mTaskInfoHolder?.roomId, liveBean.roomId)) {
                return
            }
            if (mTaskInfoHolder?.hasTask() == false) return
            mTaskTrigger?.triggerTask()
        } else if (action is LiveAction.CoreAction.Detach) {
            // Detaching stops the task and resets the view, but the holder and trigger are kept.
            mTaskTrigger?.unTriggerTask()
            view.reset()
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "detach")
            }
        } else if (action is LiveAction.CoreAction.Attach) {
            // nothing to do on attach
        } else if (action is TaskAction.TaskReportErrorAction) {
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "report task fail")
            }
        } else if (action is TaskAction.TaskRequestErrorAction) {
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "request task fail")
            }
        }
        else if (action is TaskAction.TaskEntryDismissAction){
            mTaskTrigger?.dismissTaskEntry()
        }
        else if (action is LiveAction.IMAction.IMPushServer) {
            val liveBean = state.liveBean
            if (liveBean?.isTaskAwardOpen != true || TextUtils.isEmpty(liveBean.taskId)) {
                return
            }
            if (!TextUtils.equals(mTaskInfoHolder?.roomId, liveBean.roomId)) {
                return
            }
            // Only push messages of type "107" with service type 420 are parsed; serviceInfo must
            // be JSON whose room_id matches the holder's room, and content "stop" stops the task.
            for (message in action.data) {
                if (message != null && TextUtils.equals("107", message.type)
                        && message.data != null && message.data.serviceType == 420) {
                    // The catch is inside the loop, so one malformed serviceInfo does not stop
                    // later messages from being checked.
                    try {
                        val jsonObject = JSONObject(message.data?.serviceInfo)
                        val roomId = jsonObject.optString("room_id")
                        val content = jsonObject.opt("content")
                        if (!TextUtils.isEmpty(roomId)) {
                            if (TextUtils.equals(roomId, mTaskInfoHolder?.roomId)) {
                                if ("stop" == content) {
                                    mTaskTrigger?.unTriggerTask()
                                }
                            }
                        }
                    } catch (ignore: Exception) {
                    }
                } else {
                    // A message in the batch that is not type "107" with service type 420 is
                    // skipped, and later messages are still examined.
                    continue
                }
            }
        } else if (action is LiveAction.Orientation) {
            // Any dialog the holder is showing is dismissed when the orientation changes.
            mTaskInfoHolder?.showingDialog?.dismiss()
        }
    }

    private fun animView() {
        // Rotates the icon about its centre; the cycle interpolator outputs a sine, so the angle
        // swings between -20 and 20 degrees three times in 2000 ms.
        val rotateAnimation = RotateAnimation(0f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnimation.repeatMode = Animation.REVERSE
        rotateAnimation.interpolator = CycleInterpolator(3f)
        rotateAnimation.duration = 2000
        view.findViewById<View>(R.id.task_entry_icon).startAnimation(rotateAnimation)
    }

    private fun commentReport(msg: String) {
        // Each report carries the task id, a type string and a JSON value string; its success
        // comes back as TaskReportSuccessAction.
        val bean = TaskRequester.TaskReportBean()
        bean.taskId = mTaskInfoHolder?.taskId
        bean.type = "comment"
        val valueObject = JSONObject()
        // The value looks like {"content":"hi","id":"1"}.
        valueObject.put("content", msg)
        valueObject.put("id", "1")
        bean.value = valueObject.toString()
        store?.dispatch(TaskAction.TaskReportAction(bean))
    }

    private fun followReport() {
        val bean = TaskRequester.TaskReportBean()
        bean.taskId = mTaskInfoHolder?.taskId
        bean.type = "follow"
        val valueObject = JSONObject()
        // A missing or non-numeric followUid is sent as 0.
        valueObject.put("uid", mTaskInfoHolder?.followUid?.toLongOrNull() ?: 0L)
        bean.value = valueObject.toString()
        store?.dispatch(TaskAction.TaskReportAction(bean))
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "report task")
        }
    }

    private fun visitReport() {
        val bean = TaskRequester.TaskReportBean()
        bean.taskId = mTaskInfoHolder?.taskId
        bean.type = "visit"
        val valueObject = JSONObject()
        // The visit report's value is always the empty object "{}".
        bean.value = valueObject.toString()
        store?.dispatch(TaskAction.TaskReportAction(bean))
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "report task")
        }
    }

    private fun durationReport() {
        val bean = TaskRequester.TaskReportBean()
        bean.taskId = mTaskInfoHolder?.taskId
        bean.type = "duration"
        val valueObject = JSONObject()
        // If any link in this chain is null, put removes the key, so the value is sent as "{}".
        valueObject.put("seconds", mTaskInfoHolder?.taskBean?.taskText?.durationSeconds)
        bean.value = valueObject.toString()
        store?.dispatch(TaskAction.TaskReportAction(bean))
        if (TaskConstant.DEBUG) {
            Log.d("task_tag", "report duration task")
        }
    }

    override fun onPause() {
        super.onPause()
        // An ordinary pause keeps the subscription; only a finishing activity unsubscribes and
        // stops the task.
        if (context is Activity && (context as Activity).isFinishing) {
            store?.unsubscribe(this)
            mTaskTrigger?.unTriggerTask()
            if (TaskConstant.DEBUG) {
                Log.d("task_tag", "finish activity")
            }
        }
    }
}
