/*
 * Shows BDPTask task buoys as a live-room pendant and ties their timers to the room's lifecycle.
 * subscribe reacts to LiveState actions: ResSuccess picks which task ids to start, while player,
 * network and attach actions pause or resume the timer buoy, and Detach or IMPushLiveClose tear it
 * down. startNewTask registers a status listener and then looks up the task state asynchronously;
 * that lookup builds a TaskBuoyView, makes this view visible and attaches a times or timer
 * component to mRootLayout. The pendant manager is told through PendantRefresh dispatches and then
 * reads visibility and needCarousel through needShow and needCarousel.
 */
package com.baidu.searchbox.live.component.commonbar.topbar

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.TaskState
import com.baidu.bdtask.TaskStateCallback
import com.baidu.bdtask.callbacks.TaskCallback
import com.baidu.bdtask.component.buoy.BuoyComponentFactory
import com.baidu.bdtask.component.buoy.TaskBuoyViewData
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel
import com.baidu.bdtask.component.buoy.timer.TimerBuoyComponent
import com.baidu.bdtask.component.buoy.timer.TimerBuoyViewModel
import com.baidu.bdtask.component.buoy.times.TimesBuoyComponent
import com.baidu.bdtask.ctrl.model.TaskStatus
import com.baidu.bdtask.framework.ui.buoy.BaseBuoyView
import com.baidu.bdtask.model.info.TaskInfo
import com.baidu.bdtask.ui.components.buoy.DefaultTaskBuoyViewClickListener
import com.baidu.bdtask.ui.components.buoy.TaskBuoyView
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.IPriorityPendant

/**
 * Acts as a single pendant at the FIRST position; whether it shows depends only on its own
 * visibility.
 */
class GaoKaoTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), IPriorityPendant {

    companion object {
        /*
         * 正在上课，看直播课上课,看一次
         */
        val WATCH_EXAMINATION_LIVE_TASK_ID: String = "518"

        val CONSULT_EXAMINATION_TASK_ID: String = "516"

        /**
         * 在直播间邀约倒计时任务
         */
        val WATCH_GOODS_LIVE_TASK_ID: String = "584"

        /**
         * Seconds, not milliseconds: timeWork multiplies by 1000L, so 120 gives a 120000 ms
         * countdown.
         */
        const val GOODS_TASK_STAY_TIME: Int = 120
    }

    /**
     * Assigned from outside; while it is null, every dispatch is skipped and the source checks in
     * onDestroy and onPause fall to their else branches.
     */
    var liveStore: LiveStore? = null
    private var timer: CountDownTimer? = null
    /**
     * Holds the component of the most recent click-action task, so a later startNewTask replaces
     * the earlier one.
     */
    internal var timesBuoyComponent: TimesBuoyComponent? = null
    internal var timerBuoyComponent: TimerBuoyComponent? = null
    var mRootLayout: ViewGroup? = null
    /**
     * Set to true when a non-goods task finishes or when the goods buoy is shown; the code here
     * never sets it back to false.
     */
    internal var needCarousel: Boolean = false


    init {
        initView()
    }

    private fun initView() {
        // Because a root is passed, inflate attaches the layout to this view and returns this
        // view, so the id and mRootLayout both refer to this FrameLayout.
        val taskView = LayoutInflater.from(context).inflate(R.layout.liveshow_gaokao_task_root_layout,
            this)
        taskView.id = R.id.liveshow_component_task_sdk_root_view
        this.mRootLayout = taskView as ViewGroup
        // Starts hidden, so needShow is false until a task buoy is built.
        this.visibility = View.GONE
    }

