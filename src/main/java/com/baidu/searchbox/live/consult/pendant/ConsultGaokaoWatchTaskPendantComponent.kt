/*
 * Drives a watch-task pendant in a live room by subscribing to the LiveState store and reacting to
 * three actions. On ResSuccess it picks a "watch_live_pendant" task (common watch) or a
 * "gaokao_pendant" task from LiveWelfareWeekUtil.getTaskInfo(1), shows or hides the view, and
 * passes each matching task to WelfareWeekTaskManager, whose countdown callbacks write progress
 * into the view. A finished task makes the component dispatch a report-begin action, and the
 * matching TaskReportSuccessAction turns the view into its finished state and hides it three
 * seconds later. Detach and onPause send Detach to the manager for the same tasks, and onDestroy
 * also releases the manager and unsubscribes.
 */
package com.baidu.searchbox.live.consult.pendant

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.utils.StringUtils2
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.welfareweek.action.WelfareTaskReportAction
import com.baidu.searchbox.live.welfareweek.task.IWelfareTaskFinishObserver
import com.baidu.searchbox.live.welfareweek.task.WelfareWeekTaskManager
import com.baidu.searchbox.live.welfareweek.task.WelfareWeekTaskManager.OnPageEventListener
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil.LiveWelfareWeekBean

class ConsultGaokaoWatchTaskPendantComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Set in onCreate and null before it, so every use goes through a safe call and silently does
     * nothing without a store.
     */
    var store: Store<LiveState>? = null

    /**
     * Built on first access. A click routes to the given jump link; if that is empty it falls back
     * to liveBean.gaoKaoHomepage, and if both are empty nothing is dispatched.
     */
    private val view: ConsultGaokaoWatchTaskPendantView by lazy {
        ConsultGaokaoWatchTaskPendantView(context).apply {
            setOnPageEventListener(object : ConsultGaokaoWatchTaskPendantView.OnPageEventListener {
                override fun onEndLayoutClick(jump: String?) {
                    if (!TextUtils.isEmpty(jump)) {
                        store?.dispatch(LiveAction.RouterAction(jump))
                    } else {
                        val gaoKaoHomepage = store?.state?.liveBean?.gaoKaoHomepage
                        if (!StringUtils2.isEmpty(gaoKaoHomepage)) {
                            store?.dispatch(LiveAction.RouterAction(store?.state?.liveBean?.gaoKaoHomepage))
                        }
                    }
                }
            })
        }
    }

    private val welfareWeekTaskManager: WelfareWeekTaskManager by lazy {
        WelfareWeekTaskManager()
    }

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        // A null config compares as -1, so it neither hides the person card nor starts a report.
        // Type 2 hides the card first, then every non-null config starts a report carrying the
        // current room id.
        welfareWeekTaskManager.taskFinishObserver = object : IWelfareTaskFinishObserver {
            override fun onTaskFinish(liveWelfareConfig: LiveWelfareWeekBean?) {
                if ((liveWelfareConfig?.type ?: -1) == 2) {
                    store?.dispatch(LiveAction.ExtAction.HidePersonCard)
                }
                liveWelfareConfig?.let {
                    store?.dispatch(WelfareTaskReportAction.TaskReportBeginAction(store?.state?.liveBean?.roomId, liveWelfareConfig))
                }
            }
        }
    }

    override fun createView(): View {
        return view
    }

    /**
     * Strips every "gaokao_pendant" substring from the intent scheme while a common watch task is
     * active, e.g. "agaokao_pendantb" becomes "ab". If the result is empty, the old scheme is
     * kept.
     */
    private fun disableCommonWatchTask() {
        val store = store ?: return
        val state = store.state ?: return
        if (isCommonWatchTask(state)) {
            val scheme = state?.intent?.scheme?.replace("gaokao_pendant", "")
            if (!TextUtils.isEmpty(scheme)) {
                this.store?.state?.intent?.scheme = scheme!!
            }
        }
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        // The first block only chooses what to display. The second block, further down, starts
        // countdowns for every matching task, not just the one shown.
        if (action is LiveAction.CoreAction.ResSuccess) {
            // The common watch task is checked first, so when both conditions hold the gaokao
            // branch is never reached.
            if (isCommonWatchTask(state)) {
                // If the task list is null this branch leaves the view as it is, while the gaokao
                // branch below hides it.
                LiveWelfareWeekUtil.getTaskInfo(1)?.let { taskList ->
                    val taskinfo = taskList.lastOrNull { "watch_live_pendant" == it.pendantName }
                    if (taskinfo != null) {
                        showPendant(taskinfo)
                    } else if (taskList.any()) {
                        hintPendent()
                    }
                }
            } else if (isGaoKaoWatch(state)) {
                LiveWelfareWeekUtil.getTaskInfo(1)?.let { liveWelfareWeekInfoList ->
                    val matched = liveWelfareWeekInfoList.lastOrNull {
                        "gaokao_pendant" == it.pendantName && (!TextUtils.equals(it.singleCumulative, "1")
                                || TextUtils.equals(it.roomId, state.liveBean?.roomId)) //限本场
                    }
                    if (matched != null) {
                        showPendant(matched)
                    } else if (liveWelfareWeekInfoList.any()) {
                        hintPendent()
                    }
                } ?: hintPendent()
            } else {
                hintPendent()
            }


            if (isCommonWatchTask(state)) {
                // Each "watch_live_pendant" entry gets its own listener, so several countdowns can
                // write into the same view.
                LiveWelfareWeekUtil.getTaskInfo(1)?.forEach { taskinfo ->
                    if ("watch_live_pendant" == taskinfo.pendantName) {
                        welfareWeekTaskManager.dispatchWatchTask(action, taskinfo, null, object : OnPageEventListener {
                            override fun onCountDownFinish() {
                                view.setProgress(taskinfo, 0)
                            }

                            // The remaining value is passed on unchanged; on finish, progress is
                            // set to 0.
                            override fun onCountDown(remaining: Int) {
                                view.setProgress(taskinfo, remaining)
                            }
                        })
                    }
                }
            } else if (isGaoKaoWatch(state)) {
                LiveWelfareWeekUtil.getTaskInfo(1)?.let { liveWelfareWeekInfoList ->
                    liveWelfareWeekInfoList.forEach {
                        // Uses the same room rule as the display filter above, so the task that is
                        // shown is also the one counted.
                        if (!TextUtils.equals(it.singleCumulative, "1")) {
                            if ("gaokao_pendant" == it.pendantName) {
                                welfareWeekTaskManager.dispatchWatchTask(action, it, null, object : OnPageEventListener {
                                    override fun onCountDownFinish() {
                                        view.setProgress(it, 0)
                                    }

                                    override fun onCountDown(remaining: Int) {
                                        view.setProgress(it, remaining)
                                    }
                                })
                            }
                        } else { //限本场
                            if ("gaokao_pendant" == it.pendantName && TextUtils.equals(it.roomId, state.liveBean?.roomId)) {
                                welfareWeekTaskManager.dispatchWatchTask(action, it, null, object : OnPageEventListener {
                                    override fun onCountDownFinish() {
                                        view.setProgress(it, 0)
                                    }

                                    override fun onCountDown(remaining: Int) {
                                        view.setProgress(it, remaining)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        } else if (action is WelfareTaskReportAction.TaskReportSuccessAction) {
            if (isCommonWatchTask(state)) {
                // The elvis binds before ==, so a null bean or name is compared as "" and never
                // matches.
                if ("watch_live_pendant" == action.taskReportBean?.pendantName ?: "") {
                    view.switchToFinishPendant(action.taskReportBean, action.welfareTaskResult)
                    // The visibility check keeps an already hidden pendant from dispatching
                    // another PendantRefresh after the delay.
                    view.postDelayed({
                        if (view.visibility == View.VISIBLE) {
                            hintPendent()
                        }
                    }, 3000)
                }
            } else {
                // This branch checks the liveBean flags directly and not isGaoKaoWatch, so no task
                // needs to be in progress for the finished view to appear.
                if (store?.state?.liveBean?.isInActivity == true
                        && store?.state?.liveBean?.isGaoKaoLiveRoom == true) {
                    if ("gaokao_pendant" == action.taskReportBean?.pendantName) {
                        view.switchToFinishPendant(action.taskReportBean)
                        view.postDelayed({
                            if (view.visibility == View.VISIBLE) {
                                hintPendent()
                            }
                        }, 3000)
                    }
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            // Hides the pendant first, then forwards Detach to the manager for the same tasks that
            // ResSuccess registered.
            if (view.visibility == View.VISIBLE) {
                hintPendent()
            }

            if (isCommonWatchTask(state)) {
                // Repeats the ResSuccess selection but passes the Detach action, so the manager
                // receives the same task objects with the new action.
                LiveWelfareWeekUtil.getTaskInfo(1)?.forEach { taskinfo ->
                    if ("watch_live_pendant" == taskinfo.pendantName) {
                        welfareWeekTaskManager.dispatchWatchTask(action, taskinfo, null, object : OnPageEventListener {
                            override fun onCountDownFinish() {
                                view.setProgress(taskinfo, 0)
                            }

                            override fun onCountDown(remaining: Int) {
                                view.setProgress(taskinfo, remaining)
                            }
                        })
                    }
                }
            } else if (isGaoKaoWatch(state)) {
                LiveWelfareWeekUtil.getTaskInfo(1)?.let { liveWelfareWeekInfoList ->
                    liveWelfareWeekInfoList.forEach {
                        if (!TextUtils.equals(it.singleCumulative, "1")) {
                            if ("gaokao_pendant" == it.pendantName) {
                                welfareWeekTaskManager.dispatchWatchTask(action, it, null, object : OnPageEventListener {
                                    override fun onCountDownFinish() {
                                        view.setProgress(it, 0)
                                    }

                                    override fun onCountDown(remaining: Int) {
                                        view.setProgress(it, remaining)
                                    }
                                })
                            }
                        } else { //限本场
                            // Applies the same this-room rule as on ResSuccess.
                            if ("gaokao_pendant" == it.pendantName && TextUtils.equals(it.roomId, state.liveBean?.roomId)) {
                                welfareWeekTaskManager.dispatchWatchTask(action, it, null, object : OnPageEventListener {
                                    override fun onCountDownFinish() {
                                        view.setProgress(it, 0)
                                    }

                                    override fun onCountDown(remaining: Int) {
                                        view.setProgress(it, remaining)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every show or hide reports the view's current position through PendantRefresh, so the store
     * always sees where the pendant sits.
     */
    private fun showPendant(liveWelfareWeekBean: LiveWelfareWeekBean) {
        view.showPendant(liveWelfareWeekBean)
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
    }

    /**
     * Hides with GONE rather than INVISIBLE, then reports the position.
     */
    private fun hintPendent() {
        view.visibility = View.GONE
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
    }

    /**
     * disableCommonWatchTask reads the store state, so it must run before unsubscribe and while
     * the store is still set.
     */
    override fun onDestroy() {
        super.onDestroy()
        disableCommonWatchTask()
        welfareWeekTaskManager.release()
        store?.unsubscribe(this)
    }

    override fun onPause() {
        super.onPause()
        // Without a store state there is nothing to pause. Only the common watch task is paused
        // here; gaokao countdowns are left running.
        val state = store?.state ?: return
        if (isCommonWatchTask(state)) {
            hintPendent()
            LiveWelfareWeekUtil.getTaskInfo(1)?.forEach { taskinfo ->
                if ("watch_live_pendant" == taskinfo.pendantName) {
                    // Sends Detach directly because no action is flowing through the store at this
                    // point.
                    welfareWeekTaskManager.dispatchWatchTask(LiveAction.CoreAction.Detach, taskinfo, null, object : OnPageEventListener {
                        override fun onCountDownFinish() {
                            view.setProgress(taskinfo, 0)
                        }

                        override fun onCountDown(remaining: Int) {
                            view.setProgress(taskinfo, remaining)
                        }
                    })
                }
            }
            // Runs after the countdowns receive Detach.
            LiveWelfareWeekUtil.clearOneTimeTask()
        }
    }

    /**
     * 是否是观看任务
     */
    private fun isCommonWatchTask(state: LiveState): Boolean {
        // Both must hold: a watch task in progress for the given state, and isWatchTaskOpen on the
        // store's own live bean.
        return LiveWelfareWeekUtil.hasWatchTaskInProgress(state) && store?.state?.liveBean?.isWatchTaskOpen == true
    }

    /**
     * 是否是高考任务
     */
    private fun isGaoKaoWatch(state: LiveState): Boolean {
        // All three must hold: an activity flag, a type-1 task in progress, and a gaokao live
        // room. The first and last are read from the store, not from the argument.
        return store?.state?.liveBean?.isInActivity == true
                && LiveWelfareWeekUtil.hasTaskInProgress(1, state)
                && store?.state?.liveBean?.isGaoKaoLiveRoom == true
    }
}
