/*
 * Runs the coupon task dialog in a live room. It listens to every LiveState change from the store
 * and reacts to coupon pendant clicks, coupon list task requests, and the results of login,
 * follow, share, like and watch-time actions, turning them into dialog updates and request
 * actions. A pendant click builds a LiveCouponTaskInfo through getTaskInfo and a per-task text
 * builder, then showDialog opens the lazily created LiveCouponDialog. A task result goes to the
 * matching *Success method, which switches the dialog to finished texts and calls reportTaskFinish
 * to mark the pendant done and send the finish report. The current pendant, coupon id, taskType,
 * couponListType, the show and success flags and the counters tie these steps together, so the
 * order of incoming actions decides which flow runs.
 */
package com.baidu.searchbox.live.coupon

import android.text.TextUtils
import android.widget.Toast
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponParams
import com.baidu.searchbox.live.coupon.data.LiveCouponPendantInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponTaskInfo
import com.baidu.searchbox.live.coupon.view.LiveCouponDialog
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.getStrYmdHm

class LiveCouponDialogPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set in onCreate. Every dispatch and state read uses ?., so while this is null those calls
     * are skipped; it is also copied into mDialog when the dialog is first used.
     */
    var store: Store<LiveState>? = null

    /**
     * Coupon of the pendant being handled, set by pendant status updates and loginClickSuccess.
     * The GET_COUPON branches read it, and so does every dialog rebuild through getTaskInfo; while
     * it is null, no coupon request is sent and no hidden dialog is reopened.
     */
    private var itemInfo: LiveCouponItemInfo? = null

    /**
     * Pendant from the latest click or status action. reportTaskFinish, couponUseUp and
     * receiveSuccess change its fields in place before dispatching RefreshCouponStyle with it.
     */
    private var mCurrPendant: LiveCouponPendantInfo? = null

    /**
     * Task pendants from the last CouponTaskList action. matchTask searches it by priority and
     * reportTaskFinish by coupon id, for tasks other than the current pendant.
     */
    private var mCouponTaskList: ArrayList<LiveCouponPendantInfo>? = null

    //领券任务弹框
    private var isWatchShow: Boolean = false
    /**
     * A *Show flag is set when a task of that kind is shown or announced. The follow and share
     * results only drive the dialog while the matching flag is true and otherwise try an automatic
     * list report. Of these flags, only isWatchShow is cleared again, by CouponPendantStatus.
     */
    private var isFollowShow: Boolean = false
    private var isPraiseShow: Boolean = false
    private var isShareShow: Boolean = false

    //任务完成回调
    private var isFollowSuccess: Boolean = false
    /**
     * When a success flag is true, the text builders render the finished texts even if the coupon
     * data still says pending; CouponPendantStatus clears all three.
     */
    private var isShareSuccess: Boolean = false
    private var isWatchSuccess: Boolean = false
    private var isFromCouponList: Boolean = false

    /**
     * Like target parsed from the pendant's taskExt. It starts at 0 and keeps its previous value
     * when taskExt does not parse.
     */
    private var praiseCount: Int = 0
    /**
     * Likes counted since the last reset; each PraiseCount action adds one, whatever dialog is
     * showing.
     */
    private var praiseNum = 0
    /**
     * Watch target from taskExt, 0 when it does not parse. It is shown in the finished watch title
     * and sent as readType in the finish report.
     */
    private var watchCount = 0

    /**
     * Current task kind in the TASK_*_TYPE numbering (1 watch, 2 share, 3 follow, 4 praise, -1
     * none). getTaskInfo copies it, and reportTaskFinish uses it for the current coupon.
     */
    private var taskType = TASK_NO_TYPE
    /**
     * Coupon id of the flow in progress. A null id, or one equal to this field, passed to
     * reportTaskFinish means the current pendant.
     */
    private var couponId: String? = ""

    /**
     * Coupon list task waiting for login, in the TASK_NOT_TYPE_* numbering. NO_TASK_TYPE means a
     * login result resumes the pendant flow instead.
     */
    private var couponListType: Int = NO_TASK_TYPE

    /**
     * Forwards the dialog's show and click events as UBC actions under the same event id; only the
     * SHOW or CLICK tag differs.
     */
    private val mCallback: LiveCouponDialog.Callback = object : LiveCouponDialog.Callback {

        override fun showReport(value: Int) {
            store?.dispatch(LiveUbcExtAction.LiveCouponDialog(LIVE_COUPON_DIALOG_SHOW_UBC, value, SHOW))
        }

        override fun clickReport(value: Int) {
            store?.dispatch(LiveUbcExtAction.LiveCouponDialog(LIVE_COUPON_DIALOG_SHOW_UBC, value, CLICK))
        }
    }

    /**
     * Built on first access, so it takes whatever store holds at that moment; once built, it keeps
     * that reference.
     */
    private val mDialog: LiveCouponDialog by lazy {
        val liveCouponDialog = LiveCouponDialog(context, mCallback)
        liveCouponDialog.liveStore = store
        liveCouponDialog
    }

    override fun onCreate() {
        // Subscribing here is what routes every later action into subscribe, so nothing in this
        // class reacts before onCreate runs.
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveCouponAction.CouponPendantClick -> {
                // A pendant click starts the pendant flow. Clearing couponListType makes a later
                // login result resume this flow. Login and network are both required before
                // loginClickSuccess builds the dialog; without network only a toast appears.
                mCurrPendant = (state.action as LiveCouponAction.CouponPendantClick).currPendant
                couponListType = NO_TASK_TYPE
                if (AccountManager.isLogin()) {
                    if (NetWorkUtils.isNetworkConnected()) {
                        loginClickSuccess(mCurrPendant)
                    } else {
                        val networkError = context.resources.getString(R.string.liveshow_shopping_list_no_network)
                        ToastUtils.show(networkError, Toast.LENGTH_LONG)
                    }
                } else {
                    // After login, the LoginAction.Result branch calls loginClickSuccess with the
                    // same mCurrPendant.
                    store?.dispatch(object : LiveAction.Login {

                    })
                }
            }

            is LiveAction.LoginAction.Result -> {
                // The flow to resume is chosen by couponListType. CouponListTaskStatus sets it and
                // a pendant click clears it, so login results resume whichever flow was started
                // last.
                if (state.isLogin) {
                    // Watch resumes only if a WatchTime success already arrived; otherwise the
                    // login result does nothing for watch.
                    if (couponListType == TASK_NOT_TYPE_WATCH) {
                        if (isWatchSuccess) {
                            watchSuccess()
                        }
                    } else if (couponListType == TASK_NOT_TYPE_SHARE) {
                        val liveShareInfo = store?.getState()?.liveBean?.liveShareInfo
                        if (liveShareInfo != null) {
                            couponListShare(liveShareInfo.isShare)
                        }
                    } else if (couponListType == TASK_NOT_TYPE_FOLLOW) {
                        couponListFollow()
                    } else if (couponListType == TASK_NOT_TYPE_PRAISE) {
                        couponListPraise()
                    } else {
                        // NO_TASK_TYPE, or any value not matched above, reopens the pendant
                        // dialog.
                        loginClickSuccess(mCurrPendant)
                    }
                }
            }

            is LiveCouponAction.CouponPendantStatus -> {
                // A status update replaces the current pendant and clears the success flags, so
                // completions recorded earlier stop forcing the finished texts.
                isWatchShow = false
                isWatchSuccess = false
                isFollowSuccess = false
                isShareSuccess = false
                mCurrPendant = (state.action as LiveCouponAction.CouponPendantStatus).currPendant
                itemInfo = mCurrPendant?.couponItemInfo
                couponId = itemInfo?.couponId
                // The pendant priority doubles as the task kind. Priority 1 is watch, 3 follow and
                // 4 praise; every other value, 2 included, takes the share branch. Without a
                // pendant, taskType keeps its old value.
                mCurrPendant?.let { taskType = it.priority }
                when (taskType) {
                    1 -> {
                        (state.action as LiveCouponAction.CouponPendantStatus).currPendant?.let {
                            // taskExt carries the target: "5" gives watchCount 5, and a non-number
                            // gives 0.
                            watchCount = NumberUtils.parseInt(it.taskExt, 0)
                        }
                        isWatchShow = true
                    }
                    3 -> {
                        isFollowShow = true
                    }
                    4 -> {
                        (state.action as LiveCouponAction.CouponPendantStatus).currPendant?.let {
                            // Unlike watch, an unparseable taskExt keeps the old target: 10 stays
                            // 10 after "abc".
                            praiseCount = NumberUtils.parseInt(it.taskExt, praiseCount)
                        }
                        isPraiseShow = true
                    }
                    else -> {
                        isShareShow = true
                    }
                }
            }

            is LiveCouponAction.ClickFollow -> {
                // Each Click* action carries the dialog button style. TASK starts the task,
                // GET_COUPON asks to receive the coupon in itemInfo, and USE asks for use
                // parameters. The three GET_COUPON and USE branches are the same for every task
                // kind.
                when ((state.action as LiveCouponAction.ClickFollow).type) {
                    TASK_STYLE_TYPE_TASK -> {
                        val liveBean = store?.getState()?.liveBean
                        if (liveBean != null) {
                            val liveRelationInfo = liveBean.liveRelationInfo
                            // A null relation info counts as not followed, so a follow request is
                            // sent.
                            val isFollow = liveRelationInfo != null && liveRelationInfo.followStatus != TYPE_FOLLOW_NO
                            isFromCouponList = false
                            dialogFollow(isFollow)
                        }
                    }
                    TASK_STYLE_TYPE_GET_COUPON -> {
                        itemInfo?.let {
                            // The receive result comes back as TaskReceiveSuccess or
                            // TaskReceiveError; nothing is sent while itemInfo is null.
                            store?.dispatch(LiveAction.RequestAction(
                                    LiveCouponParams.ReceiveCouponParams(
                                            TASK_COUPON, 0,
                                            it))
                            )
                        }
                    }
                    TASK_STYLE_TYPE_USE -> {
                        useRequest()
                    }
                }
            }

            is LiveCouponAction.ClickShare -> {
                when ((state.action as LiveCouponAction.ClickShare).type) {
                    TASK_STYLE_TYPE_TASK -> {
                        val liveShareInfo = store?.getState()?.liveBean?.liveShareInfo
                        if (liveShareInfo != null) {
                            // An already shared room goes straight to shareSuccess. Otherwise the
                            // dialog closes and a share is requested, and the ShareSuccess branch
                            // brings the dialog back.
                            dialogShare(liveShareInfo.isShare)
                        }
                    }
                    TASK_STYLE_TYPE_GET_COUPON -> {
                        itemInfo?.let {
                            store?.dispatch(LiveAction.RequestAction(
                                    LiveCouponParams.ReceiveCouponParams(TASK_COUPON, 0, it))
                            )
                        }
                    }
                    TASK_STYLE_TYPE_USE -> {
                        useRequest()
                    }
                }
            }

            is LiveCouponAction.ClickPraise -> {
                when ((state.action as LiveCouponAction.ClickPraise).type) {
                    TASK_STYLE_TYPE_TASK -> {
                        // praise() shows the finished dialog once the target is reached; below the
                        // target it closes the dialog so the user can like.
                        praise()
                    }
                    TASK_STYLE_TYPE_GET_COUPON -> {
                        itemInfo?.let {
                            store?.dispatch(LiveAction.RequestAction(
                                    LiveCouponParams.ReceiveCouponParams(TASK_COUPON, 0, it))
                            )
                        }
                    }
                    TASK_STYLE_TYPE_USE -> {
                        useRequest()
                    }
                }
            }

            is LiveCouponAction.ClickWatch -> {
                when ((state.action as LiveCouponAction.ClickWatch).type) {
                    TASK_STYLE_TYPE_TASK -> continueWatch()
                    TASK_STYLE_TYPE_GET_COUPON -> {
                        itemInfo?.let {
                            store?.dispatch(LiveAction.RequestAction(
                                    LiveCouponParams.ReceiveCouponParams(TASK_COUPON, 0, it))
                            )
                        }
                    }
                    TASK_STYLE_TYPE_USE -> {
                        useRequest()
                    }
                }
            }

            is LiveAction.FollowAction.Result -> {
                val bean = state.liveBean
                // Follow results in a consult live room are ignored completely, including list
                // reports.
                if (bean != null && bean.isConsultLive()) {
                    return
                }
                val resultisFollow = (state.action as LiveAction.FollowAction.Result).action.isFollow
                // Only successful follows count. With the follow dialog shown, loading ends and
                // the finished state shows. Otherwise a follow task in the list may be reported
                // through canAutoReportTask with no count check.
                if (resultisFollow) {
                    if (isFollowShow) {
                        isFollowSuccess = resultisFollow
                        mDialog.cancelLoading()
                        followSuccess()
                    } else {
                        canAutoReportTask(TASK_FOLLOW_TYPE, -1)
                    }
                }
            }

            is LiveAction.WelfareTaskAction.ShareSuccess -> {
                if (isShareShow) {
                    isShareSuccess = true
                    // Shown again because dialogShare closes the dialog before requesting the
                    // share.
                    mDialog.show()
                    mDialog.cancelLoading()
                    shareSuccess()
                } else {
                    canAutoReportTask(TASK_SHARE_TYPE, -1)
                }
            }

            is LiveAction.LikeAction.PraiseCount -> {
                praiseSuccess()
            }

            is LiveCouponAction.WatchTime -> {
                // isOk means the watch target is reached. Otherwise time is formatted into the
                // continue-watching title, but only for a visible watch dialog.
                if (isWatchShow) {
                    if ((state.action as LiveCouponAction.WatchTime).isOk) {
                        isWatchSuccess = true
                        watchSuccess()
                    } else {
                        isFromCouponList = true
                        val time = (state.action as LiveCouponAction.WatchTime).time
                        updateTime(time)
                    }
                } else {
                    if ((state.action as LiveCouponAction.WatchTime).isOk) {
                        canAutoReportTask(TASK_WATCH_TYPE, -1)
                    }
                }
            }

            is LiveCouponAction.TaskReceiveSuccess -> {
                receiveSuccess()
            }

            is LiveCouponAction.TaskReceiveError -> {
                // Each known error code shows its own string resource. 230001 also switches the
                // dialog to the sold-out state; 230005 and any unknown code close it.
                when ((state.action as LiveCouponAction.TaskReceiveError).errorType) {
                    291111 -> ToastUtils.show(R.string.liveshow_coupon_list_item_current_limit)
                    230001 -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_receive_no_stock_text)
                        couponUseUp()
                    }
                    230002 -> ToastUtils.show(R.string.liveshow_coupon_list_item_receive_exception)
                    230003 -> ToastUtils.show(R.string.liveshow_coupon_list_item_request_fail)
                    230004 -> ToastUtils.show(R.string.liveshow_coupon_list_item_not_start)
                    230005 -> {
                        ToastUtils.show(R.string.liveshow_coupon_list_item_receive_overdue_text)
                        mDialog.close()
                    }
                    230006 -> ToastUtils.show("任务还未完成")
                    else -> {
                        ToastUtils.show(R.string.coupon_receive_fail)
                        mDialog.close()
                    }
                }
            }

            is GoodsAction.GoodsListResultSuccess -> {
                // Ends the loading that openGoodListPage started.
                mDialog.cancelLoading()
            }

            is LiveCouponAction.LookMoreAward -> {
                openMoreAwardPage()
            }

            is LiveCouponAction.CouponListTaskStatus -> {
                // type uses the UBC numbering (TASK_TYPE_*) and taskType the internal one, both
                // derived from the list value. For example, list type 3 maps to watch: UBC 2 and
                // taskType 1.
                var type = NO_TYPE
                couponId = (state.action as LiveCouponAction.CouponListTaskStatus).couponId
                couponListType = (state.action as LiveCouponAction.CouponListTaskStatus).taskType
                when (couponListType) {
                    TASK_NOT_TYPE_WATCH -> {
                        type = TASK_TYPE_WATCH
                        taskType = TASK_WATCH_TYPE
                        isFromCouponList = false
                        // Watch starts nothing here. After login, the result branch acts only if a
                        // WatchTime success already arrived.
                        if (!AccountManager.isLogin()) {
                            store?.dispatch(object : LiveAction.Login { })
                        }
                    }
                    TASK_NOT_TYPE_SHARE -> {
                        type = TASK_TYPE_SHARE
                        taskType = TASK_SHARE_TYPE
                        val liveShareInfo = store?.getState()?.liveBean?.liveShareInfo
                        // Without share info in the state, no share or login request is made,
                        // though the click report below still goes out.
                        if (liveShareInfo != null) {
                            val isShare = liveShareInfo.isShare
                            isFromCouponList = false
                            if (AccountManager.isLogin()) {
                                couponListShare(isShare)
                            } else {
                                store?.dispatch(object : LiveAction.Login { })
                            }
                        }
                    }
                    TASK_NOT_TYPE_FOLLOW -> {
                        type = TASK_TYPE_FOLLOW
                        taskType = TASK_FOLLOW_TYPE
                        isFromCouponList = false
                        if (AccountManager.isLogin()) {
                            couponListFollow()
                        } else {
                            store?.dispatch(object : LiveAction.Login { })
                        }
                    }
                    TASK_NOT_TYPE_PRAISE -> {
                        type = TASK_TYPE_PRAISE
                        taskType = TASK_PRAISE_TYPE
                        isFromCouponList = false
                        if (AccountManager.isLogin()) {
                            couponListPraise()
                        } else {
                            store?.dispatch(object : LiveAction.Login { })
                        }
                    }
                }
                // Sent for every list request, with type 0 (NO_TYPE) for an unknown list value.
                store?.dispatch(LiveUbcExtAction.LiveCouponDialog(LIVE_MORE_COUPON_CLICK_UBC, type, CLICK))
            }

            is LiveCouponAction.CouponTaskList -> {
                // Replaces the list that matchTask and reportTaskFinish search.
                mCouponTaskList = (state.action as LiveCouponAction.CouponTaskList).tasks
            }

            is LiveCouponAction.FetchUseParamsSuccess -> {
                // An empty url falls back to the goods list page; any other url is routed to.
                if (TextUtils.isEmpty((state.action as LiveCouponAction.FetchUseParamsSuccess).model.url)) {
                    openGoodListPage()
                } else {
                    store?.dispatch(LiveAction.RouterAction((state.action as LiveCouponAction.FetchUseParamsSuccess).model.url))
                }
            }

            is LiveCouponAction.FetchUseParamsFail -> {
                ToastUtils.show(R.string.coupon_use_fail)
            }

            is LiveAction.IMAction.IMPushLiveClose,
            is LiveAction.CoreAction.Attach,
            is LiveAction.CoreAction.Detach -> {
                // Room close, attach and detach clear the counters and taskType. The current
                // pendant, coupon id and flags stay as they were.
                reset()
            }
        }
    }

    private fun reset() {
        praiseNum = 0
        watchCount = 0
        taskType = TASK_NO_TYPE
    }

    /**
     * Builds and shows the dialog for a pendant, with checks in this order. Stock 0 comes first:
     * an owned coupon shows as received, otherwise sold out. Next, an owned coupon shows as
     * received. Only then does the task dialog show. The model's taskType becomes the pendant
     * priority, or -1 without a pendant. A pendant without coupon info builds no task dialog, and
     * the received or sold-out dialog then only updates if it is already visible.
     */
    private fun loginClickSuccess(currPendant: LiveCouponPendantInfo?) {
        var taskInfo: LiveCouponTaskInfo? = null
        itemInfo = currPendant?.couponItemInfo
        couponId = itemInfo?.couponId
        if (itemInfo != null) {
            taskInfo = getTaskInfo(itemInfo ?: return)
        }
        taskInfo?.taskType = currPendant?.priority ?: -1
        if (currPendant == null) {
            return
        } else if (currPendant.stock == 0) {
            if (currPendant.userHasCoupon) {
                receiveSuccess()
            } else {
                couponUseUp()
            }
            return
        } else {
            if (currPendant.userHasCoupon) {
                receiveSuccess()
                return
            }
            if (taskInfo != null) {
                // Server completion (taskCompleteStatus 1) also marks the task done, in addition
                // to couponTakeStatus 1 read by getTaskInfo.
                if (currPendant.taskCompleteStatus == 1) {
                    taskInfo.taskIsOk = true
                }
                var type = NO_TYPE
                // Each branch marks its kind as shown and lets the text builder choose pending or
                // finished texts. type takes the TASK_TYPE_* value that the dialog also receives
                // from the *Success methods. An unknown priority shows the dialog with type 0 and
                // the texts from getTaskInfo.
                when (taskInfo.taskType) {
                    TASK_WATCH_TYPE -> {
                        type = TASK_TYPE_WATCH
                        isWatchShow = true
                        isWatchFinish(taskInfo)
                    }
                    TASK_SHARE_TYPE -> {
                        type = TASK_TYPE_SHARE
                        isShareShow = true
                        isShare(taskInfo)
                    }
                    TASK_FOLLOW_TYPE -> {
                        type = TASK_TYPE_FOLLOW
                        isFollowShow = true
                        isFollow(taskInfo)
                    }
                    TASK_PRAISE_TYPE -> {
                        type = TASK_TYPE_PRAISE
                        isPraiseShow = true
                        isPraise(taskInfo)
                    }
                }
                // A finished task overrides the builder's sub text and button text with the award
                // and get-at-once strings.
                if (taskInfo.taskIsOk) {
                    taskInfo.taskInfo = context.getString(R.string.liveshow_coupon_award)
                    taskInfo.finishText = context.getString(R.string.liveshow_coupon_get_at_once)
                }
                showDialog(taskInfo, type)
            }
        }
    }

    /**
     * Maps a coupon to the dialog model. taskIsOk is couponTakeStatus == 1, taskType is copied
     * from the field, and the title and end time are formatted from the coupon. couponType 1 picks
     * the good rule, 2 the shop rule, and any other value the platform rule.
     */
    private fun getTaskInfo(data: LiveCouponItemInfo): LiveCouponTaskInfo {
        val couponTaskInfo = LiveCouponTaskInfo()
        couponTaskInfo.taskIsOk = data.couponTakeStatus == 1
        couponTaskInfo.couponId = data.couponId
        couponTaskInfo.taskType = taskType
        couponTaskInfo.couponValue = data.couponSalePrice
        couponTaskInfo.couponTitle = context.getString(R.string.liveshow_coupon_title, data.couponFullPrice)
        when (data.couponType) {
            1 -> couponTaskInfo.couponDesc = context.getString(R.string.coupon_type_good_rule)
            2 -> couponTaskInfo.couponDesc = context.getString(R.string.coupon_type_shop_rule)
            else -> couponTaskInfo.couponDesc = context.getString(R.string.coupon_type_platform_rule)
        }
        couponTaskInfo.couponTime = context.getString(R.string.liveshow_coupon_end_time, getStrYmdHm(data.couponEndTime))
        return couponTaskInfo
    }

    private fun openGoodListPage() {
        // Loading stays until a GoodsListResultSuccess action arrives.
        mDialog.showLoading()
        store?.dispatch(LiveAction.BottomBarAction.ShopActionClicked(1))
    }

    /**
     * Asks for use parameters of the current coupon; the answer arrives as FetchUseParamsSuccess
     * or FetchUseParamsFail. Without a live bean nothing is sent. A null or empty couponId is sent
     * as "", and a missing room id also as "".
     */
    private fun useRequest() {
        val couponIdStr = if (TextUtils.isEmpty(couponId)) "" else couponId.toString()
        store?.getState()?.liveBean?.let {
            val liveId = it.roomId ?: ""
            store?.dispatch(LiveAction.RequestAction(
                    LiveCouponParams.ReceiveBuyParams(COUPON_USE, liveId, couponIdStr)))
        }
    }

    private fun openMoreAwardPage() {
        store?.dispatch(LiveCouponAction.CouponEntranceClicked(1))
    }

    private fun continueWatch() {
        // Closing lets the user keep watching. Later WatchTime actions fill the title or finish
        // the task once the dialog is open again.
        mDialog.close()
    }

    private fun isWatchFinish(liveCouponTaskInfo: LiveCouponTaskInfo) {
        // Pending texts show unless the coupon data or a WatchTime success marked the task done.
        // The pending title gets an empty time that updateTime fills in later.
        if (!liveCouponTaskInfo.taskIsOk && !isWatchSuccess) {
            liveCouponTaskInfo.finishText = context.getString(R.string.liveshow_watch_get)
            liveCouponTaskInfo.taskTitle = context.getString(R.string.liveshow_coupon_watch_continue, "")
            liveCouponTaskInfo.taskSub = context.getString(R.string.liveshow_coupon_award)
        } else {
            liveCouponTaskInfo.taskTitle = context.getString(R.string.liveshow_coupon_watch_finish, watchCount)
            liveCouponTaskInfo.finishText = context.getString(R.string.liveshow_coupon_get_at_once)
            liveCouponTaskInfo.taskSub = context.getString(R.string.liveshow_coupon_award)
        }
    }

    private fun updateTime(str: String) {
        val timeStr = context.getString(R.string.liveshow_coupon_watch_continue, str)
        // Only a visible dialog whose current task is watch gets the text, so a timer running for
        // a list task alone leaves the dialog untouched.
        if (mDialog.isShowing && taskType == TASK_WATCH_TYPE) {
            mDialog.setTypeText(timeStr)
        }
    }

    private fun isFollow(liveCouponTaskInfo: LiveCouponTaskInfo) {
        // Same pattern as watch: pending unless the coupon data or a follow result marked it done.
        if (!liveCouponTaskInfo.taskIsOk && !isFollowSuccess) {
            liveCouponTaskInfo.finishText = context.getString(R.string.liveshow_follow_get)
            liveCouponTaskInfo.taskTitle = context.getString(R.string.liveshow_coupon_follow)
            liveCouponTaskInfo.taskSub = context.getString(R.string.liveshow_coupon_award)
        } else {
            liveCouponTaskInfo.taskTitle = context.getString(R.string.liveshow_coupon_follow_success)
            liveCouponTaskInfo.finishText = context.getString(R.string.liveshow_coupon_get_at_once)
            liveCouponTaskInfo.taskSub = context.getString(R.string.liveshow_coupon_award)
        }
    }

    private fun isShare(liveCouponTaskInfo: LiveCouponTaskInfo) {
        // Same pattern as watch, with isShareSuccess set by ShareSuccess.
        if (!liveCouponTaskInfo.taskIsOk && !isShareSuccess) {
            liveCouponTaskInfo.finishText = context.getString(R.string.liveshow_share_get)
            liveCouponTaskInfo.taskTitle = context.getString(R.string.liveshow_coupon_share_room)
            liveCouponTaskInfo.taskSub = context.getString(R.string.liveshow_coupon_award)
        } else {
            liveCouponTaskInfo.taskTitle = context.getString(R.string.liveshow_coupon_share_success)
            liveCouponTaskInfo.finishText = context.getString(R.string.liveshow_coupon_get_at_once)
            liveCouponTaskInfo.taskSub = context.getString(R.string.liveshow_coupon_award)
        }
    }

    private fun isPraise(liveCouponTaskInfo: LiveCouponTaskInfo) {
        // Praise has no success flag; the like count decides. For example, 3 of 10 gives the
        // progress title from praiseShow, and with a target of 0 the task is finished at once.
        if (!liveCouponTaskInfo.taskIsOk && praiseNum < praiseCount) {
            liveCouponTaskInfo.finishText = context.getString(R.string.liveshow_praise_get)
            liveCouponTaskInfo.taskTitle = praiseShow()
            liveCouponTaskInfo.taskSub = context.getString(R.string.liveshow_coupon_award)
        } else {
            liveCouponTaskInfo.taskTitle = context.getString(R.string.liveshow_coupon_praise_finish, praiseCount)
            liveCouponTaskInfo.finishText = context.getString(R.string.liveshow_coupon_get_at_once)
            liveCouponTaskInfo.taskSub = context.getString(R.string.liveshow_coupon_award)
        }
    }

    private fun couponListCallback() {
        reportTaskFinish(couponId)
    }

    private fun couponListFollow() {
        // The follow result then reaches the FollowAction branch, which reports through
        // canAutoReportTask unless the follow dialog was shown.
        isFromCouponList = true
        follow()
    }

    private fun dialogFollow(isFollow: Boolean) {
        if (isFollow) {
            followSuccess()
        } else {
            mDialog.showLoading()
            follow()
        }
    }

    private fun follow() {
        // Needs anchor info, and without it no request is sent. Missing ids go out as empty
        // strings, and true asks to follow.
        val anchorUserInfo = store?.getState()?.liveBean?.anchorUserInfo ?: return
        val followId = anchorUserInfo.followId ?: ""
        val uk = anchorUserInfo.uk ?: ""
        val followType = anchorUserInfo.followType ?: ""
        store?.dispatch(LiveAction.FollowAction.Follow(followId, uk, followType, true))
    }

    private fun couponListShare(isShare: Boolean) {
        // A room already shared is reported at once. Otherwise the share result goes through the
        // ShareSuccess branch.
        if (isShare) {
            couponListCallback()
        } else {
            isFromCouponList = true
            share()
        }
    }

    private fun dialogShare(isShare: Boolean) {
        if (isShare) {
            shareSuccess()
        } else {
            mDialog.showLoading()
            mDialog.close()
            share()
        }
    }

    private fun share() {
        store?.dispatch(LiveAction.ShareAction.Share)
    }

    private fun couponListPraise() {
        // Reports only when the target is already met; below it nothing happens, and later likes
        // are counted by praiseSuccess.
        if (praiseNum >= praiseCount) {
            couponListCallback()
        }
    }

    private fun praise() {
        // The finished dialog reopens here only when praiseFinish did not open it.
        if (praiseNum >= praiseCount) {
            praiseFinish()
            if (!mDialog.isShowing) {
                mDialog.show()
            }
        } else {
            mDialog.close()
        }
    }

    private fun praiseShow(): String {
        // For example, praiseNum 3 and praiseCount 10 format the progress string with 3 and 10; at
        // 10 or more the finished string is used.
        return if (praiseNum < praiseCount) {
            context.resources.getString(R.string.liveshow_coupon_praise, praiseNum, praiseCount)
        } else {
            context.resources.getString(R.string.liveshow_coupon_praise_finish, praiseCount)
        }
    }

    private fun praiseSuccess() {
        isFromCouponList = true
        // The report fires only when the count hits the target exactly, for example the 10th of
        // 10. Any other count goes to canAutoReportTask, which reports a list praise task whose
        // taskExt equals that count, for example taskExt "5" at the fifth like.
        praiseNum++
        if (praiseNum == praiseCount) {
            praiseFinish()
            reportTaskFinish(couponId)
        } else {
            canAutoReportTask(TASK_PRAISE_TYPE, praiseNum)
        }
    }

    private fun shareSuccess() {
        // The *Success methods share one pattern. A hidden dialog is refilled from itemInfo and
        // opened (3 share, 4 follow, 2 watch, 1 praise), switched to the finished texts with state
        // 1, and then the current coupon is reported.
        if (!mDialog.isShowing) {
            itemInfo?.let { mDialog.setDate(getTaskInfo(it))?.showDialog(3) }
        }
        val topTitle = context.getString(R.string.liveshow_coupon_share_success)
        val tipsTitle = context.getString(R.string.liveshow_coupon_award)
        val buttonTitle = context.getString(R.string.liveshow_coupon_get_at_once)
        mDialog.updateFollowData(topTitle, tipsTitle, buttonTitle, 1)
        reportTaskFinish(couponId)
    }

    private fun followSuccess() {
        if (!mDialog.isShowing) {
            itemInfo?.let { mDialog.setDate(getTaskInfo(it))?.showDialog(4) }
        }
        val topTitle = context.getString(R.string.liveshow_coupon_follow_success)
        val tipsTitle = context.getString(R.string.liveshow_coupon_award)
        val buttonTitle = context.getString(R.string.liveshow_coupon_get_at_once)
        mDialog.updateFollowData(topTitle, tipsTitle, buttonTitle, 1)
        reportTaskFinish(couponId)
    }

    private fun watchSuccess() {
        if (!mDialog.isShowing) {
            itemInfo?.let { mDialog.setDate(getTaskInfo(it))?.showDialog(2) }
        }
        // The watch target is parsed again from the pendant here, defaulting to 1 instead of the 0
        // used for watchCount.
        val topTitle = context.getString(R.string.liveshow_coupon_watch_finish, NumberUtils.parseInt(mCurrPendant?.taskExt, 1))
        val tipsTitle = context.getString(R.string.liveshow_coupon_award)
        val buttonTitle = context.getString(R.string.liveshow_coupon_get_at_once)
        mDialog.updateFollowData(topTitle, tipsTitle, buttonTitle, 1)
        reportTaskFinish(couponId)
    }

    private fun praiseFinish() {
        if (!mDialog.isShowing) {
            itemInfo?.let { mDialog.setDate(getTaskInfo(it))?.showDialog(1) }
        }
        val topTitle = context.getString(R.string.liveshow_coupon_praise_finish, praiseCount)
        val tipsTitle = context.getString(R.string.liveshow_coupon_award)
        val buttonTitle = context.getString(R.string.liveshow_coupon_get_at_once)
        mDialog.updateFollowData(topTitle, tipsTitle, buttonTitle, 1)
        reportTaskFinish(couponId)
    }

    private fun couponUseUp() {
        // Marks the current pendant sold out and refreshes its style before the dialog switches to
        // the sold-out texts. If hidden, the dialog opens with type -1.
        if (mCurrPendant != null) {
            mCurrPendant?.stock = 0
            store?.dispatch(LiveCouponAction.RefreshCouponStyle(mCurrPendant ?: return))
        }
        if (!mDialog.isShowing) {
            itemInfo?.let { mDialog.setDate(getTaskInfo(it))?.showDialog(-1) }
        }
        val topTitle = context.getString(R.string.liveshow_coupon_no_left)
        val tipsTitle = context.getString(R.string.liveshow_coupon_earlier)
        val buttonTitle = context.getString(R.string.liveshow_coupon_i_know)
        mDialog.updateUI(true)
        mDialog.updateFollowData(topTitle, tipsTitle, buttonTitle, TASK_REQUEST_FAIL)
    }

    private fun receiveSuccess() {
        // A hidden dialog opens with type 5. The pendant is marked as owned and its style
        // refreshed before the dialog switches to the received texts.
        if (!mDialog.isShowing) {
            itemInfo?.let { mDialog.setDate(getTaskInfo(it))?.showDialog(5) }
        }
        if (mCurrPendant != null) {
            mCurrPendant?.userHasCoupon = true
            store?.dispatch(LiveCouponAction.RefreshCouponStyle(mCurrPendant ?: return))
        }
        val topTitle = context.getString(R.string.liveshow_coupon_use_success)
        val tipsTitle = context.getString(R.string.liveshow_coupon_look)
        val buttonTitle = context.getString(R.string.liveshow_coupon_use_fast)
        mDialog.updateUI(false)
        mDialog.updateFollowData(topTitle, tipsTitle, buttonTitle, TASK_OP_SUCCESS)
    }

    /**
     * Marks the pendant of the given coupon (the current one when the id is null or current)
     * complete and refreshes its style before sending the report.
     * Without a live bean only the local mark happens. The report uses the TASK_TYPE_FINISH_*
     * numbering. readType is the watch count for watch, the like target for praise, and "0"
     * otherwise. An unknown taskType sends empty strings.
     */
    private fun reportTaskFinish(couponId: String?) {
        // A null id, or one equal to the field, selects the current pendant. Another id is looked
        // up in mCouponTaskList; if it is absent there, nothing is marked and only the report is
        // sent.
        val isCurrent = couponId == null || couponId == this.couponId
        val pendant = if (isCurrent) mCurrPendant else mCouponTaskList?.firstOrNull { it.couponItemInfo?.couponId == couponId }
        if (pendant != null) {
            pendant.taskCompleteStatus = TASK_IS_OK
            store?.dispatch(LiveCouponAction.RefreshCouponStyle(pendant))
        }
        val reportId = if (isCurrent) this.couponId else couponId
        // Everything from here on needs the live bean, so without it only the local mark and style
        // refresh happen.
        val liveBean = store?.getState()?.liveBean ?: return
        val liveId = liveBean.roomId
        val anchorId = liveBean.anchorUserInfo?.uid ?: ""
        val userId = liveBean.loginUserInfo?.uid ?: ""
        val couponIdStr = if (TextUtils.isEmpty(reportId)) "" else reportId.toString()
        var taskTypeStr = ""
        var readType = ""
        // A listed pendant's priority picks the kind; for the current coupon, or when no pendant
        // was found, the field taskType does. For example, a listed praise pendant reports "1"
        // with readType praiseCount.
        when (if (isCurrent) this.taskType else pendant?.priority ?: this.taskType) {
            TASK_WATCH_TYPE -> {
                taskTypeStr = TASK_TYPE_FINISH_WATCH.toString()
                readType = watchCount.toString()
            }
            TASK_SHARE_TYPE -> {
                taskTypeStr = TASK_TYPE_FINISH_SHARE.toString()
                readType = "0"
            }
            TASK_FOLLOW_TYPE -> {
                taskTypeStr = TASK_TYPE_FINISH_FOLLOW.toString()
                readType = "0"
            }
            TASK_PRAISE_TYPE -> {
                taskTypeStr = TASK_TYPE_FINISH_PRAISE.toString()
                readType = praiseCount.toString()
            }
        }
        store?.dispatch(LiveAction.RequestAction(LiveCouponParams.ReportCouponFinishParams(liveId, anchorId,
                userId, couponIdStr,
                taskTypeStr, readType)))
    }

    /**
     * Touching mDialog here creates it if it was never used, then it is closed before the store
     * subscription ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDialog.close()
        store?.unsubscribe(this)
    }

    private fun showDialog(couponTaskInfo: LiveCouponTaskInfo, type: Int) {
        // A visible dialog is never replaced, and a room without anchor info shows nothing.
        if (mDialog.isShowing) {
            return
        }
        // 没有主播信息时不展示弹框
        store?.getState()?.liveBean?.anchorUserInfo
                ?: return
        mDialog.setDate(couponTaskInfo)?.showDialog(type)
    }

    private fun canAutoReportTask(type: Int, state: Int) {
        // state -1 skips the count check. Any other value must equal the pendant's taskExt. When
        // the report goes ahead, the pendant's coupon id picks what reportTaskFinish reports.
        val pendant = matchTask(type)
        if (canReport(pendant, state)) {
            val couponId = pendant?.couponItemInfo?.couponId
            reportTaskFinish(couponId)
        }
    }

    private fun canReport(pendant: LiveCouponPendantInfo?, state: Int): Boolean {
        // A null pendant passes the three checks above. With state -1 it returns true, and
        // reportTaskFinish(null) then reports the current coupon; with any other state it returns
        // false.
        if (pendant != null && pendant.stock == 0) {
            return false
        }
        if (pendant != null && pendant.taskCompleteStatus == TASK_IS_OK) {
            return false
        }
        if (pendant != null && pendant.userHasCoupon) {
            return false
        }
        return if (state != -1) {
            pendant?.taskExt == state.toString()
        } else {
            true
        }
    }

    private fun matchTask(type: Int): LiveCouponPendantInfo? {
        // Returns the first pendant, in list order, whose priority equals type; null when the list
        // is unset or has no match.
        if (mCouponTaskList != null) {
            for (pendant in mCouponTaskList ?: return null) {
                if (pendant != null && type == pendant.priority) {
                    return pendant
                }
            }
        }
        return null
    }

    /**
     * Three numberings coexist. TASK_*_TYPE follows pendant priority, TASK_NOT_TYPE_* comes from
     * the coupon list, and TASK_TYPE_* is the UBC and dialog numbering. Watch, for example, is 1,
     * 3 and 2 in them. The finish-report values equal the list values.
     */
    companion object {

        //不同任务类型
        private val TASK_PRAISE_TYPE = 4
        private val TASK_WATCH_TYPE = 1
        private val TASK_FOLLOW_TYPE = 3
        private val TASK_SHARE_TYPE = 2
        private val TASK_NO_TYPE = -1

        //领券中心类型传值
        private val TASK_NOT_TYPE_WATCH = 3
        private val TASK_NOT_TYPE_SHARE = 2
        private val TASK_NOT_TYPE_FOLLOW = 4
        private val TASK_NOT_TYPE_PRAISE = 1
        private val NO_TASK_TYPE = -1

        //领券中心按钮类型
        private val TASK_STYLE_TYPE_TASK = 0
        private val TASK_STYLE_TYPE_GET_COUPON = 1
        private val TASK_STYLE_TYPE_USE = 2

        /**
         * Written to taskCompleteStatus by reportTaskFinish; canReport skips pendants already at
         * this value.
         */
        private val TASK_IS_OK = 1

        //领券成功
        private val TASK_OP_SUCCESS = 2

        //领券失败
        private val TASK_REQUEST_FAIL = 3

        //是否关注，0未关注
        private val TYPE_FOLLOW_NO = 0

        //任务完成上报的任务类型
        private val TASK_TYPE_FINISH_WATCH = 3
        private val TASK_TYPE_FINISH_SHARE = 2
        private val TASK_TYPE_FINISH_FOLLOW = 4
        private val TASK_TYPE_FINISH_PRAISE = 1

        //请求类型
        private val TASK_COUPON = "task_coupon"
        private val COUPON_USE = "coupon_use"

        //统计上报
        private val LIVE_COUPON_DIALOG_SHOW_UBC = "3265"
        private val LIVE_MORE_COUPON_CLICK_UBC = "3267"
        private val SHOW = "show"
        private val CLICK = "click"

        //统计上报的任务类型
        private val NO_TYPE = 0
        private val TASK_TYPE_PRAISE = 1
        private val TASK_TYPE_WATCH = 2
        private val TASK_TYPE_SHARE = 3
        private val TASK_TYPE_FOLLOW = 4
    }
}
