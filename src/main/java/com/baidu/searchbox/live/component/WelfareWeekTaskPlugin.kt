/*
 * Turns live-room store actions into welfare-week task progress: the plugin subscribes to the
 * LiveState store, and for each recognised action it looks up task models by type number through
 * LiveWelfareWeekUtil.getTaskInfo and hands them to WelfareWeekTaskManager. When the manager
 * reports a finished task, the finish observer dispatches a report action into the same store. The
 * report's success action comes back through subscribe, which records completion and may show a
 * throttled toast. onCreate must run before any state arrives, because it sets store and the
 * observer; onDestroy cancels pending callbacks, releases the manager and unsubscribes.
 */
package com.baidu.searchbox.live.component

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.ubc.AudioChatEvent.AudioChatAcceptResult
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.interfaces.toast.ToastClickListener
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.formatScheme
import com.baidu.searchbox.live.utils.log
import com.baidu.searchbox.live.welfareweek.action.WelfareTaskReportAction
import com.baidu.searchbox.live.welfareweek.task.IWelfareTaskFinishObserver
import com.baidu.searchbox.live.welfareweek.task.WelfareWeekTaskManager
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil

private const val TAG = "WelfareWeekTaskPlugin"

/**
 * Minimum gap in milliseconds between two task-result toasts; it is compared with the time since
 * lastToastMillis.
 */
private const val TOAST_INTERVAL = 3 * 1000 // 间隔3s

/**
 * Both listens to and dispatches into the same store, so actions it dispatches, such as the task
 * report, can come back through subscribe.
 */
class WelfareWeekTaskPlugin : AbsPlugin(), Subscriber<LiveState> {

    companion object {
        const val WATCH_TASK_PENDANT_COMMON_NAME = "watch_live_pendant"
        const val WATCH_TASK_PENDANT_HELP_NAME = "share_help_pendant"
        const val WATCH_TASK_PENDANT_GAOKAO_NAME = "gaokao_pendant"

        const val DISPATCHER_NAME_COMMENT = "comment_input"
        const val DISPATCHER_NAME_SHARE = "share_room"
    }

    /**
     * Main-looper handler used only for the delayed panel opening; onDestroy clears all of its
     * pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var store: Store<LiveState>? = null
    /**
     * Time of the last shown toast. It starts at 0, so the first alert always passes the interval
     * check.
     */
    private var lastToastMillis = 0L

    private val welfareWeekTaskManager by lazy {
        WelfareWeekTaskManager()
    }

    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore()
        store?.subscribe(this@WelfareWeekTaskPlugin)

