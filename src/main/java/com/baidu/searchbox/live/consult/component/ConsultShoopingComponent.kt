/*
 * Shows and hides a goods card for a consult live room, driven entirely by actions arriving on the
 * LiveState store that it subscribes to in onCreate. Goods come from two paths: a history result
 * that is checked and shown after a 10 s delay, and IM pushes of type "107" with serviceType 400
 * that show, swap or cancel the card at once. The flags isCardShow, isHighLevelViewShow,
 * hasShopping and isConsultOneToOneRecommendShow are shared by the action handlers and the handler
 * callbacks posted with a delay, so each callback rechecks them when it runs. A card marked as
 * showing while a higher-level view is up is shown again by controlShow once that view goes away.
 * Clicks on the card lead to a goods jump, an IM common message and UBC logging, and Detach or
 * onDestroy clears the pending callbacks and releases the view.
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
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.ConsultShoopingAction
import com.baidu.searchbox.live.consult.component.view.ConsultShoopingdView
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.service.FloatingPlayService
import com.baidu.searchbox.live.service.LiveAudioChatService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.CuidUtils
import com.baidu.searchbox.live.utils.FastDoubleClickUtils
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONObject
import java.util.concurrent.ConcurrentLinkedQueue

class ConsultShoopingComponent() : UiComponent(), Subscriber<LiveState> {

    /**
     * True when the card is meant to be shown, even while a higher-level view hides it, so that
     * controlShow(false) can bring it back.
     */
    var isCardShow: Boolean = false
    /**
     * Set only by controlShow, from ShowTipDone or IsShowConsultNoviceGuide; while it is true, new
     * goods only update the data and flags and the view stays hidden.
     */
    private var isHighLevelViewShow: Boolean = false
    /**
     * Mirrors OneToOneRecommendShow; while it is true, history goods are dropped and IM goods wait
     * 2 s for the recommend card to close.
     */
    private var isConsultOneToOneRecommendShow: Boolean = false
    var isInLive: Boolean = false
    /**
     * Main-looper handler for the delayed shows, so view work runs on the UI thread; Detach and
     * onDestroy clear it so that no callback touches a released view.
     */
    val handler = Handler(Looper.getMainLooper())
    var state: LiveState? = null
    var store: Store<LiveState>? = null

    private val mQueue = ConcurrentLinkedQueue<LiveGoodsPopModel>()

    private var service: RouterService? =
        ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?

    private var hasShopping = true

    /**
     * Built on first access with whatever store holds at that moment, so the action store passed
     * to the view is null if mView is first read before onCreate.
     */
    private val mView by lazy {
        ConsultShoopingdView(context).apply {
            setActionStore(store)
            setUbclistener(object : ConsultShoopingdView.OnGoodsPopClickListener {
                override fun onShow(item: LiveGoodsPopModel?) {
                    if (item != null) {
                        // Goods being introduced are logged as "callgood" and the rest as
                        // "goodcart"; clickPop uses the same mapping.
                        if (item.isInIntroduceStatus()) {
                            store?.dispatch(
                                LiveUbcExtAction.ShowGoodsPopNew(
                                    "callgood",
                                    1, item
                                )
                            )
                        } else {
                            store?.dispatch(
                                LiveUbcExtAction.ShowGoodsPopNew(
                                    "goodcart",
                                    1, item
                                )
                            )
                        }
                    }
                }
            })
            setListener(object : ConsultShoopingdView.ClickListener {
                override fun onClickClose() {
                    // Inside a live room, close simply hides the card; otherwise the next queued
                    // model replaces the current one, and the card hides only when the queue is
                    // empty.
                    if (isInLive) {
                        hideCard(false)
                        isCardShow = false
                    } else {
                        if (mQueue.isEmpty()) {
                            hideCard(false)
                            isCardShow = false
                        } else {
                            val data: LiveGoodsPopModel? = mQueue.poll()
                            data?.let { it1 -> change(it1) }
                        }
                    }
                }

                override fun onClickBuy(item: LiveGoodsPopModel) {
                    // Drops rapid repeat taps so that one buy click does not start several jumps
                    // and reports.
                    if (FastDoubleClickUtils.isFastDoubleClick()) {
                        return
                    }
                    clickPop(item)
                }

                // Runs after the hide finishes; the QA card entrance comes back only in a live
                // room and only when the card was not hidden to make room for something else.
                override fun hideDone(isReplace: Boolean) {
                    store?.dispatch(ConsultShoopingAction.ConsultShoopingShow(false))
                    if (isInLive && !isReplace) {
                        store?.dispatch(ConsultQaCardAction.ShowCardEntrance(LiveQaCardInfoBean().apply {
                            this.isUpdateCard = false
                        }, true))
                    }
                }
            })
        }
    }

    override fun createView(): ConsultShoopingdView {
        return mView
    }

    override fun getViewId(): Int {
        return R.id.liveshow_consult_shopping_card
    }

    override fun onCreate() {
        // The store must be fetched before subscribing, and mView reads it on first access.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        this.state = state
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // Caches the live flag for close handling and for showCard; the card starts hidden
                // until goods arrive.
                isInLive = state.liveBean?.isInLive ?: false
                mView.visibility = View.GONE
            }
            is LiveAction.CoreAction.Detach -> {
                isConsultOneToOneRecommendShow = false
                // Drops any pending delayed show so that it cannot run against the room being
                // detached.
                handler.removeCallbacksAndMessages(null)
                isCardShow = false
                if (mView.isVisible()) {
                    reset()
                }
                mView.release()
            }

            is LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShow -> {
                isConsultOneToOneRecommendShow = action.isShow
            }
            is ConsultShoopingAction.ConsultOneToOneRecommendCardWillShowToCloseShoopingCard -> {
                isCardShow = false
                hideCard(false)
            }
            is ConsultQaCardAction.ShowTipDone -> {
                controlShow(action.show)
            }
            is GoodsAction.HistoryGoodsMsgResult -> {
                // The shopping bar count is refreshed even when the card itself is not allowed to
                // show.
                store?.dispatch(LiveAction.ShoppingGoodsAction.RefreshShoppingBbarCount(action.goodsPopModel.size))
                if (checkGoodsPopValid(store?.getState()?.liveBean, state)) {
                    val goodsPopModel = action.goodsPopModel
                    // cardType 1 marks a goods item under introduction and 2 any other item.
                    if (goodsPopModel.isInIntroduceStatus()) {
                        goodsPopModel.cardType = 1
                    } else {
                        goodsPopModel.cardType = 2
                    }
                    // Ignores results whose roomId differs from the current room, such as a
                    // response that arrives after a room switch.
                    if (state.liveBean?.roomId == action.goodsPopModel.roomId) {
                        if (LiveGoodsPopModel.checkValidate(goodsPopModel)) {
                            // History goods are skipped outright while the recommend card is up;
                            // otherwise the card appears after DELAYED_SHOW_CARD_TIME through
                            // startShowView.
                            if (!isConsultOneToOneRecommendShow) {
                                hasShopping = true
                                mView.setData(goodsPopModel)
                                startShowView(true)
                            }
                        }
                    }
                }
            }
            is LiveAction.IMAction.IMPushServer -> {
                // The first-message fetch is ignored, and the return leaves subscribe, so none of
                // those messages are scanned.
                if (action.actionType is LiveAction.IMAction.FetchFirstMessage) {
                    return
                } else {
                    for (model in action.data) {
                        // Only type "107" messages whose serviceType is 400 and whose data is
                        // non-null carry goods card info.
                        if (model != null && TextUtils.equals(
                                "107",
                                model.type
                            ) && model.data != null && model.data.serviceType == 400
                        ) {
                            if (!isHLReplay(state)) {
                                if (!TextUtils.isEmpty(model.data.taskServiceInfo)) {
                                    if (store?.getState() == null || store?.getState()
                                            ?.liveBean == null
                                    ) {
                                        // Returns from subscribe, so the rest of this batch is
                                        // skipped as well, not just this message.
                                        return
                                    }
                                    // A taskServiceInfo that fails to parse is swallowed and only
                                    // printed in debug builds, and the loop goes on with the next
                                    // message.
                                    try {
                                        if (checkGoodsPopValid(
                                                store?.getState()?.liveBean,
                                                state
                                            )
                                        ) {
                                            val json = JSONObject(model.data.taskServiceInfo)
                                            val data = LiveGoodsPopModel.parseFromImToModel(json)
                                            // 取消讲解时不再展示购物卡片
                                            if (data.cancelIntroduce == 1) {
                                                // Clearing hasShopping stops startShowView and
                                                // controlShow from bringing the card back; under a
                                                // higher-level view only the flag is reset, because
                                                // the card is already hidden.
                                                hasShopping = false
                                                if (isHighLevelViewShow) {
                                                    isCardShow = false
                                                } else {
                                                    if (isCardShow) {
                                                        hideCard(false)
                                                        isCardShow = false
                                                    }
                                                }
                                            } else {
                                                // Asks the recommend card to close, then shows these
                                                // goods 2000 ms later, giving that card time to go
                                                // away.
                                                if (isConsultOneToOneRecommendShow) {
                                                    store?.dispatch(ConsultShoopingAction.ConsultShoopingCardWillShowToCloseOneToOneRecommendCard)
                                                    handler.postDelayed(
                                                        { handShow(data) },
                                                        2000L
                                                    )
                                                    if (isHighLevelViewShow) {
                                                        // While a higher-level view is up, the remaining
                                                        // messages in this batch are not processed.
                                                        break
                                                    }
                                                } else {
                                                    handShow(data)
                                                    if (isHighLevelViewShow) {
                                                        break
                                                    }
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        if (LiveSdkRuntime.isDebug()) e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is LiveAction.ConsultAction.IsShowConsultNoviceGuide -> {
                controlShow(action.show)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isConsultOneToOneRecommendShow = false
        store?.unsubscribe(this)
        handler.removeCallbacksAndMessages(null)
        mView.release()
    }

    /**
     * Invalid data is ignored. Under a higher-level view it only stores the data and marks the
     * card as pending; if the card is already shown it swaps in the new item; otherwise it sets
     * the data and runs the full show sequence.
     */
    private fun handShow(data: LiveGoodsPopModel?) {
        if (data != null && LiveGoodsPopModel.checkValidate(data)) {
            hasShopping = true
            if (isHighLevelViewShow) {
                if (data != null) {
                    isCardShow = true
                    mView.setData(data)
                }
            } else {
                if (isCardShow) {
                    if (data != null) {
                        changeCard(data)
                    }
                } else if (data != null) {
                    mView.setData(data)
                    showCard(true)
                }
            }
        }
    }

    /**
     * The flags are read when the delay ends, not when it is posted, so a cancel or a higher-level
     * view that arrives in the meantime still takes effect.
     */
    private fun startShowView(isShow: Boolean) {
        handler.postDelayed({
            if (isHighLevelViewShow) {
                if (hasShopping) {
                    isCardShow = true
                }
            } else if (hasShopping) {
                showCard(isShow)
            }
        }, DELAYED_SHOW_CARD_TIME)
    }

    /**
     * With isShow true, it first hides the QA card entrance with an animation and shows the card,
     * then allows the novice guide, both at animation end. With false, the card appears at once
     * and the entrance is left alone.
     */
    private fun showCard(isShow: Boolean) {
        if (isShow) {
            isHFull()
        }
        if (isShow) {
            store?.dispatch(ConsultQaCardAction.HideCardEntrance(true, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    realShowCard()
                    store?.dispatch(LiveAction.ConsultAction.CanShowConsultNoviceGuide)
                }
            }))
        } else {
            realShowCard()
        }
    }

    /**
     * Marks the card shown and tells other components before making the view visible.
     */
    private fun realShowCard() {
        isCardShow = true
        store?.dispatch(ConsultShoopingAction.ConsultShoopingShow(true))
        mView.show()
    }

    /**
     * Does nothing when the view is already hidden; isOther is passed on to the view's hide.
     */
    private fun hideCard(isOther: Boolean) {
        if (mView.isVisible()) {
            mView.hide(isOther)
        }
    }

    /**
     * Hides without animation and without the hideDone callbacks, which is used on detach.
     */
    private fun reset() {
        mView.visibility = View.GONE
    }

    private fun changeCard(data: LiveGoodsPopModel) {
        isHFull()
        mView.change(data)
    }

    /**
     * Showing a higher-level view hides the card with isOther true but keeps isCardShow, so when
     * that view goes away the card returns, unless the goods were cancelled or the recommend card
     * is showing.
     */
    private fun controlShow(isShow: Boolean) {
        isHighLevelViewShow = isShow
        if (isShow) {
            hideCard(true)
        } else {
            if (isCardShow && hasShopping) {
                if (!isConsultOneToOneRecommendShow) {
                    showCard(isInLive)
                }
            }
        }
    }

    /**
     * Only in horizontal full screen does it dispatch OneToOneRecommendShowHFull before a card is
     * shown or swapped; it returns nothing.
     */
    private fun isHFull() {
        val screen: Screen? = store?.getState()?.screen
        if (screen == Screen.HFull) {
            store?.dispatch(LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShowHFull)
        }
    }

    /**
     * Needs a non-null item and FloatingPlayService. Outside the host app it opens the goods list
     * and stops there; otherwise it jumps using cmdAndroid, or cmd when cmdAndroid is empty, then
     * sends IM common message 1002, a click UBC log and InvestReport(83).
     */
    fun clickPop(item: LiveGoodsPopModel?) {
        val floatingService =
            manager.getService(FloatingPlayService::class.java) as FloatingPlayService?
        if (item == null || floatingService == null)
            return

        // 非手百环境直接打开商品列表
        if (!LiveSdkRuntime.isMobileBaidu()) {
            store?.dispatch((PopSchemeAction.OpenLiveGoodsListScheme))
            return
        }
        if (!TextUtils.isEmpty(item.cmdAndroid)) {
            goodsJump(floatingService, item.cmdAndroid)
        } else if (!TextUtils.isEmpty(item.cmd)) {
            goodsJump(floatingService, item.cmd)
        }
        val liveBean = store?.getState()?.liveBean
        if (liveBean != null) {
            // A roomId that is not numeric is sent as 0, and a missing chat cast id also becomes
            // 0.
            val roomId = liveBean.roomId.toLongOrNull() ?: 0L
            val mCastId = liveBean.liveImBean.mCastIds?.chatMCastId ?: 0L
            val msgExt = parseShoppingExt(liveBean)
            store?.dispatch(
                LiveAction.IMAction.CommonMessage(
                    roomId,
                    mCastId,
                    1002,
                    msgExt
                )
            )
        }
        if (item.isInIntroduceStatus()) {
            store?.dispatch(LiveUbcExtAction.ClickGoodsPopNew("callgood",
                1, item))
        } else {
            store?.dispatch(LiveUbcExtAction.ClickGoodsPopNew("goodcart",
                1, item))
        }
        store?.dispatch(LiveAction.InvestReport(83))

    }

    /**
     * During an audio chat the click does not open the goods: a paid chat still waiting in the
     * queue quits the queue, and an active chat is stopped. Otherwise an "http" command opens as
     * H5 (type 1), and any other command jumps with type 0 only when no floating-permission prompt
     * is needed.
     */
    private fun goodsJump(floatingService: FloatingPlayService, cmd: String?) {
        val liveAudioChatService: LiveAudioChatService? =
            manager.getService(LiveAudioChatService::class.java) as LiveAudioChatService?
        if (liveAudioChatService != null && (liveAudioChatService.isInAudioChat() || liveAudioChatService.isPayAudioChat())) {
            if (liveAudioChatService.isPayAudioChat() && liveAudioChatService.isWaitAudioChat()) {
                store?.dispatch(LiveAction.VoiceAction.LiveAcceleratAudioChatQuitLiveRoomQuitQueue)
            } else if (liveAudioChatService.isInAudioChat()) {
                store?.dispatch(LiveAction.VoiceAction.LiveAudioChatClickStopChat())
            }
        } else if (!TextUtils.isEmpty(cmd) && cmd != null && cmd.startsWith("http")) {
            showH5(cmd)
        } else if (!floatingService.needAlertFloatingPermission()) {
            store?.dispatch(GoodsAction.GoodsJumpAction(cmd ?: "", 0))
        }
    }

    private fun showH5(url: String) {
        store?.dispatch(GoodsAction.GoodsJumpAction(url, 1))
    }

    /**
     * Builds the JSON ext for message 1002; a non-numeric or missing uid becomes 0, and
     * app_version is "" when AppInfoService is absent.
     */
    private fun parseShoppingExt(liveBean: LiveBean): String {

        val extParam = ""

        val json = JSONObject()
        val roomId = liveBean.roomId.toLongOrNull() ?: 0L
        val uid = liveBean.loginUserInfo?.uid?.toLongOrNull() ?: 0L
        val name = liveBean.loginUserInfo?.nickname
        val deviceId = CuidUtils.getCuid()
        json.put("room_id", roomId)
        json.put("uid", uid)
        json.put("name", name)
        json.put("action_type", 1)
        json.put("device_id", deviceId)
        json.put("device_type", 1)
        val versionCode = (ServiceManager.getService(AppInfoService.SERVICE_REFERENCE) as AppInfoService?)?.versionCode ?: ""

        json.put("app_version", versionCode)
        json.put("ext_param", extParam)
        // Unix seconds: for example, 1234567 ms becomes 1234.
        json.put("timestamp", System.currentTimeMillis() / 1000)
        return json.toString()
    }

    /**
     * 回放、付费未购买或不在播时不能显示购物卡片
     */
    private fun checkGoodsPopValid(bean: LiveBean?, state: LiveState?): Boolean {
        // A missing bean or state always counts as not allowed.
        if (bean == null || state == null) {
            return false
        }
        if (isHLReplay(state)) {
            return false
        }
        if (bean.isPayServiceOpen && !bean.isLivePaid) {
            return false
        }
        return bean.isInLive
    }

    /**
     * When liveBean has no liveItemModel, it first copies one from state.states["LiveItemModel"]
     * into the bean as a side effect; with no model at all the room counts as not a replay.
     */
    private fun isHLReplay(state: LiveState): Boolean {
        if (state.liveBean?.liveItemModel == null) {
            state.liveBean?.liveItemModel =
                state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }
        return state.liveBean?.liveItemModel?.isHLReplay() ?: false
    }

    companion object {
        /**
         * Delay in milliseconds (10 s) before a history goods card is shown.
         */
        const val DELAYED_SHOW_CARD_TIME: Long = 10000L
    }

}
