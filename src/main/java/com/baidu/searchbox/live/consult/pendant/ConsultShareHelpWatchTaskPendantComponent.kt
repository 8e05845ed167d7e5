/*
 * Shows, hides and updates a share-help watch-task pendant in a live room, driven by actions seen
 * through a LiveState store subscription. On ResSuccess it checks the activity flag and task list
 * 9 to decide visibility, then hands matching tasks to WelfareWeekTaskManager, whose countdown
 * callbacks update the view's progress. When the manager reports a finished task, the component
 * dispatches a report action, and the later TaskReportSuccessAction switches the view to its
 * finished state. onCreate must run first so the store and finish observer exist, and onDestroy
 * releases the manager and unsubscribes.
 */
package com.baidu.searchbox.live.consult.pendant

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.welfareweek.action.WelfareTaskReportAction
import com.baidu.searchbox.live.welfareweek.task.IWelfareTaskFinishObserver
import com.baidu.searchbox.live.welfareweek.task.WelfareWeekTaskManager
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil

class ConsultShareHelpWatchTaskPendantComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Created lazily once and also returned by createView, so every show, hide and progress call
     * acts on the same view instance.
     */
    private val view by lazy { ConsultShareHelpWatchTaskPendantView(context) }

    /**
     * Lazily created; it receives the finish observer in onCreate and is released in onDestroy.
     */
    private val welfareWeekTaskManager by lazy { WelfareWeekTaskManager() }

    /**
     * Null until onCreate runs; every use goes through safe calls, so dispatches made before then
     * are silently skipped.
     */
    var store: Store<LiveState>? = null

    override fun onCreate() {// 初始化
        // The store is fetched before subscribing so that subscribe can read store state on the
        // first callback.
        store = manager.getStore<LiveState>()// 存储，获取
        store?.subscribe(this)
        welfareWeekTaskManager.taskFinishObserver = object : IWelfareTaskFinishObserver {
            override fun onTaskFinish(liveWelfareConfig: LiveWelfareWeekUtil.LiveWelfareWeekBean?) {
                // A null config maps to -1, which matches no special type.
                val type: Int = liveWelfareConfig?.type ?: -1
                // Type 2 also hides the person card before the task report is dispatched.
                if (type == 2) {
                    store?.dispatch(LiveAction.ExtAction.HidePersonCard)
                }
                // A report is dispatched only for a non-null config; the room id passed may be
                // null if liveBean is absent.
                liveWelfareConfig?.let {
                    store?.dispatch(
                        WelfareTaskReportAction.TaskReportBeginAction(
                            store?.state?.liveBean?.roomId,
                            it
                        )
                    )
                }
            }
        }
    }

    override fun createView(): View = view

    // 更新UI
    override fun subscribe(state: LiveState) {
        // Only the action carried by this state decides what happens; actions other than the three
        // handled below are ignored.
        val action = state.action
        // ResSuccess runs two passes over the same task list: one for visibility, one to start the
        // watch countdowns.
        if (action is LiveAction.CoreAction.ResSuccess) {
            // 不在活动中或者没有进行中的任务，隐藏挂件
            if (store?.state?.liveBean?.isInActivity != true || !LiveWelfareWeekUtil.hasTaskInProgress(
                    9,
                    state
                )
            ) {
                hintPendent()
            } else {
                val taskList =
                    LiveWelfareWeekUtil.getTaskInfo(9)
                if (taskList != null) {
                    // Each task overwrites the visibility set by the previous one, so the last
                    // task decides; for example, a list of a share_help_pendant task followed by
                    // another task ends hidden.
                    for (taskInfo in taskList) {
                        // A singleCumulative other than "1", including null, shows the pendant in
                        // any room; "1" also requires the task's roomId to equal the current room
                        // id.
                        if (!TextUtils.equals(taskInfo.singleCumulative, "1")) {
                            if ("share_help_pendant" == taskInfo.pendantName) {
                                showPendant(taskInfo)
                            } else {
                                hintPendent()
                            }
                        } else {
                            if ("share_help_pendant" == taskInfo.pendantName
                                && TextUtils.equals(
                                    taskInfo.roomId,
                                    state.liveBean?.roomId
                                )
                            ) {
                                showPendant(taskInfo)
                            } else {
                                hintPendent()
                            }
                        }
                    }
                } else {
                    hintPendent()
                }
            }

            // 不在活动中或者没有进行中的任务，直接返回
            if (store?.state?.liveBean?.isInActivity != true || !LiveWelfareWeekUtil.hasTaskInProgress(
                    9,
                    state
                )
            ) {
                return
            }
            // The activity check is repeated because the visibility pass above does not return.
            val taskList =
                LiveWelfareWeekUtil.getTaskInfo(9)
            taskList?.let {
                for (taskBean in it) {
                    if (!TextUtils.equals(taskBean.singleCumulative, "1")) {
                        if ("share_help_pendant" == taskBean.pendantName) {
                            // The raw action is handed to the manager; its countdown ticks pass
                            // the remaining time to the view, and the finish callback sets
                            // progress to 0.
                            welfareWeekTaskManager.dispatchWatchTask(
                                action,
                                taskBean,
                                listener = object :
                                    WelfareWeekTaskManager.OnPageEventListener {
                                    override fun onCountDown(leftTime: Int) {
                                        view.setProgress(taskBean, leftTime)
                                    }

                                    override fun onCountDownFinish() {
                                        view.setProgress(taskBean, 0)
                                    }
                                })
                        }
                    } else {
                        // Same room filter as the visibility pass, so a task bound to another room
                        // gets no countdown here.
                        if ("share_help_pendant" == taskBean.pendantName
                            && TextUtils.equals(taskBean.roomId, state.liveBean?.roomId)
                        ) {
                            welfareWeekTaskManager.dispatchWatchTask(
                                action,
                                taskBean,
                                listener = object :
                                    WelfareWeekTaskManager.OnPageEventListener {
                                    override fun onCountDown(leftTime: Int) {
                                        view.setProgress(taskBean, leftTime)
                                    }

                                    override fun onCountDownFinish() {
                                        view.setProgress(taskBean, 0)
                                    }
                                })
                        }
                    }
                }
            }
        }
        else if (action is WelfareTaskReportAction.TaskReportSuccessAction) {// 上报任务
            // 不在活动中，直接返回
            if (store?.state?.liveBean?.isInActivity != true) {
                // Outside the activity the report result is ignored and the view is left as it is.
                return
            }
            // 只有分享助力任务需要自己处理
            if ("share_help_pendant" == action.taskReportBean?.pendantName) {
                // Only share_help_pendant reports change this view; other pendants' reports pass
                // through untouched.
                view.switchToFinishPendant(action.taskReportBean)
                // The pendant is hidden 3000 ms later, but only if it is still visible then, so no
                // extra refresh is dispatched when it is already gone.
                view.postDelayed(Runnable {
                    if (view.visibility == View.VISIBLE) {
                        hintPendent()
                    }
                }, 3000)
            }
        }
        else if (action is LiveAction.CoreAction.Detach) {
            // Detach 时先隐藏挂件，再分发观看任务
            if (view.visibility == View.VISIBLE) {
                // Hidden only when visible, which avoids an extra position refresh.
                hintPendent()
            }
            // 不在活动中或者没有进行中的任务，直接返回
            if (store?.state?.liveBean?.isInActivity != true || !LiveWelfareWeekUtil.hasTaskInProgress(
                    9,
                    state
                )
            ) {
                return
            }
            val taskList =
                LiveWelfareWeekUtil.getTaskInfo(9)
            taskList?.let {
                for (taskBean in it) {
                    if (!TextUtils.equals(taskBean.singleCumulative, "1")) {
                        if ("share_help_pendant" == taskBean.pendantName) {
                            // The same filtering as in ResSuccess, but the Detach action itself is
                            // passed to the manager for each matching task.
                            welfareWeekTaskManager.dispatchWatchTask(
                                action,
                                taskBean,
                                listener = object :
                                    WelfareWeekTaskManager.OnPageEventListener {
                                    override fun onCountDown(leftTime: Int) {
                                        view.setProgress(taskBean, leftTime)
                                    }

                                    override fun onCountDownFinish() {
                                        view.setProgress(taskBean, 0)
                                    }
                                })
                        }
                    } else {
                        if ("share_help_pendant" == taskBean.pendantName
                            && TextUtils.equals(taskBean.roomId, state.liveBean?.roomId)
                        ) {
                            welfareWeekTaskManager.dispatchWatchTask(
                                action,
                                taskBean,
                                listener = object :
                                    WelfareWeekTaskManager.OnPageEventListener {
                                    override fun onCountDown(leftTime: Int) {
                                        view.setProgress(taskBean, leftTime)
                                    }

                                    override fun onCountDownFinish() {
                                        view.setProgress(taskBean, 0)
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * The view is updated before the refresh is dispatched, so the reported position reflects the
     * shown pendant.
     */
    private fun showPendant(liveWelfareWeekBean: LiveWelfareWeekUtil.LiveWelfareWeekBean) {
        view.showPendant(liveWelfareWeekBean)
        // 通知View层刷新位置
        store?.dispatch(
            LiveAction.PendantAction.PendantRefresh(view.getPosition())
        )
    }

    /**
     * A refresh is dispatched on every call, even if the view is already GONE, so a task list can
     * trigger several refreshes in one pass.
     */
    private fun hintPendent() {
        view.visibility = View.GONE
        // 通知View层刷新位置
        store?.dispatch(
            LiveAction.PendantAction.PendantRefresh(view.getPosition())
        )
    }

    /**
     * The manager is released before unsubscribing; the store field keeps its reference
     * afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        welfareWeekTaskManager.release()
        store?.unsubscribe(this)
    }
}