        // Called by the manager when a task completes; the report it dispatches later arrives here
        // as TaskReportSuccessAction.
        welfareWeekTaskManager.taskFinishObserver = object : IWelfareTaskFinishObserver {
            override fun onTaskFinish(liveWelfareConfig: LiveWelfareWeekUtil.LiveWelfareWeekBean?) {
                // A null config or null type becomes -1, so the person card is hidden only for
                // type 2.
                if ((liveWelfareConfig?.type ?: -1) == 2) {
                    store?.dispatch(LiveAction.ExtAction.HidePersonCard)
                }
                // The room id may be null if no liveBean is loaded; it is passed on as is.
                liveWelfareConfig?.let {
                    val roomId = store?.state?.liveBean?.roomId
                    store?.dispatch(WelfareTaskReportAction.TaskReportBeginAction(roomId, liveWelfareConfig))
                }
            }
        }
    }

    override fun subscribe(state: LiveState) {
        // Skips only when both flags are exactly false; a null liveBean makes both comparisons
        // false, so processing continues.
        if (store?.state?.liveBean?.isInActivity == false && store?.state?.liveBean?.isWatchTaskOpen == false) return
        val action = state.action
        when {
            // Type-1 models are forwarded here, except the two named pendant kinds. A model whose
            // singleCumulative is not "1" is forwarded for any room; one marked "1" is forwarded
            // only when its roomId matches the current room.
            action is LiveAction.CoreAction.ResSuccess -> {
                LiveWelfareWeekUtil.getTaskInfo(1)?.let {
                    for (model in it) {
                        if (WATCH_TASK_PENDANT_GAOKAO_NAME == model.pendantName || WATCH_TASK_PENDANT_COMMON_NAME == model.pendantName) {
                            continue
                        }
                        if (!TextUtils.equals(model.singleCumulative, "1")) {
                            welfareWeekTaskManager.dispatchWatchTask(action, model)
                        } else if (TextUtils.equals(model.roomId, state.liveBean?.roomId)) {
                            // 只处理该房间的浏览时长任务
                            welfareWeekTaskManager.dispatchWatchTask(action, model)
                        }

                    }
                }
                // 延时打开评论面板、分享面板
                handler.postDelayed(Runnable {
                    // Runs 500 ms later and uses the state captured at dispatch time. Comment
                    // (type 8) and share (type 6) tasks whose popName is set and whose room
                    // matches open their panel.
                    LiveWelfareWeekUtil.getTaskInfo(8)?.let {
                        for (model in it) {
                            if (DISPATCHER_NAME_COMMENT == model.popName) {
                                if (TextUtils.equals(state.liveBean?.roomId, model.roomId)) {
                                    val liveMessageBean = LiveMessageBean()
                                    store?.dispatch(LiveAction.InputAction.RequestShowSoftInput("comment_task", 0, liveMessageBean))
                                    // Clearing popName and saving the model makes the panel open
                                    // only once, instead of on every later ResSuccess.
                                    model.popName = ""
                                    LiveWelfareWeekUtil.saveTaskBean(model)
                                }
                            }
                        }
                    }

                    LiveWelfareWeekUtil.getTaskInfo(6)?.let {
                        for (model in it) {
                            if (DISPATCHER_NAME_SHARE == model.popName) {
                                //打开分享面板
                                if (TextUtils.equals(state.liveBean?.roomId, model.roomId)) {
                                    store?.dispatch(LiveAction.ShareAction.Share)
                                    model.popName = ""
                                    LiveWelfareWeekUtil.saveTaskBean(model)
                                }
                            }
                        }
                    }
                }, 500)
            }
            // Applies the same watch-task filtering as ResSuccess, so the manager can close the
            // timing it started for those models.
            action is LiveAction.CoreAction.Detach -> {
                LiveWelfareWeekUtil.getTaskInfo(1)?.let {
                    for (model in it) {
                        if (WATCH_TASK_PENDANT_GAOKAO_NAME == model.pendantName || WATCH_TASK_PENDANT_COMMON_NAME == model.pendantName) {
                            continue
                        }
                        if (!TextUtils.equals(model.singleCumulative, "1")) {
                            welfareWeekTaskManager.dispatchWatchTask(action, model)
                        } else if (TextUtils.equals(model.roomId, state.liveBean?.roomId)) {
                            // 只处理该房间的浏览时长任务
                            welfareWeekTaskManager.dispatchWatchTask(action, model)
                        }

                    }
                }
                // Runs after the watch-task dispatch above, so the models have already been
                // forwarded before one-time tasks are cleared.
                LiveWelfareWeekUtil.clearOneTimeTask()
            }
            // Only a successful follow (isFollow true) advances the type-2 tasks; an unfollow is
            // ignored.
            action is LiveAction.FollowAction.Result -> {
                if (action.action.isFollow) {
                    LiveWelfareWeekUtil.getTaskInfo(2)?.let {
                        for (model in it) {
                            welfareWeekTaskManager.dispatchWelfareTask(model)
                        }
                    }
                }
            }
            action is AudioChatAcceptResult -> {
                log(TAG, "action.value == ${(action as AudioChatAcceptResult).value} && action.isPay == ${(action as AudioChatAcceptResult).isPay}")
                // Type-5 tasks advance only when the value is "link_success" and isPay equals 1;
                // any other combination only produces the log line.
                if ("link_success" == (action as AudioChatAcceptResult).value && (action as AudioChatAcceptResult).isPay == 1) {
                    LiveWelfareWeekUtil.getTaskInfo(5)?.let {
                        for (model in it) {
                            welfareWeekTaskManager.dispatchWelfareTask(model)
                        }
                    }
                }
            }
            action is LiveAction.TScoreAction.TDouSetValue -> {
                LiveWelfareWeekUtil.getTaskInfo(3)?.let {
                    for (model in it) {
                        welfareWeekTaskManager.dispatchWelfareTask(model)
                    }
                }
            }
            action is LiveAction.WelfareTaskAction.ShareSuccess -> {
                LiveWelfareWeekUtil.getTaskInfo(6)?.let {
                    for (model in it) {
                        welfareWeekTaskManager.dispatchWelfareTask(model)
                    }
                }
            }
            action is LiveAction.LikeAction.Clicked -> {
                // 开始点赞任务
                LiveWelfareWeekUtil.getTaskInfo(7)?.let {
                    for (model in it) {
                        welfareWeekTaskManager.dispatchWelfareTask(model)
                    }
                }
            }

            action is LiveAction.WelfareTaskAction.CommentSuccess -> {
                // 开始评论任务
                LiveWelfareWeekUtil.getTaskInfo(8)?.let {
                    for (model in it) {
                        welfareWeekTaskManager.dispatchWelfareTask(model)
                    }
                }
            }
            // Result of a report that the finish observer started; a null taskReportBean skips
            // completion handling and the toast.
            action is WelfareTaskReportAction.TaskReportSuccessAction -> {
                action.taskReportBean?.let {
                    // Stores the server's completion status for this task before any toast is
                    // considered.
                    LiveWelfareWeekUtil.handleCompleteStatus(action.welfareTaskResult.isComplete, it)
                    action.welfareTaskResult.let { rest ->
                        if (rest.isAlert && (System.currentTimeMillis() - lastToastMillis >= TOAST_INTERVAL)) {
                            lastToastMillis = System.currentTimeMillis()
                            // A non-empty jump gives a toast with a button that opens the scheme;
                            // otherwise a plain toast appears only when tips are non-empty.
                            if (!TextUtils.isEmpty(rest.jump)) {
                                ToastUtils.showTemplate3Toast(getContext(), rest.tips
                                        ?: "", rest.buttonTxt ?: "", 0, object : ToastClickListener {
                                    override fun onClick() {
                                        // If the router service cannot be obtained, tapping the
                                        // button does nothing. A null formatted scheme is passed
                                        // on as an empty string.
                                        val routerService: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE)
                                        routerService?.let {
                                            val scheme = formatScheme(rest.jump)
                                            it.openScheme(scheme ?: "")
                                        }
                                    }
                                })
                            } else {
                                if (!TextUtils.isEmpty(rest.tips)) {
                                    ToastUtils.show(rest.tips ?: "", 0)
                                }
                            }
                        }
                    }
                }
            }
            // Joining a fans group advances the type-10 tasks.
            action is FansGroupAction.JoinFansGroupSuccessAction -> {
                LiveWelfareWeekUtil.getTaskInfo(10)?.let {
                    for (model in it) {
                        welfareWeekTaskManager.dispatchWelfareTask(model)
                    }
                }
            }
        }
    }

    /**
     * Pending work is cancelled before the manager is released, so the delayed runnable cannot
     * dispatch into a store that has been cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending runnable and message on this handler, including the
        // 500 ms panel task.
        handler.removeCallbacksAndMessages(null)
        welfareWeekTaskManager.release()
        store?.unsubscribe(this@WelfareWeekTaskPlugin)
        store = null
    }

}
