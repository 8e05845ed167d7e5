/*
 * Shows a coupon pendant in a live room, cycling through coupon tasks from a server reply and
 * counting watch time for timed tasks. The component subscribes to a Store<LiveState>. In a sale
 * or shopping room, a resource-success state starts a one-second main-thread tick and the first
 * pendant request. Each success reply is filtered, sorted by priority and published as a task
 * list, and its head becomes mCurrentPendant. A weakly held main-looper handler drives three
 * repeating messages: watch counting, periodic re-request every mIntervalTime, and a delayed
 * switch to the next pendant. Attach, detach, live close and onDestroy all call reset(true), which
 * drops the display history and every pending message.
 */
package com.baidu.searchbox.live.coupon

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.data.LiveCouponParams
import com.baidu.searchbox.live.coupon.data.LiveCouponPendantInfo
import com.baidu.searchbox.live.coupon.data.LiveCouponPendantListModel
import com.baidu.searchbox.live.coupon.view.LiveCouponPendantView
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.DateTimeUtils
import com.baidu.searchbox.live.utils.ToastUtils
import java.lang.ref.WeakReference

class LiveCouponPendantComponent : UiComponent(), Subscriber<LiveState> {
    companion object {
        /**
         * Period of MSG_START_TIMING, so mLiveWatchTime counts whole seconds.
         */
        const val TIME_ACCUMULATE_INTERVAL = 1000L
        const val TIME_NEXT_PENDANT = 5 * 1000L
        const val TIME_START_IMMEDIATELY = 0L
        /**
         * Used until a success reply sets mIntervalTime from the server's intervalTime in seconds,
         * for example 60 becomes 60000 ms.
         */
        const val TIME_DEFAULT_REQ_INTERVAL = 30 * 1000L
        const val MSG_REQ_PENDANT = 1
        const val MSG_START_TIMING = 2
        const val MSG_SHOW_NEXT_PENDANT = 3//在当前挂件结束后，展示下一个
        const val SECONDS_LIMIT = "00.01"
        const val NORMAL_TOAST = "网络异常，请稍后"
        const val REQ_SUCCESS = 0
        /**
         * REQ_SUCCESS and EMPTY_SIZE are both zero and are used as an empty-list size and, in
         * filterPendantList, as the head index.
         */
        const val EMPTY_SIZE = 0

        /**
         * Messages that arrive after the component has been collected are dropped, because get()
         * then returns null.
         */
        private class InnerHandler(component: LiveCouponPendantComponent, looper: Looper) : Handler(looper) {
            private val mReference = WeakReference<LiveCouponPendantComponent>(component)

            override fun handleMessage(msg: Message) {
                mReference.get()?.handleMessage(msg)
            }
        }
    }

    internal var store: Store<LiveState>? = null
    /**
     * Queue of pendants waiting to be shown. It is rebuilt from each success reply, and
     * showPendant pops its head.
     */
    private val mPendantList by lazy { ArrayList<LiveCouponPendantInfo>() }
    private var mCurrentPendant: LiveCouponPendantInfo? = null
    /**
     * Seconds watched since the last reset, compared against a watch task's minutes times 60.
     */
    @Volatile
    private var mLiveWatchTime = 0
    private var mTimer: CountDownTimer? = null
    private var mIntervalTime = TIME_DEFAULT_REQ_INTERVAL
    /**
     * True while a countdown ticks, so restyling the same watch pendant does not restart it.
     */
    internal var isInTime = false
    private var mRequestNextPendant = false
    private val mDisplayedPendants by lazy { HashSet<Int>() } //记录一次有效观看内显示过的挂件taskNo
    private val mainHandler by lazy { InnerHandler(this, Looper.getMainLooper()) }//使用弱引用，防止handler造成内存泄漏
    /**
     * Set when a click had to ask for login, so that a successful login result can replay the
     * click.
     */
    private var isClickLogin = false

    internal val view: LiveCouponPendantView by lazy { LiveCouponPendantView(context) }

    override fun onCreate() {
        super.onCreate()
        store = manager.getStore()
        store?.subscribe(this)
        view.visibility = View.GONE//默认不显示
        view.setOnCouponClickListener(mCouponListener)
    }

