/*
 * Shows task SDK buoys (a count-based buoy and a timer buoy) in a live room's top bar and drives
 * them from live-room state. render takes each LiveState and pauses or resumes the timer buoy on
 * attach, detach, network and player actions. It also shows or hides the bar by screen
 * orientation, and starts tasks on first display, buffer start or a successful message send.
 * startTask asks BDPTask asynchronously for the task's state, builds a buoy view and replaces the
 * component that matches the task type. The host is expected to call onPause, onResume and
 * onDestroy and to set liveStore.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.TaskState
import com.baidu.bdtask.TaskStateCallback
import com.baidu.bdtask.component.buoy.BuoyComponentFactory
import com.baidu.bdtask.component.buoy.TaskBuoyViewData
import com.baidu.bdtask.component.buoy.TaskBuoyViewModel
import com.baidu.bdtask.component.buoy.timer.TimerBuoyComponent
import com.baidu.bdtask.component.buoy.timer.TimerBuoyViewModel
import com.baidu.bdtask.component.buoy.times.TimesBuoyComponent
import com.baidu.bdtask.model.info.TaskInfo
import com.baidu.bdtask.ui.components.buoy.DefaultTaskBuoyViewClickListener
import com.baidu.bdtask.ui.components.buoy.TaskBuoyView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.sdk.R

open class TopbarTaskSdkRootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {
    private var liveBean: LiveBean? = null
    private var containerView: View? = null
    /**
     * When null, the ForceBack and report dispatches are skipped, and startTask's screen check
     * matches neither case, so visibility is left as it is.
     */
    var liveStore: LiveStore? = null
    /**
     * Each field holds at most one component; startTask destroys the old one before assigning a
     * new one of the same kind.
     */
    internal var timesBuoyComponent: TimesBuoyComponent? = null
    internal var timerBuoyComponent: TimerBuoyComponent? = null

    init {
        initViews()
    }

    private fun initViews() {
        containerView = inflateLayout()
        // Hidden at start; it becomes visible only through a VFull orientation action or a task
        // started while the screen is VFull.
        visibility = View.GONE
    }

    /**
     * Subclasses may override this to supply another layout; with attachToRoot true, inflate
     * returns this view itself rather than the layout's root.
     */
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_task_sdk_root_layout, this, true)
    }


    fun onDestroy() {
        timesBuoyComponent?.destroy()
        timerBuoyComponent?.destroy()
    }


    fun onPause() {
        timerBuoyComponent?.pause()
    }

    /**
     * When offline the timer stays paused until a NetWorkChangeAction with connect set resumes it.
     */
    fun onResume() {
        if (NetWorkUtils.isNetworkConnected()) {
            timerBuoyComponent?.resume()
        }
    }

    override fun render(state: LiveState) {

        val action = state.action
        // Branches are exclusive, so each state runs at most one of them, in this order.
        if(action is LiveAction.CoreAction.Detach ){
            //退出直播间
            timerBuoyComponent?.pause()
        }else if(action is LiveAction.Orientation){
            //专门控制头部显示隐藏
            if(state.screen == Screen.HFull){
                // Screens other than HFull and VFull leave visibility unchanged.
                visibility = View.GONE
            }else if(state.screen == Screen.VFull){
                visibility = View.VISIBLE
            }
        }else if(action is LiveAction.CoreAction.Attach) {
            //进入直播间
            if(NetWorkUtils.isNetworkConnected()){
                timerBuoyComponent?.resume()
            }
        }else if(action is LiveAction.NetWorkChangeAction){
            //网络监测
            if((state.action as LiveAction.NetWorkChangeAction).connect ){
                timerBuoyComponent?.resume()
            }else{
                timerBuoyComponent?.pause()
            }
        }else if(action is LiveAction.PlayerAction.FirstDisplay || action == LiveAction.PlayerAction.BufferStart){
            //开始播放任务
            if(NetWorkUtils.isNetworkConnected()){
                // The running timer is paused first; if the task lookup returns nothing usable, it
                // stays paused, otherwise startTask destroys and replaces it.
                timerBuoyComponent?.pause()
                startTask(WATCH_LIVE_TASK_ID)
            }
        }else if(action is LiveAction.PlayerAction.Resume){
            //继续播放任务
            if(NetWorkUtils.isNetworkConnected()){
                timerBuoyComponent?.resume()
            }
        }else if(action is LiveAction.PlayerAction.Pause || action == LiveAction.PlayerAction.OnEnd){
            //暂停/离开直播间 暂停计时
            timerBuoyComponent?.pause()
        }else if(action is LiveAction.PlayerAction.OnError){
            //播放错误 暂停计时器
            timerBuoyComponent?.pause()
        }else if(action is LiveAction.IMAction.SendMessageResult){
            //发送弹幕 结束弹幕任务
            if((state.action as LiveAction.IMAction.SendMessageResult).resCode == 0){
                startTask(COMMENT_TASK_ID)
                liveStore?.dispatch(LiveAction.InvestReport(85))
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    private  fun startTask(taskId : String){
        //获取任务状态
        BDPTask.findTaskStateByActionIdAsync(taskId, object:
            TaskStateCallback {
            // The callback can arrive after the page has gone, so each step below returns early
            // instead of building a buoy.
            override fun onInvoke(taskState: TaskState?) {
                if (taskState == null || context == null) {
                    return
                }
                val taskInfo = taskState!!.taskInfo
                taskInfo ?: return
                val activity = context as? Activity
                // A context that is not an Activity makes activity null, and the elvis treats that
                // like a finishing Activity.
                if (activity?.isFinishing ?: true) {
                    return
                }
                // The container is looked up across the whole Activity's view tree by id, not just
                // inside this view.
                val container =
                    (context as Activity).findViewById<ViewGroup>(R.id.liveshow_top_bar_task_sdk_root_view)
                container ?: return

                val buoyView = TaskBuoyView(context)
                buoyView.setComponentClickListener(object: DefaultTaskBuoyViewClickListener(){
                    override fun onViewClick(
                        container: View,
                        inputTaskInfo: TaskInfo,
                        data: TaskBuoyViewData
                    ) {
                        super.onViewClick(container, inputTaskInfo, data)
                        // Clicking a finished task's buoy hides this bar and asks the store to
                        // force a back navigation.
                        val status = data.taskStatus.isFinished
                        if(status){
                            setVisibility(View.GONE)
                            liveStore?.dispatch(LiveAction.BackAction.ForceBack)
                        }
                    }
                })
                // isClickAction picks the count-based component; every other task gets the timer
                // component.
                if (taskInfo.isClickAction) {
                    timesBuoyComponent?.destroy()
                    timesBuoyComponent =
                        BuoyComponentFactory.createTimesBuoyComponent(
                            buoyView,
                            TaskBuoyViewModel(taskInfo),
                            taskInfo
                        )
                    // Visibility is set again here because a task can start after the last
                    // orientation action was rendered.
                    when(liveStore?.state?.screen){
                        Screen.HFull-> visibility = View.GONE
                        Screen.VFull-> visibility = View.VISIBLE
                        else -> {}
                    }
                    timesBuoyComponent?.attachToWindow(container, null)
                    // The task id is recorded once on the count component after it is attached.
                    timesBuoyComponent?.addOnce(taskId)
                } else {
                    timerBuoyComponent?.destroy()
                    timerBuoyComponent =
                        BuoyComponentFactory.createTimerBuoyComponent(
                            buoyView,
                            TimerBuoyViewModel(taskInfo),
                            taskInfo
                        )
                    when(liveStore?.state?.screen){
                        Screen.HFull-> visibility = View.GONE
                        Screen.VFull-> visibility = View.VISIBLE
                        else -> {}
                    }
                    timerBuoyComponent?.attachToWindow(container, null)
                    // A fresh timer starts here; later render calls only pause or resume it.
                    timerBuoyComponent?.start()
                }
            }
        })
    }



    /**
     * Action ids passed to BDPTask: the first for watching the live stream, the second for sending
     * a comment.
     */
    companion object {
        val WATCH_LIVE_TASK_ID = "428"
        val COMMENT_TASK_ID = "429"
    }



}