    /**
     * 在直播间感知直播生命周期消息，做任务相关的初始化操作
     *
     * @param state 直播间状态
     */
    fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // A consult Gaokao room starts two tasks; the goods task starts only for source
                // "guoyuantask" in a live shopping room, and any other room starts nothing.
                if (state.liveBean?.isConsultLive() == true
                    && state.liveBean?.isGaoKaoLiveRoom() == true) {
                    startNewTask(WATCH_EXAMINATION_LIVE_TASK_ID)
                    startNewTask(CONSULT_EXAMINATION_TASK_ID)
                } else if (state.intent?.source == "guoyuantask"
                    && state.liveBean?.isInLive() == true
                    && state.liveBean?.isShoppingLive() == true) {
                    startNewTask(WATCH_GOODS_LIVE_TASK_ID)
                }
            }
            is LiveAction.CoreAction.Attach -> {
                // Resumes only when the network is up, so the timer buoy does not count while
                // offline.
                if (NetWorkUtils.isNetworkConnected()) {
                    timerBuoyComponent?.resume()
                }
            }
            is LiveAction.NetWorkChangeAction -> {
                if ((state.action as LiveAction.NetWorkChangeAction).connect) {
                    timerBuoyComponent?.resume()
                } else {
                    timerBuoyComponent?.pause()
                }
            }
            is LiveAction.PlayerAction.Resume -> if (NetWorkUtils.isNetworkConnected()) {
                timerBuoyComponent?.resume()
            }
            is LiveAction.PlayerAction.Pause, LiveAction.PlayerAction.OnEnd -> timerBuoyComponent?.pause()
            is LiveAction.PlayerAction.OnError -> timerBuoyComponent?.pause()
            is LiveAction.ConsultAction.FinishConsultOnceTask -> {
                if (state.liveBean?.isConsultLive() == true
                    && state.liveBean?.isGaoKaoLiveRoom() == true) {
                    // When a times component exists, the count goes through it so the buoy
                    // updates; otherwise the action id is reported to BDPTask directly.
                    if (timesBuoyComponent != null) {
                        timesBuoyComponent!!.addOnce(CONSULT_EXAMINATION_TASK_ID)
                    } else {
                        BDPTask.addActionWithActionId(CONSULT_EXAMINATION_TASK_ID)
                    }
                }
            }
            is LiveAction.CoreAction.Detach, is LiveAction.IMAction.IMPushLiveClose -> {
                // On the mobile Baidu host, components are destroyed with false and the references
                // and stay timer are cleared; elsewhere only destroy() is called and the reference
                // is kept.
                if (LiveSdkRuntime.isMobileBaidu()) {
                    switchRoomDestroy()
                } else {
                    timerBuoyComponent?.destroy()
                }
                this.visibility = View.GONE
            }
        }
    }

    /**
     * 倒计时控制
     *
     * @param time 倒计时时间
     */
    private fun timeWork(time: Int) {
        // Cancels any earlier countdown so only one stay timer runs.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        timer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onFinish() {
                // When the stay time ends, all components are destroyed and the pendant is hidden,
                // and the refresh lets the manager drop it.
                onDestroy()
                visibility = View.GONE
                liveStore?.dispatch(LiveAction.PendantAction.PendantRefresh(getPosition()))
            }

            override fun onTick(millisUntilFinished: Long) {}
        }
        timer?.start()
    }

    private fun switchRoomDestroy() {
        timerBuoyComponent?.destroy(false)
        timerBuoyComponent = null
        timer?.cancel()
        timer = null
    }

    private fun startNewTask(taskId: String) {
        // The listener is registered before the async lookup. It acts only on finished statuses,
        // and errors are ignored.
        BDPTask.registerTaskListenerWithActionId(taskId, object : TaskCallback {
            override fun onChanged(taskInfo: TaskInfo, taskStatus: TaskStatus) {
                if (taskStatus.isFinished) {
                    // A finished goods task keeps its buoy for GOODS_TASK_STAY_TIME; other tasks
                    // turn on carousel at once.
                    if (WATCH_GOODS_LIVE_TASK_ID == taskId) {
                        timeWork(GOODS_TASK_STAY_TIME)
                    } else {
                        needCarousel = true
                        liveStore?.dispatch(LiveAction.PendantAction.PendantRefresh(getPosition()))
                    }
                }
            }

            override fun onError(taskInfo: TaskInfo, errorCode: Int, message: String) {

            }
        })
        BDPTask.findTaskStateByActionIdAsync(taskId, object : TaskStateCallback {
            override fun onInvoke(taskState: TaskState?) {
                if (taskState == null || context == null) {
                    return
                }
                val taskInfo = taskState.taskInfo ?: return
                // A buoy is built only for a live, non-finishing Activity context; otherwise
                // nothing is shown for this task.
                val activity = context as? Activity
                if (activity == null || activity.isFinishing) {
                    return
                }

                val taskView = TaskBuoyView(context)
                taskView.setComponentClickListener(object : DefaultTaskBuoyViewClickListener() {
                    override fun onViewClick(container: View, inputTaskInfo: TaskInfo,
                        data: TaskBuoyViewData) {
                        super.onViewClick(container, inputTaskInfo, data)

                        // 商品任务点击时清空返回 scheme
                        if (inputTaskInfo.id == WATCH_GOODS_LIVE_TASK_ID) {
                            liveStore?.state?.intent?.model?.liveBackScheme = null
                        }

                        // Clicking an already finished task forces the user back out of the room.
                        if (data.taskStatus?.isFinished == true) {
                            liveStore?.dispatch(LiveAction.BackAction.ForceBack)
                        }
                    }
                })

                taskView.setComponentCloseExtraClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Closing the buoy only hides the pendant; its components stay as they
                        // are.
                        visibility = View.GONE
                        liveStore?.dispatch(LiveAction.PendantAction.PendantRefresh(getPosition()))
                    }
                })

                // Set before the refresh dispatch so that needShow returns true when the manager
                // queries it.
                visibility = View.VISIBLE

                if (taskId == WATCH_GOODS_LIVE_TASK_ID) {
                    needCarousel = true
                }
                liveStore?.dispatch(LiveAction.PendantAction.PendantRefresh(getPosition()))

                // Click-action tasks get a new times component on every call; other tasks reuse a
                // still-valid timer component and create one only when there is none or it is
                // invalid.
                if (taskInfo.isClickAction) {
                    timesBuoyComponent = BuoyComponentFactory.createTimesBuoyComponent(
                        taskView as BaseBuoyView, TaskBuoyViewModel(taskInfo), taskInfo)
                    if (mRootLayout != null && timesBuoyComponent != null) {
                        timesBuoyComponent!!.attachToWindow(mRootLayout!!, null)
                    }
                } else {
                    if (timerBuoyComponent == null || !timerBuoyComponent!!.isValid) {
                        timerBuoyComponent = BuoyComponentFactory.createTimerBuoyComponent(
                            taskView as BaseBuoyView, TimerBuoyViewModel(taskInfo), taskInfo)
                    }
                    if (mRootLayout != null && timerBuoyComponent != null) {
                        timerBuoyComponent!!.attachToWindow(mRootLayout!!, null)
                    }
                    if (timerBuoyComponent != null) {
                        // Starts counting right away, even if the network is down at this point.
                        timerBuoyComponent!!.start()
                    }
                }
            }
        })
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    override fun needShow(state: LiveState): Boolean {
        // The state argument is ignored; only this view's visibility decides.
        return this.visibility == View.VISIBLE
    }

    override fun needCarousel(state: LiveState): Boolean {
        return needCarousel
    }

    override fun getPosition(): IPriorityPendant.PendantPosition {
        return IPriorityPendant.PendantPosition.FIRST
    }

    fun onDestroy() {
        // Always destroys the times component and cancels the stay timer. The timer component gets
        // destroy(false) with both references cleared only for mobile Baidu plus source
        // "guoyuantask".
        timesBuoyComponent?.destroy()
        if (LiveSdkRuntime.isMobileBaidu() &&
            liveStore?.state?.intent?.source == "guoyuantask") {
            timerBuoyComponent?.destroy(false)
            timesBuoyComponent = null
            timerBuoyComponent = null
        } else {
            timerBuoyComponent?.destroy()
        }
        timer?.cancel()
        timer = null
    }

    fun onPause() {
        // For source "guoyuantask" it calls pause(false) instead of pause(). The stay countdown is
        // cancelled, not paused, and onResume does not restart it.
        if (liveStore?.state?.intent?.source == "guoyuantask") {
            timerBuoyComponent?.pause(false)
        } else {
            timerBuoyComponent?.pause()
        }
        timer?.cancel()
        timer = null
    }

    fun onResume() {
        // Only the timer buoy resumes, and only when the network is connected, matching Attach.
        if (NetWorkUtils.isNetworkConnected()) {
            timerBuoyComponent?.resume()
        }
    }

    override fun getPriority(): Int {
        return 500
    }
}