    /**
     * A logged-in user with a network connection sends CouponPendantClick for the current pendant.
     * Without login, the click is remembered and login is requested instead.
     */
    private var mCouponListener = object : LiveCouponPendantView.OnCouponClickListener {
        override fun onClick(state: String, pendantAction: String) {
            if (AccountManager.isLogin()) {
                if (!NetWorkUtils.isNetworkConnected()) {
                    val hintMsg = context.resources.getString(R.string.liveshow_shopping_list_no_network)
                    ToastUtils.show(hintMsg, 1)
                    return
                }
                if (state == SECONDS_LIMIT) {
                    timeFinish()//倒计时只剩最后一秒时点击，直接视为完成
                }
                store?.dispatch(LiveCouponAction.CouponPendantClick(mCurrentPendant, ""))
            } else {
                isClickLogin = true
                store?.dispatch(object : LiveAction.Login {})
            }
            // Reached after both the logged-in and the login branches, but not after the
            // no-network return.
            store?.dispatch(
                    LiveUbcExtAction.LiveCouponPendant("3258", pendantAction, "click")
            )
        }
    }

    override fun createView(): View? = view

    /**
     * Converts task minutes to seconds and counts down only the part not yet watched. For example,
     * 5 minutes is 300 s; with 120 s watched, a 180 s countdown ticks every second. With 300 or
     * more watched, the task completes at once and the next pendant is queued.
     */
    private fun beggingTiming(minute: Int) {
        val time: Long = minute.toLong() * 60
        if (time < mLiveWatchTime) {
            timeFinish()
            requestNextPendant()
            return
        }

        // Equal values land here: 300 watched of 300 gives remain 0.
        val remain = time - mLiveWatchTime
        if (remain <= 0) {
            timeFinish()
            requestNextPendant()
            return
        }

        // An already running countdown is kept, so repeated styling of the same task does not
        // reset its progress.
        if (isInTime) {
            return
        }

        mTimer?.cancel()

        // onTick shows the remaining time and publishes it. onFinish only marks completion and
        // does not queue the next pendant.
        mTimer = object : CountDownTimer(remain * 1000, 1000) {
            override fun onFinish() {
                isInTime = false
                timeFinish()
            }

            override fun onTick(millisUntilFinished: Long) {
                isInTime = true
                val s = DateTimeUtils.secToTime((millisUntilFinished / 1000).toInt())
                view.setState(s)
                store?.dispatch(LiveCouponAction.WatchTime(false, s))
            }
        }
        mTimer?.start()
    }

