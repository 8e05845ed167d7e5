/*
 * Tracks how long a logged-in fans-group member watches a live room, reports that time as the
 * watch task, and opens the fans-group privilege and ladder popups. The plugin reacts to
 * `LiveState` actions from the store in `subscribe`. Task config arrives as `TaskSuccessAction`.
 * `reportStartTs` marks the start of the time not yet reported. Three paths compute whole seconds
 * since that mark and restart or clear it: the handler's periodic tick, `onStop` and `Detach`.
 * Popup fetch callbacks dispatch request actions, and their success or failure actions come back
 * through `subscribe` to the popup held in a field. `onCreate` must run first, since it sets the
 * store and registers the `IFansGroupTask` service.
 */
package com.baidu.searchbox.live.consult.component

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.api.IService
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.fansgroup.JoinFansGroup
import com.baidu.searchbox.live.consult.model.LiveFansGroupLadderData
import com.baidu.searchbox.live.consult.model.LiveFansGroupPrivilegeData
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskReportRepository
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId.TASK_TYPE_WATCH
import com.baidu.searchbox.live.consult.model.LiveJoinFansGroupResult
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.UserParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveFansGroup
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.fansgroup.LiveFansGroupLadderPopups
import com.baidu.searchbox.live.fansgroup.LiveFansGroupPrivilegePopups
import com.baidu.searchbox.live.fansgroup.LivePopupsWindow
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.scheme.LiveSchemeWebView
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.ToastUtils
import org.json.JSONObject

class LiveFansGroupDataPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set in `onCreate`. Every use is null-safe, so dispatches before then are skipped.
     */
    private var store: Store<LiveState>? = null

    /**
     * Filled by `TaskSuccessAction`. While null, `sendWatchTask` and `sendWatchTaskOnStop` return
     * early, and the handler treats the task as finished.
     */
    private var fansGroupTaskBean: LiveFansGroupTaskBean? = null

    private var liveBean: LiveBean? = null

    /**
     * Elapsed-realtime milliseconds when the current unreported watch interval began; 0 means no
     * interval is running. Each report turns the gap into seconds and then resets or restarts this
     * mark.
     */
    private var reportStartTs: Long = 0

    /**
     * Gates the `onStart`/`onStop` watch reporting. Only `ResSuccess` and `TaskSuccessAction` set
     * it, and nothing here sets it back to false.
     */
    private var isFans: Boolean = false

    /**
     * Seconds string of the latest report. It is kept so `ReportWatchTaskSuccess` can write the
     * same value into the task bean.
     */
    private var reportValue: String = ""

    private var liveFansGroupLadderPopups: LiveFansGroupLadderPopups? = null

    /**
     * Held only while the popup is open; its dismiss listener nulls it, so later notify and exit
     * calls become no-ops.
     */
    private var liveFansGroupPrivilegePopups: ILiveFansGroupPrivilegePopInterface? = null

    /**
     * Created in `onCreate`, then reset and dropped in `onDestroy`.
     */
    private var liveTDouManagerService: TdouService? = null

    override fun onCreate() {
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        liveTDouManagerService = TdouService()
        // Exposes the task config and live watch time to other code through the plugin manager.
        manager.registerService(
            IFansGroupTask::class.java,
            object : IFansGroupTask {
                override fun getTaskConf(key: String): LiveFansGroupTaskBean.TaskConf? {
                    return fansGroupTaskBean?.taskMap?.get(key)
                }

                // Unreported milliseconds since `reportStartTs` plus the stored watch value, taken
                // as seconds. Example: interval started 5 s ago, stored value 120 → 5000 + 120000
                // = 125000 ms. With no running interval only the stored part counts, and a missing
                // value counts as 0.
                override val watchTime: Long
                    get() {
                        val now = if (reportStartTs == 0L) {
                            0L
                        } else {
                            (SystemClock.elapsedRealtime() - reportStartTs)
                        }

                        return now + ((fansGroupTaskBean
                            ?.getValue(TASK_TYPE_WATCH.id)?.toLong()?: 0L) * 1000)
                    }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        if (isFans) {
            // Keeps an interval already begun by `ResSuccess` instead of restarting it, so that
            // time is not lost.
            if (reportStartTs == 0L) {
                reportStartTs = SystemClock.elapsedRealtime()
            }
            sendWatchTask()
        }
    }

    override fun onStop() {
        super.onStop()
        if (isFans) {
            // The stop report goes straight through the repository rather than the store. See
            // `sendWatchTaskOnStop`.
            sendWatchTaskOnStop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops receiving state once the plugin is destroyed.
        store?.unsubscribe(this)
        liveTDouManagerService?.reset()
        liveTDouManagerService = null
    }

    override fun subscribe(state: LiveState) {
        // Cached on every state so `sendWatchTaskOnStop`, which runs outside `subscribe`, reads
        // current room and user ids.
        liveBean = state.liveBean
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                if (action.data?.hasOpenFansGroup() == true) {
                    // Only a logged-in user already in an open fans group gets task config
                    // requested and a watch interval started. Periodic reports still wait for
                    // `TaskSuccessAction`, because `sendWatchTask` needs the bean.
                    if (action.data?.hasJoinedFansGroup() == true && AccountManager.isLogin()) {
                        store?.dispatch(
                            FansGroupAction.Request.RequestTaskAction(
                                action.data?.anchorUserInfo?.uid ?: "",
                                action.data?.liveFansGroup?.fansGroupId ?: "",
                                action.data?.status.toString(),
                                liveBean?.roomId?: ""
                            )
                        )
                        reportStartTs = SystemClock.elapsedRealtime()
                        isFans = true
                    }
                }
            }
            is LiveAction.MedalAction.UserInfoUpdate -> {
                action.bean?.markInfo?.apply {
                    // Copies the updated mark info onto the login user held in the state's live
                    // bean.
                    state.liveBean?.loginUserInfo?.markInfo = this
                }
            }
            is LiveAction.Orientation -> {
                // A shown privilege popup is closed on any orientation action.
                if (liveFansGroupPrivilegePopups?.isShow() == true) {
                    liveFansGroupPrivilegePopups?.exit()
                }
            }
            is FansGroupAction.ReportWatchTaskSuccess -> {
                // Commits the reported seconds into the task bean's watch value. That stored value
                // is what `watchTime` adds to the running interval.
                fansGroupTaskBean?.updateValue(TASK_TYPE_WATCH.id, reportValue)
            }
            is FansGroupAction.TaskSuccessAction -> {
                // Replaces the config. If the state shows the user joined, marks them a fan and
                // schedules the first periodic report.
                fansGroupTaskBean = action.data
                if (state.liveBean?.hasOpenFansGroup() == true && state.liveBean?.hasJoinedFansGroup() == true) {
                    isFans = true
                    sendWatchTask()
                }
            }
            is FansGroupAction.JoinFansGroupSuccessAction -> {
                if (state.liveBean?.hasOpenFansGroup() == true && state.liveBean?.hasJoinedFansGroup() == true
                ) {
                    // Restarts the watch interval at the join time only when the state already
                    // shows the group joined.
                    reportStartTs = SystemClock.elapsedRealtime()
                }
                // The success toast is shown only when the action carries no `from` value.
                if (TextUtils.isEmpty(action.from)) {
                    val toast =
                        context?.resources?.getString(
                            R.string.liveshow_consult_join_fansgroup_success
                        ) ?: ""
                    ToastUtils.show(toast, 0)
                }
                // Closes the privilege popup only while its Activity is still alive.
                if (context is Activity && !(context as Activity).isFinishing
                    && liveFansGroupPrivilegePopups?.isShow() == true
                ) {
                    liveFansGroupPrivilegePopups?.exit()
                }
                val userId = store?.state?.liveBean?.loginUserInfo?.uid ?: ""
                val roomId = store?.state?.liveBean?.roomId ?: ""
                val authorId = store?.state?.liveBean?.anchorUserInfo?.uid ?: ""
                val groupId = store?.state?.liveBean?.groupId
                // Builds request params from the current state's login user, room, anchor and
                // group ids, then dispatches them. Missing ids become empty strings, and `groupId`
                // may stay null.
                val params = UserParams(userId, 0, 0, 10, roomId, authorId, groupId)
                store?.dispatch(LiveAction.RequestAction(params))
            }
            is FansGroupAction.JoinFansGroupFailAction -> {
                val toast =
                    context?.resources?.getString(R.string.liveshow_consult_join_fansgroup_fail) ?: ""
                ToastUtils.show(toast, 0)
            }
            is FansGroupAction.OpenPrivilegePopupsAction -> {
                // A new popup is built on each open action. Treating it as a `LivePopupsWindow`
                // gives access to the dismiss listener, background and `show` setters.
                liveFansGroupPrivilegePopups =
                    LiveFansGroupPrivilegePopups(context, privilegeEventCallback)
                liveFansGroupPrivilegePopups?.apply {
                    this as LivePopupsWindow
                    setOnDismissListener {
                        liveFansGroupPrivilegePopups = null
                    }
                    // Tells the popup whether the screen is horizontal full screen.
                    val isHFull = store?.state?.screen == Screen.HFull
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    show(isHFull, true)
                }
                LiveUbc.getInstance().reportCommonEvent("3748", "display",
                    "fans_introduce_show", null, state)
            }
            is FansGroupAction.RequestPrivilegeDataSuccessAction -> {
                // Without anchor or fans-group data, `subscribe` returns here and the popup is not
                // notified.
                val authorData = state.liveBean?.anchorUserInfo ?: return
                val fansGroupData = state.liveBean?.liveFansGroup ?: return
                liveFansGroupPrivilegePopups?.notifyFetchDataSuccess(
                    authorData, fansGroupData, action.data
                )
            }
            is FansGroupAction.RequestPrivilegeDataFailureAction -> {
                // The failure carries a bare `Exception` with no message.
                liveFansGroupPrivilegePopups?.notifyFetchDataFailure(Exception())
            }
            is FansGroupAction.OpenLadderPopupsAction -> {
                liveFansGroupLadderPopups = LiveFansGroupLadderPopups(
                    context,
                    object : LiveFansGroupLadderPopups.EventCallback {
                        override fun onShowBlank() {
                            LiveUbc.getInstance().reportCommonEvent("3748", "display",
                                "fans_member_blank", null, state)
                        }

                        // Tapping a fan dispatches a follow click for that user and sends their
                        // `close_value` as author window data.
                        override fun onClickFans(fans: LiveFansGroupLadderData.Info) {
                            store?.dispatch(LiveAction.FollowAction.Clicked(fans.user_id, fans.nickname, false))
                            store?.dispatch(
                                LiveAction.LiveRankAction.TransmitAuthorWindowData(
                                    0,
                                    fans.close_value.toString(),
                                    ""
                                )
                            )
                        }

                        override fun onClickJoin() {
                            JoinFansGroup(context, store).joinFansGroup()
                            val fromJson = JSONObject().apply { putOpt(
                                "loc",
                                "list"
                            ) }
                            LiveUbc.getInstance().reportCommonEvent("3750", "click",
                                "fans_buy", fromJson, state)
                        }

                        override fun fetchData() {
                            // If anchor or fans-group data is missing, a failure action is
                            // dispatched at once. `subscribe` routes it back to this popup's
                            // `notifyFetchDataFailure`.
                            var needFailback = true
                            state.liveBean?.apply {
                                val authorData = anchorUserInfo
                                val fansGroupData = liveFansGroup
                                if (authorData != null && fansGroupData != null) {
                                    needFailback = false
                                    store?.apply {
                                        val roomId = this.state?.liveBean?.roomId ?: ""
                                        dispatch(
                                            FansGroupAction.RequestLadderDataAction(
                                                roomId,
                                                authorData.uid,
                                                fansGroupData.fansGroupId
                                            )
                                        )
                                    }
                                }
                            }
                            if (needFailback) store?.dispatch(FansGroupAction.RequestLadderDataFailureAction())
                        }
                    },
                    store?.state?.screen == Screen.HFull).apply {
                    setOnDismissListener { liveFansGroupLadderPopups = null }
                    val isHFullIsOrFalse = store?.state?.screen == Screen.HFull
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    show(isHFullIsOrFalse)
                }
                LiveUbc.getInstance().reportCommonEvent("3748", "display",
                    "fans_member_show", null, state)
            }
            is FansGroupAction.RequestLadderDataSuccessAction -> {
                // Unlike the privilege result, the ladder result also needs the login user, or
                // nothing is notified.
                val currentUser = state.liveBean?.loginUserInfo ?: return
                val authorData = state.liveBean?.anchorUserInfo ?: return
                val fansGroupData = state.liveBean?.liveFansGroup ?: return
                liveFansGroupLadderPopups?.notifyFetchDataSuccess(
                    authorData, currentUser, fansGroupData, action.data
                )
            }
            is FansGroupAction.RequestLadderDataFailureAction -> {
                liveFansGroupLadderPopups?.notifyFetchDataFailure(Exception())
            }
            is LiveAction.CoreAction.Detach -> {
                // On detach, sends one last report of the seconds in the current interval through
                // the store and clears the mark. It then cancels the pending periodic tick.
                if (fansGroupTaskBean != null && !fansGroupTaskBean!!.isTaskFinished(TASK_TYPE_WATCH.id)) {
                    if (reportStartTs == 0L) { reportStartTs = SystemClock.elapsedRealtime() }
                    reportValue = ((SystemClock.elapsedRealtime() - reportStartTs) / 1000).toString()
                    store?.dispatch(FansGroupAction.ReportWatchTask(reportValue))
                    reportStartTs = 0
                }
                handler.removeMessages(MESSAGE_REPORT)
            }
        }
    }

    /**
     * Serves the privilege popup. More fans dispatches `OpenLadderPopupsAction`, which `subscribe`
     * handles by opening the ladder popup.
     */
    private val privilegeEventCallback: LiveFansGroupPrivilegePopups.EventCallback =
        object : LiveFansGroupPrivilegePopups.EventCallback {
            override fun onClickMoreFans() {
                store?.dispatch(FansGroupAction.OpenLadderPopupsAction())
                LiveUbc.getInstance().reportCommonEvent("3750", "click",
                    "fans_member_clk", null, store?.state)
            }

            override fun onClickJoin() {
                JoinFansGroup(context, store).joinFansGroup()
                LiveUbc.getInstance().reportCommonEvent("3750", "click",
                    "fans_buy", null, store?.state)
            }

            override fun onClickTips(url: String) {
                // Assumes `context` is an `Activity`, since the web view builder takes it cast as
                // one.
                LiveSchemeWebView.Builder()
                    .setActivityContext(context as Activity)
                    .isShowTitle(false)
                    .setH5Url(url)
                    .build()
                    ?.show()
                val fromJson = JSONObject().apply { putOpt(
                    "loc",
                    "introduce"
                ) }
                LiveUbc.getInstance().reportCommonEvent("3750", "click",
                    "fans_rule_clk", fromJson, store?.state)
            }

            // Only the anchor is required here. A null room id is sent as an empty string, and a
            // missing anchor dispatches the failure action.
            override fun fetchData() {
                var needFailback = true
                store?.apply {
                    state?.liveBean?.apply {
                        val authorData = anchorUserInfo
                        if (authorData != null) {
                            needFailback = false
                            dispatch(
                                FansGroupAction.RequestPrivilegeDataAction(
                                    roomId ?: "",
                                    authorData.uid
                                )
                            )
                        }
                    }
                }
                if (needFailback) store?.dispatch(FansGroupAction.RequestPrivilegeDataFailureAction())
            }
        }

    /**
     * Schedules one tick after the task's report frequency in seconds; a missing frequency means
     * 30 s, so 30000 ms. The `hasMessages` check stops a second chain when both `onStart` and
     * `TaskSuccessAction` call this.
     */
    private fun sendWatchTask() {
        val taskConf = fansGroupTaskBean ?: return
        if (taskConf.hasTaskConf(TASK_TYPE_WATCH.id) && !handler.hasMessages(MESSAGE_REPORT)) {
            handler.sendEmptyMessageDelayed(
                    MESSAGE_REPORT, (taskConf.getReportFrequency(TASK_TYPE_WATCH.id) ?: 30) * 1000L)
        }
    }

    /**
     * Created on first use, which is the first stop report.
     */
    private val taskReportApi: LiveFansGroupTaskReportRepository by lazy {
        LiveFansGroupTaskReportRepository()
    }

    /**
     * Reports the seconds since the interval mark directly, e.g. a mark 95 s ago gives `"95"`. The
     * mark is then cleared so `onStart` opens a fresh interval. The callback is empty, so this
     * report does not update the task bean here.
     */
    private fun sendWatchTaskOnStop() {
        val taskConf = fansGroupTaskBean ?: return
        if (taskConf.isTaskFinished(TASK_TYPE_WATCH.id)) { return }
        if (reportStartTs == 0L) { reportStartTs = SystemClock.elapsedRealtime() }
        reportValue = ((SystemClock.elapsedRealtime() - reportStartTs) / 1000).toString()
        reportStartTs = 0
        val fansGroupId = liveBean?.liveFansGroup?.fansGroupId ?: ""
        val taskId = taskConf.getTaskId(TASK_TYPE_WATCH.id) ?: ""
        val authorUk = liveBean?.anchorUserInfo?.uk ?: ""
        val userId = liveBean?.loginUserInfo?.uk ?: ""
        val roomId = liveBean?.roomId ?: ""
        val taskSource = taskConf.getTaskSource(TASK_TYPE_WATCH.id) ?: ""
        taskReportApi.taskReport(fansGroupId, taskId, reportValue,
            "fansgroup", authorUk, userId, roomId, taskSource,
            object : OnDataLoaded<Result<LiveJoinFansGroupResult>> {
                override fun onDataLoaded(data: Result<LiveJoinFansGroupResult>) { }
            })
        // Clears every pending message, ending the periodic chain until `onStart` calls
        // `sendWatchTask` again.
        handler.removeCallbacksAndMessages(null)
    }

    // Periodically reports the watch time while the watch task is unfinished
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Each tick reports the seconds since the mark, e.g. about `"30"` with the default
        // frequency. It then restarts the mark at now and schedules the next tick. A finished task
        // or a null bean ends the chain. A cleared mark is first set to now, so that case reports
        // 0.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_REPORT -> {
                    val isFinished = fansGroupTaskBean?.isTaskFinished(TASK_TYPE_WATCH.id) ?: true
                    if (!isFinished) {
                        if (reportStartTs == 0L) { reportStartTs = SystemClock.elapsedRealtime() }
                        reportValue = ((SystemClock.elapsedRealtime() - reportStartTs) / 1000).toString()
                        store?.dispatch(FansGroupAction.ReportWatchTask(reportValue))
                        reportStartTs = SystemClock.elapsedRealtime()
                        sendEmptyMessageDelayed(MESSAGE_REPORT,
                            (fansGroupTaskBean?.getReportFrequency(TASK_TYPE_WATCH.id) ?: 30) * 1000L)
                    }
                }
            }
        }
    }

    /**
     * Service read by other code: a task's config by key, and the total watch time in milliseconds
     * as computed in `onCreate`.
     */
    interface IFansGroupTask : IService {
        fun getTaskConf(key: String): LiveFansGroupTaskBean.TaskConf?
        val watchTime: Long

    }

    /**
     * Contract the plugin uses to drive the privilege popup: deliver fetched data or a failure,
     * close it, and ask whether it is showing.
     */
    interface ILiveFansGroupPrivilegePopInterface {
        fun notifyFetchDataSuccess(authorData: LiveUserInfo, fansGroupData: LiveFansGroup, privilegeData: LiveFansGroupPrivilegeData?)
        fun notifyFetchDataFailure(e: Exception)
        fun exit()
        fun isShow(): Boolean
    }

    companion object {
        /**
         * The only message the handler acts on, the periodic watch report.
         */
        const val MESSAGE_REPORT = 0x01
    }
}
