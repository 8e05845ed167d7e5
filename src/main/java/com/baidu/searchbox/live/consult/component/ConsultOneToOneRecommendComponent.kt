/*
 * Shows a one-to-one consultation recommendation card in a live room and keeps it in step with the
 * store's live state. Live rooms show the single recommendation from the room data. Other rooms
 * query a list and show its entries one at a time. IM pushes can swap the card's content, hide it,
 * or turn it into an IM message. The card steps aside for the shopping card and for higher-level
 * QA tips or the novice guide, and comes back when they close. All effects go out as actions
 * dispatched on the store from onCreate, and the dispatched actions and the posted delays set the
 * order in which entrances, guides and the card appear.
 */
package com.baidu.searchbox.live.consult.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.ConsultShoopingAction
import com.baidu.searchbox.live.consult.action.ConsultShoopingAction.ConsultOneToOneRecommendCardWillShowToCloseShoopingCard
import com.baidu.searchbox.live.consult.action.ConsultShoopingAction.ConsultShoopingCardWillShowToCloseOneToOneRecommendCard
import com.baidu.searchbox.live.consult.component.ConsultQaCardAction.ShowTipDone
import com.baidu.searchbox.live.consult.component.view.ConsultOneToOneRecommendView
import com.baidu.searchbox.live.consult.model.LiveConsultOneToOneRecommendChangeData
import com.baidu.searchbox.live.consult.model.LiveConsultOneToOneRecommendData
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveAction.ConsultAction
import com.baidu.searchbox.live.frame.LiveAction.ConsultAction.CanShowConsultNoviceGuide
import com.baidu.searchbox.live.frame.LiveAction.ConsultOneToOneRecommendAction
import com.baidu.searchbox.live.frame.LiveAction.ConsultOneToOneRecommendAction.AddIMOneToOneMessage
import com.baidu.searchbox.live.frame.LiveAction.ConsultOneToOneRecommendAction.AddIMOneToOneRecommendMessage
import com.baidu.searchbox.live.frame.LiveAction.ConsultOneToOneRecommendAction.OneToOneMessageBuyClick
import com.baidu.searchbox.live.frame.LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShowHFull
import com.baidu.searchbox.live.frame.LiveAction.ConsultOneToOneRecommendAction.QueryOneToOneRecommendList
import com.baidu.searchbox.live.frame.LiveAction.ConsultOneToOneRecommendAction.QueryOneToOneRecommendListResult
import com.baidu.searchbox.live.frame.LiveAction.CoreAction.Detach
import com.baidu.searchbox.live.frame.LiveAction.CoreAction.ResSuccess
import com.baidu.searchbox.live.frame.LiveAction.IMAction.FetchFirstMessage
import com.baidu.searchbox.live.frame.LiveAction.IMAction.IMPushServer
import com.baidu.searchbox.live.frame.LiveAction.RequestAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.data.GoodsParams.FetchHistoryPopMsg
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONObject
import java.util.LinkedList

class ConsultOneToOneRecommendComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Set on every ResSuccess from the live bean; it picks the show delay, whether the close
     * button hides or cycles, and whether IM messages are sent at all.
     */
    var isInLive: Boolean = false
    /**
     * Tracks whether the shopping card is up, so a pushed recommendation first asks it to close
     * and a re-show after a tip is held back.
     */
    var isConsultShoopingShow = false
    /**
     * Main-looper handler for the delayed show after the shopping card is closed; onDestroy clears
     * all its callbacks.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * 推荐数据队列，队列第一个数据作为显示
     */
    var oneToOneRecommendDataList: LinkedList<LiveConsultOneToOneRecommendData>? = null

    /**
     * Starts true, goes false when a push of type "0" arrives and true again in handShow;
     * controlShow only re-shows the card while it is true.
     */
    private var hasRecommend = true
    override fun createView(): ConsultOneToOneRecommendView {
        return mView
    }

    /**
     * Built on first access and wired to the store held at that moment; its callbacks route clicks
     * and the end of a hide back into this component.
     */
    private val mView: ConsultOneToOneRecommendView by lazy {
        val view = ConsultOneToOneRecommendView(context)
        view.actionStore = store
        view.listener = object : ConsultOneToOneRecommendView.ClickListener {
            override fun onClickClose() {
                // Inside a live room, or once the replay queue is used up, the card is hidden and
                // marked not shown. Otherwise the next queued entry replaces the card content and
                // the card stays up.
                when {
                    isInLive -> {
                        hideCard(false)
                        isCardShow = false
                    }
                    oneToOneRecommendDataList.isNullOrEmpty() -> {
                        hideCard(false)
                        isCardShow = false
                    }
                    else -> {
                        // The queue is non-empty by the check above; poll removes the head, so
                        // each entry is shown once.
                        val data = oneToOneRecommendDataList!!.poll()
                        data?.let {
                            view.change(it)
                        }
                    }
                }
                store?.dispatch(
                    LiveUbcExtAction.ClickConsultOneToOneRecommend(
                        "closebtn"
                    )
                )
            }

            override fun onClickBuy(url: String) {
                // Repeated taps within the double-click window are dropped before navigation and
                // the click statistic.
                if (FastDoubleClickUtils.isFastDoubleClick()) {
                    return
                }
                buy(url)
                store?.dispatch(
                    LiveUbcExtAction.ClickConsultOneToOneRecommend(
                        "buybtn"
                    )
                )
            }

            // Called by the view once a hide has finished. The shown flag is always cleared in the
            // store, but the QA card entrance is brought back only in a live room and only when
            // the hide was not caused by a tip or guide, since in that case the tip is still on
            // screen.
            override fun hideDone(fromTips: Boolean) {
                store?.dispatch(ConsultOneToOneRecommendAction.OneToOneRecommendShow(false))
                if (isInLive && !fromTips) {
                    val bean = LiveQaCardInfoBean()
                    bean.isUpdateCard = false
                    store?.dispatch(
                        ConsultQaCardAction.ShowCardEntrance(
                            bean,
                            true
                        )
                    )
                }
            }

            override fun setIMMessage(data: LiveConsultOneToOneRecommendData?) {
                data?.let { sendIMMessage(it) }
            }

            override fun setIMRecommendMessage() {
                if (isInLive) {
                    store?.dispatch(AddIMOneToOneRecommendMessage)
                }
            }

        }
        return@lazy view
    }


    override fun getViewId(): Int {
        return R.id.liveshow_one_to_one_card
    }

    /**
     * Resolved once when the component is built; buy does nothing when it is null.
     */
    private var service: RouterService? = ServiceManager.getService(RouterService.SERVICE_REFERENCE)
    /**
     * Must run before any state arrives: it obtains the store and registers this component as
     * subscriber.
     */
    override fun onCreate() {
        store = manager.obtainStore()
        store?.subscribe(this)
    }

    /**
     * Delays posted through the handler are removed here. Delays posted on the view itself are not
     * removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        isConsultShoopingShow = false
        mView.cleanAnimator()
        store?.unsubscribe(this)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 当前直播状态
     */
    var state: LiveState? = null
    /**
     * 是否推荐卡片在显示
     */
    var isCardShow = false

    var store: Store<LiveState>? = null

    /**
     * 是否是高级卡片显示
     */
    private var isHighLevelViewShow = false

    override fun subscribe(state: LiveState) {
        // Kept so checkGoodsPopRequest can read the latest state outside this call.
        this.state = state
        val action = state.action
        when(action) {
            is OneToOneMessageBuyClick -> {
                buy(action.url)

                store?.dispatch(
                    LiveUbcExtAction.ClickConsultIMOneToOneRecommend(
                        "buybtn"
                    )
                )
            }
            is ResSuccess -> {
                // isInLive comes from the state passed in, while the room data below is read from
                // the store's current state.
                isInLive = state.liveBean?.isInLive ?: false
                val liveBean = store?.state?.liveBean
                // With the recommendation switched off, or in a live room without card data, the
                // component may instead ask for goods pop history; it does so only when sale
                // service is open and the room is not a highlight replay.
                if (liveBean != null && liveBean.isOneToOneRecommendOpen) {
                    if (isInLive) {
                        //正在直播，展示直播内推荐
                        val oneToOneRecommendData = liveBean.oneToOneRecommendData
                        oneToOneRecommendData?.let {
                            //设置卡片数据
                            mView.data = it
                            //展示卡片
                            startShowView(true, true)
                        } ?: run {
                            val hasLowLevelID = checkGoodsPopRequest(action.data)
                            if (hasLowLevelID) {
                                store?.dispatch(
                                    RequestAction(
                                        FetchHistoryPopMsg(
                                            action.data.roomId,
                                            state.intent?.model?.ext?.toString() ?: ""
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        //不是正在直播，请求推荐列表
                        val oneToOneRecommendListAction =
                            QueryOneToOneRecommendList(liveBean.roomId)
                        // Only non-live rooms query a list; the answer arrives later as
                        // QueryOneToOneRecommendListResult.
                        store?.dispatch(oneToOneRecommendListAction)
                    }
                } else {
                    val hasLowLevelID = checkGoodsPopRequest(action.data)
                    if (hasLowLevelID) {
                        store?.dispatch(
                            RequestAction(
                                FetchHistoryPopMsg(
                                    action.data.roomId,
                                    state.intent?.model?.ext?.toString() ?: ""
                                )
                            )
                        )
                    }
                }
            }
            is Detach -> {
                isConsultShoopingShow = false
                // Hides the view directly rather than through mView.hide, and isCardShow is left
                // unchanged.
                if (mView.isVisible()) {
                    //隐藏一对一卡片
                    reset()
                }
            }
            is ConsultShoopingAction.ConsultShoopingShow -> {
                isConsultShoopingShow = action.isShow
            }
            is ShowTipDone -> {
                controlShow(action.show)
            }

            is ConsultShoopingCardWillShowToCloseOneToOneRecommendCard -> {
                // Hides with fromTips false, so in a live room hideDone brings back the QA card
                // entrance.
                isCardShow = false
                hideCard()
            }

            is IMPushServer -> {
                // A batch fetched on first pull is skipped whole, so messages already delivered by
                // push are not handled twice. A message that is not type 107, has no data or has a
                // service type other than 203 is skipped and the rest of the batch is still handled.
                // The other plain returns below leave subscribe itself and end handling of the rest
                // of the batch.
                run outer@{
                    action.data.forEach {
                        if (action.actionType is FetchFirstMessage) {
                            //有投递过来的消息，严禁初始化拉取的消息，防止出现重复push。
                            return@outer
                        } else if (TextUtils.equals(107.toString(), it.type)) {
                            if (it.data != null) {
                                if (it.data.serviceType == 203) {
                                    if (!TextUtils.isEmpty(it.data.serviceInfo)) {
                                        // A missing live bean or empty service info ends the whole
                                        // handler through the plain returns below.
                                        store?.state?.liveBean?.let { liveBean ->
                                            if (liveBean.isOneToOneRecommendOpen && state.isLiving()) {
                                                val obj = JSONObject(it.data.serviceInfo)
                                                val data = LiveConsultOneToOneRecommendChangeData(obj)
                                                data.clearUrl()
                                                // A type of "0" clears hasRecommend. Under a
                                                // high-level view the carried recommendation is sent
                                                // as an IM message; otherwise a visible card is
                                                // hidden.
                                                if ("0" == data.type) {
                                                    hasRecommend = false

                                                    if (isHighLevelViewShow) {
                                                        //高级视图下，不主动展示，插入IM消息
                                                        data.oneToOneRecommendData?.apply {
                                                            sendIMMessage(data = this)
                                                            isCardShow = false
                                                        }
                                                    } else if (isCardShow) {
                                                        hideCard()
                                                        isCardShow = false
                                                    }
                                                } else {
                                                    // With the shopping card up, its close is requested
                                                    // first and the new card is handled 2 s (2000 ms)
                                                    // later, which leaves the shopping card time to go.
                                                    if (isConsultShoopingShow) {
                                                        //有购物出现，关闭购物

                                                        store?.dispatch(
                                                            ConsultOneToOneRecommendCardWillShowToCloseShoopingCard
                                                        )
                                                        //开启一对一
                                                        handler.postDelayed(Runnable {
                                                            handShow(data)
                                                        }, 2 * 1000L)

                                                        if(isHighLevelViewShow){
                                                            //高级视图，不要展示推荐
                                                            //在上面已经通知了购物关闭，所以不需要再关闭
                                                            return
                                                        }
                                                    } else {
                                                        handShow(data)
                                                        if(isHighLevelViewShow){
                                                            //高级视图，不要展示推荐
                                                            return
                                                        }
                                                    }

                                                }
                                            }
                                        } ?: return
                                    } else {
                                        return
                                    }
                                } else {
                                    return@forEach
                                }

                            } else {
                                return@forEach
                            }
                        } else {
                            return@forEach
                        }
                    }
                }
            }

            is QueryOneToOneRecommendListResult -> {
                // Each result replaces the whole queue. The head is taken off for display and the
                // rest waits for the close button; an empty result shows nothing.
                oneToOneRecommendDataList = LinkedList()
                oneToOneRecommendDataList!!.addAll(action.list)
                if (!oneToOneRecommendDataList.isNullOrEmpty()) {
                    val data = oneToOneRecommendDataList!!.poll()
                    if (data != null) {
                        //展示进入一对一直播的卡片
                        mView.data = data
                        startShowView(false, false)
                    }
                }
            }
            is ConsultAction.IsShowConsultNoviceGuide -> {
                controlShow(action.show)
            }
        }

    }

    private fun startShowView(hideCardEntrance: Boolean, sendIM: Boolean) {
        // Delay is 4000 ms in a live room and 10000 ms otherwise. For example, a replay result
        // shows its first card 10 s after it arrives.
        mView.postDelayed({ showCard(hideCardEntrance, sendIM) }, if (isInLive) {
            DELAYED_SHOW_CARD_TIME
        } else {
            DELAYED_SHOW_CARD_TIME_REPLAY
        })
    }

    /**
     * Under a high-level view the card is not shown. Any card already marked shown is first pushed
     * into IM so it is not lost. The new data then replaces it, and isCardShow is set so
     * controlShow can bring it back later. Otherwise an already-shown card has its content changed
     * in place, and a hidden one is shown at once with its entrance hidden and an IM message
     * added.
     */
    private fun handShow(data: LiveConsultOneToOneRecommendChangeData) {
        hasRecommend = true
        if (isHighLevelViewShow) {
            //高级视图
            val oneToOneRecommendData = data.oneToOneRecommendData
            oneToOneRecommendData?.let {
                if (isCardShow) {
                    mView.data?.let {
                        //插入未显示的卡片
                        sendIMMessage(data = it)
                    }
                }
                isCardShow = true
                //替换显示新卡片
                mView.data = oneToOneRecommendData
                //直接插入
                store?.dispatch(AddIMOneToOneRecommendMessage)
            }
            return
        }
        if (isCardShow) {
            data.oneToOneRecommendData?.apply {
                //更换内容
                changeCard(oneToOneRecommendData = this)
            }
        } else {
            data.oneToOneRecommendData?.apply {
                //展示
                mView.data = this
                //展示卡片
                showCard(true, true)
            }
        }
    }

    /**
     * 展示卡片，包含隐藏进入卡片
     */
    private fun showCard(hideCardEntrance: Boolean, sendIM: Boolean) {
        // In landscape full screen the store is told the card is about to appear.
        if (hideCardEntrance) {
            isHFull()
        }
        if (hideCardEntrance) {
            // The card is shown only after the entrance-hide animation ends, and the novice guide
            // is allowed right before it, so the two are never up together.
            store?.dispatch(
                ConsultQaCardAction.HideCardEntrance(
                    true,
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            store?.dispatch(CanShowConsultNoviceGuide)
                            realShow(sendIM)
                        }
                    }
                )
            )
        } else {
            realShow(sendIM)
        }
    }

    /**
     * The flag is set and OneToOneRecommendShow(true) is sent before the view is shown, and each
     * call counts one exposure statistic.
     */
    private fun realShow(sendIM: Boolean) {
        isCardShow = true
        store?.dispatch(ConsultOneToOneRecommendAction.OneToOneRecommendShow(true))

        if (sendIM) {
            //插入IM消息
            store?.dispatch(AddIMOneToOneRecommendMessage)
        }
        //统计展示
        store?.dispatch(LiveUbcExtAction.ShowConsultOneToOneRecommend("1v1card"))
        mView.show()
    }

    /**
     * Does nothing when the view is not visible, so the flag must be cleared by the caller where
     * needed.
     */
    private fun hideCard(fromTips: Boolean = false) {
        if (mView.isVisible()) {
            mView.hide(fromTips)
        }
    }

    /**
     * Has effect only in a live room; it builds a message of type "live_one_to_one_card" from the
     * recommendation's name, scheme and icon, adds it to IM and records one IM exposure.
     */
    private fun sendIMMessage(data: LiveConsultOneToOneRecommendData) {
        if (isInLive) {
            val bean = LiveMessageBean()
            bean.type = "live_one_to_one_card"
            bean.content = data.name

            val oneToOneMessage = LiveMessageBean.OneToOneMessage(
                data.name,
                data.schemeName,
                data.scheme,
                data.icon
            )
            bean.oneToOneMessage = oneToOneMessage
            //需要发送IM消息
            store?.dispatch(AddIMOneToOneMessage(bean))
            //统计IM消息展示
            store?.dispatch(
                LiveUbcExtAction.ShowConsultIMOneToOneRecommend(
                    "1v1card"
                )
            )
        }
    }

    /**
     * Hides the view at once, without going through mView.hide.
     */
    private fun reset() {
        mView.visibility = View.GONE
    }

    private fun buy(url: String) {
        // An empty URL is ignored; otherwise the router service opens it with this component's
        // context.
        if (!TextUtils.isEmpty(url)) {
            //调用跳转
            service?.invoke(context, url)
        }
    }

    /**
     * Used when the card is already marked shown: it notifies landscape mode, swaps the content
     * and counts a new exposure, with no entrance or IM step.
     */
    private fun changeCard(oneToOneRecommendData: LiveConsultOneToOneRecommendData) {
        isHFull()
        mView.change(oneToOneRecommendData)
        //统计展示
        store?.dispatch(LiveUbcExtAction.ShowConsultOneToOneRecommend("1v1card"))
    }

    /**
     * Called for both QA tips and the novice guide. Showing one hides the card with fromTips true
     * but keeps isCardShow, so when it closes the card comes back. The card returns only if a
     * recommendation is still valid and the shopping card is not up, and it returns without a
     * second IM message.
     */
    private fun controlShow(otherShow: Boolean) {
        isHighLevelViewShow = otherShow
        if (otherShow) {
            hideCard(true)
        } else if (isCardShow && hasRecommend && !isConsultShoopingShow) {
            showCard(hideCardEntrance = isInLive, sendIM = false)
        }
    }

    /**
     * 横屏状态，告诉一对一卡片开始显示
     */
    private fun isHFull() {
        // Only Screen.HFull triggers the notice; other screens dispatch nothing.
        val screen = store?.state?.screen
        if (screen == Screen.HFull) {
            store?.dispatch(OneToOneRecommendShowHFull)
        }
    }


    /**
     * 判断是否需要请求商品弹出消息
     */
    private fun checkGoodsPopRequest(data: LiveBean?): Boolean {
        // False when either the room data or the last seen state is missing; otherwise true only
        // for a non-highlight-replay room with sale service open.
        return if (data != null && state != null) {
            !isHLReplay(state!!) && data.isSaleServiceOpen
        } else false
    }

    private fun isHLReplay(event: LiveState): Boolean {
        // A missing item model is filled from the "LiveItemModel" entry of the state map and kept
        // on the live bean, so later calls read it directly.
        if (event.liveBean?.liveItemModel == null && event.liveBean != null) {
            event.liveBean!!.liveItemModel = event.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        if (event.liveBean != null && event.liveBean!!.liveItemModel != null) {
            return event.liveBean!!.liveItemModel!!.isHLReplay
        }
        // A room with no item model counts as not a highlight replay.
        return false
    }

    companion object {
        /**
         * Delays in milliseconds before the card shows: 4 s in a live room, 10 s otherwise.
         */
        const val DELAYED_SHOW_CARD_TIME = 4 * 1000L
        const val DELAYED_SHOW_CARD_TIME_REPLAY = 10 * 1000L
    }
}