    /**
     * Status 1 makes any later dealPendantStyle for this pendant fall into the can-take branch.
     */
    internal fun timeFinish() {
        mCurrentPendant?.taskCompleteStatus = 1
        view.setState(R.string.liveshow_coupon_pendant_can_take)
        store?.dispatch(LiveCouponAction.WatchTime(true, ""))
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Only sale-service or shopping rooms start watch counting and polling.
                if (state.liveBean?.isSaleServiceOpen() == true || state.liveBean?.isShoppingLive() == true) {
                    startTiming(TIME_START_IMMEDIATELY)
                    requestCouponPendant()
                }
            }
            is LiveCouponAction.ReceiveCouponPendantSuccess -> {
                mIntervalTime = action.data.intervalTime * 1000L
                dealCouponPendant(action.data)
            }
            is LiveCouponAction.ReceiveCouponPendantFailure -> {
                // A failed request keeps polling by rescheduling one request after the current
                // interval.
                rotatePendant()
                ServiceManager.getService<ToastService>(ToastService.SERVICE_REFERENCE).showNormal(context, NORMAL_TOAST)
            }
            is LiveAction.LoginAction.Result -> {
                // `and` evaluates both operands; both must be true. On the replay path
                // isClickLogin stays set until the next reset.
                if (state.isLogin and isClickLogin) { //登录成功后且之前被点击过
                    store?.dispatch(LiveCouponAction.CouponPendantClick(mCurrentPendant, ""))
                } else {
                    isClickLogin = false
                }
            }
            is LiveCouponAction.RefreshCouponStyle -> {
                action.couponParams.apply {
                    // The refresh is applied only when it belongs to the pendant on screen.
                    // reportTaskFinish dispatches this action for any pendant it finishes.
                    if (mCurrentPendant?.taskNo == taskNo) {
                        mCurrentPendant = this
                        dealPendantStyle(mCurrentPendant)
                    }
                }
            }
            //IM 推送的直播结束消息
            is LiveAction.IMAction.IMPushLiveClose -> {
                reset(true)
            }
            is LiveAction.CoreAction.Attach -> {
                reset(true)
            }
            is LiveAction.CoreAction.Detach -> {
                reset(true)
            }
        }
    }

    /**
     * A null or non-zero errno counts as failure. The toast shows errmsg unless errmsg is empty or
     * errno is -23, in which case NORMAL_TOAST is used, and polling is rescheduled.
     */
    private fun dealCouponPendant(data: LiveCouponPendantListModel) {
        if (data.errno == null || data.errno != 0) {
            val errMsg = if (TextUtils.isEmpty(data.errmsg) || (data.errno != null && data.errno == -23)) NORMAL_TOAST else data.errmsg!!
            ServiceManager.getService<ToastService>(ToastService.SERVICE_REFERENCE).showNormal(context, errMsg)
            rotatePendant()
        } else {
            realDealCouponPendant(data)
        }
    }

    /**
     * A null taskNo never counts as displayed.
     */
    private fun isDisplayed(taskNo: Int?): Boolean {
        return taskNo != null && mDisplayedPendants.contains(taskNo)
    }

    private fun recordPendant(taskNo: Int) {
        mDisplayedPendants.add(taskNo)
    }

    /**
     * Order matters: filter, then sort, then publish the task list, and only then let showPendant
     * remove the head.
     */
    private fun realDealCouponPendant(data: LiveCouponPendantListModel) {
        val list = data.pendantList

        // An empty reply leaves the current pendant as it is and only schedules the next poll.
        if (list.size == REQ_SUCCESS) {
            rotatePendant()
            return
        }
        filterPendantList(list)

        sortPendant(mPendantList)

        dispatchCouponTask()

        showPendant()

    }

    private fun dispatchCouponTask() {
        store?.dispatch(LiveCouponAction.CouponTaskList(mPendantList))
    }

    /**
     * Pops the queue head. A different task cancels the running countdown so that its own timing
     * can start. An empty queue hides the view through reset(false), which keeps the display
     * history.
     */
    private fun showPendant() {
        val size = mPendantList.size

        if (size > 0) {
            val next = mPendantList.removeAt(0)
            if (next?.taskNo != mCurrentPendant?.taskNo) {
                mTimer?.cancel()
                isInTime = false
            }
            mCurrentPendant = next
            dealPendantStyle(mCurrentPendant)
            // A null taskNo is recorded as 0.
            recordPendant(mCurrentPendant?.taskNo ?: 0)
        } else {//空
            reset(false)
        }
        // The check keeps showPendant from stacking a second poll when a request is already
        // queued.
        if (!mainHandler.hasMessages(MSG_REQ_PENDANT)) {
            mainHandler.sendEmptyMessageDelayed(MSG_REQ_PENDANT, mIntervalTime)
        }
    }

    /**
     * Rebuilds mPendantList from the server list. Entries the user already holds are dropped (null
     * entries are kept). The current pendant's progress is merged into its fresh copy, tasks
     * already displayed are skipped, and priority-3 tasks may be reported as finished.
     */
    private fun filterPendantList(serverList: java.util.ArrayList<LiveCouponPendantInfo>) {
        mPendantList.clear()
        if (serverList.size == EMPTY_SIZE) {
            reset(false)
            return
        }
        val serverListResult = ArrayList<LiveCouponPendantInfo>()
        // Becomes true when the current pendant is still present in the server list.
        var initClear = false

        serverList.forEach {
            if (it == null || !it.userHasCoupon) {
                serverListResult.add(it)
            }
        }

        val currentList = ArrayList<LiveCouponPendantInfo>()
        serverListResult.forEach {

            // Example: with task 7 on screen at status 1, the server copy of task 7 takes status
            // 1, and the on-screen object takes the server's userHasCoupon and stock.
            if (mCurrentPendant?.taskNo == it?.taskNo) {
                //req interval mid state keep
                it?.taskCompleteStatus = mCurrentPendant?.taskCompleteStatus ?: 0
                mCurrentPendant?.userHasCoupon = it?.userHasCoupon ?: false
                mCurrentPendant?.stock = it?.stock ?: 1
                initClear = true
            }

            // The current pendant was recorded when it was shown, so it normally fails this check
            // and returns only through the head insertion below.
            if (!isDisplayed(it?.taskNo)) {
                currentList.add(it)
            }
        }

        // Priority-3 tasks: with a current pendant, unfollowed ones are queued and followed ones
        // are reported finished but not queued. Without a current pendant, they are always queued
        // and reported unless followStatus is 0; a missing liveBean also reports.
        currentList.forEach {
            if (it != null) {
                if (mCurrentPendant != null) {
                    if (mCurrentPendant?.taskNo == it.taskNo) {
                        // Skips only this element; the loop goes on with the next one.
                        return@forEach
                    } else {
                        if (it.priority == 3) {
                            val liveBean = store?.state?.liveBean
                            val relationInfo = liveBean?.liveRelationInfo
                            if (relationInfo?.followStatus == 0) {
                                //未关注不能点击，不上报接口。
                                mPendantList.add(it)
                            } else {//已经关注的直接刷新接口。
                                reportTaskFinish(it)
                            }
                        } else {
                            mPendantList.add(it)
                        }
                    }
                } else if (it.priority == 3) {
                    val liveBean = store?.state?.liveBean
                    if (liveBean != null) {
                        val relationInfo = liveBean?.liveRelationInfo
                        if (relationInfo?.followStatus == 0) {
                            //未关注不能点击，不上报接口。
                        } else {
                            reportTaskFinish(it)//已经关注的直接刷新接口。
                        }
                    } else {
                        reportTaskFinish(it)
                    }
                    mPendantList.add(it)
                } else {
                    mPendantList.add(it)
                }
            }
        }

        // Index 0 is only a starting position. sortPendant runs next, and as a stable descending
        // sort it keeps this pendant first only ahead of equal or lower priorities.
        if (mCurrentPendant != null && initClear) {
            mCurrentPendant?.let {
                mPendantList.add(EMPTY_SIZE, it)
            }
        }
    }

    /**
     * Highest priority first; entries with a null key end up last.
     */
    private fun sortPendant(data: ArrayList<LiveCouponPendantInfo>) {
        if (data.size == EMPTY_SIZE) {
            return
        }
        data.sortByDescending {
            it?.priority
        }
    }

    /**
     * Precedence is: already received, then stock 0, then task not done (hint chosen by task
     * name), otherwise can take. Received and sold-out pendants queue a switch after
     * TIME_NEXT_PENDANT.
     */
    private fun dealPendantStyle(couponParams: LiveCouponPendantInfo?) {
        if (couponParams == null) return
        when {
            couponParams.userHasCoupon -> {
                view.setState(R.string.liveshow_coupon_pendant_received)
                requestNextPendant()
            }
            couponParams.stock == 0 -> {
                view.setState(R.string.liveshow_coupon_pendant_all_gone)
                requestNextPendant()
            }
            couponParams.taskCompleteStatus == 0 -> {
                when (couponParams.taskNoName) {
                    "关注" -> view.setState(R.string.liveshow_coupon_pendant_follow_take)
                    "点赞" -> view.setState(R.string.liveshow_coupon_pendant_thumb_take)
                    "分享" -> view.setState(R.string.liveshow_coupon_pendant_shared_take)
                    "观看" -> if (!TextUtils.isEmpty(couponParams.taskExt)) {
                        // taskExt is read as minutes; a non-numeric value throws
                        // NumberFormatException.
                        beggingTiming(couponParams.taskExt.toInt())
                    }
                }
            }
            else -> {
                view.setState(R.string.liveshow_coupon_pendant_can_take)
            }
        }

        view.setCurrentType(couponParams.taskNoName)
        view.setCouponNum(couponParams.couponItemInfo?.couponSalePrice.toString())
        view.show()
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
        store?.dispatch(LiveCouponAction.CouponPendantStatus(mCurrentPendant, ""))
        // showPendant records the task only after styling it, so the show event fires on its first
        // styling. Later RefreshCouponStyle restyles do not log it again.
        if (!isDisplayed(mCurrentPendant?.taskNo)) {
            store?.dispatch(
                    LiveUbcExtAction.LiveCouponPendant("3258", couponParams.taskNoName, "show")
            )
        }
    }

    /**
     * Replaces any pending poll, so at most one MSG_REQ_PENDANT is queued.
     */
    private fun rotatePendant() {
        mainHandler.removeMessages(MSG_REQ_PENDANT)
        mainHandler.sendEmptyMessageDelayed(MSG_REQ_PENDANT, mIntervalTime)
    }

    /**
     * No removal happens first, so each call queues one more switch.
     */
    private fun requestNextPendant() {
        mRequestNextPendant = true
        mainHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT_PENDANT, TIME_NEXT_PENDANT)
    }

    /**
     * reset(false) clears the pendant, the queue, the countdown and the watch seconds, but keeps
     * the display history and pending messages, so polling goes on. reset(true) also stops every
     * message loop.
     */
    private fun reset(exit: Boolean) {
        mLiveWatchTime = 0
        view.visibility = View.GONE
        store?.dispatch(LiveAction.PendantAction.PendantRefresh(view.getPosition()))
        mCurrentPendant = null
        isInTime = false
        mPendantList.clear()//每次需要展示任务列表时候，需要重写填充
        mTimer?.cancel()
        isClickLogin = false
        if (exit) {
            mDisplayedPendants.clear()
            // Each tick schedules the next one, so removing this message stops watch counting
            // until startTiming is called again.
            mainHandler.removeMessages(MSG_START_TIMING)
            mainHandler.removeMessages(MSG_REQ_PENDANT)
            mainHandler.removeMessages(MSG_SHOW_NEXT_PENDANT)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        reset(true)
    }


    /**
     * Uses "0" as the uid when no user is logged in. Nothing is sent when liveBean is null.
     */
    private fun requestCouponPendant() {
        val state = store?.state
        state?.liveBean?.apply {
            val userId = loginUserInfo?.uid ?: "0"
            store?.dispatch(LiveAction.RequestAction(LiveCouponParams.FetchCouponPendantParams(userId, roomId)))
        }

    }

    private fun startTiming(delayTime: Long) {
        mainHandler.sendEmptyMessageDelayed(MSG_START_TIMING, delayTime)
    }

    /**
     * MSG_START_TIMING and MSG_REQ_PENDANT each reschedule themselves, forming a one-second
     * counter and a polling loop. MSG_SHOW_NEXT_PENDANT runs once per requestNextPendant call.
     */
    fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_START_TIMING -> {
                mLiveWatchTime++
                startTiming(TIME_ACCUMULATE_INTERVAL)
            }

            MSG_SHOW_NEXT_PENDANT -> {
                showPendant()
                mRequestNextPendant = false

            }
            MSG_REQ_PENDANT -> {
                //rotate
                requestCouponPendant()
                rotatePendant()
            }
        }
    }

    /**
     * 将任务标记为已完成，刷新样式并上报任务完成。
     */
    private fun reportTaskFinish(couponPendant: LiveCouponPendantInfo?) {
        if (couponPendant != null) {
            // Proceeds unless the user already holds the coupon and the task is already complete.
            // The pendant is marked with status 1 before being reported.
            if (!couponPendant.userHasCoupon || couponPendant.taskCompleteStatus == 0) {
                couponPendant.taskCompleteStatus = 1
                store?.dispatch(LiveCouponAction.RefreshCouponStyle(couponPendant))

                val state = store?.state
                state?.liveBean?.apply {
                    // Missing room, anchor or login ids are sent as empty strings.
                    val roomId = roomId ?: ""
                    val channelId = anchorUserInfo.uid ?: ""
                    val mSessionId = loginUserInfo.uid ?: ""
                    // tokenSource is the coupon id, or empty when that id is empty or absent.
                    val tokenSource = if (TextUtils.isEmpty(couponPendant.couponItemInfo?.couponId)) {
                        ""
                    } else {
                        couponPendant.couponItemInfo?.couponId.toString()
                    }
                    val type = 4.toString()
                    store?.dispatch(LiveAction.RequestAction(LiveCouponParams.ReportCouponFinishParams(roomId, channelId, mSessionId, tokenSource, type, "0")))
                }
            }
        }

    }

    /**
     * Nothing happens here, so the countdown, the watch counter and the polling continue while the
     * component is paused.
     */
    override fun onResume() {

    }

    override fun onPause() {

    }
}
