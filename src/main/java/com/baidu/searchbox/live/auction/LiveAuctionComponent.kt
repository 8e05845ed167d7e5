/*
 * Drives the auction pop-up in a live room by subscribing to the live store, reacting to its
 * actions and turning user input from the pop-up into new store actions. Each state update is
 * first passed to the view's render, and then the current action is matched. IM pushes of service
 * type 704 show or update the auction card, and type 705 shows the end result, but only while the
 * room is live and not replaying. The callback object turns user actions on the pop-up into
 * dispatched actions such as price increases, payment scheme requests, jumps and login. Two flags,
 * for replay and for the shopping introduction pop, carry state between updates.
 */
package com.baidu.searchbox.live.auction

import android.text.TextUtils
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.auction.data.LiveAuctionParams
import com.baidu.searchbox.live.auction.model.LiveAuctionModel
import com.baidu.searchbox.live.auction.model.LiveFlashGoodsPopModel
import com.baidu.searchbox.live.auction.view.LiveAuctionPopView
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveContainer

import org.json.JSONObject

class LiveAuctionComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null
    /**
     * Mirrors whether the shopping introduction pop is showing; only actions whose source is
     * "shopping" change it.
     */
    var isIntroductioning = false
    /**
     * Set by replay clicks and cleared by back-to-live, close, attach or detach; while true,
     * auction IM pushes are ignored.
     */
    var isReplaying = false

    /**
     * The view is built on first use, which comes after mCallBack is initialised. It copies
     * whatever store is set at that moment.
     */
    private val view by lazy {
        LiveAuctionPopView(context).apply {
                mStore = store
            callBack = mCallBack
        }
    }
    private val mCallBack = object : LiveAuctionPopView.OnCallBack {
        override fun showToast() {
            ToastUtils.show(com.baidu.searchbox.live.business.R.string.liveshow_over_current_price)
        }

        override fun reportAuction(type: String, value: String, goodsCard: String, screen: Int) {
            // Reporting does nothing when there is no store or no liveBean.
            val currentState = store?.state ?: return
            currentState.liveBean?.let { liveBean ->
                store?.dispatch(
                    LiveUbcExtAction.LiveAuction(
                        type,
                        value,
                        goodsCard,
                        screen,
                        liveBean
                    )
                )
            }
        }

        override fun close() {
            store?.dispatch(LiveAction.GoodsCardSection.AuctionIsShow(false, false))
        }

        override fun increasePrice(price: Double, currentModel: LiveAuctionModel) {
            requestFlashGoods(price, currentModel)
        }

        override fun requesePayScheme(goodId: String) {
            store?.let {
                // A missing room id or ext info is sent as an empty string instead of aborting the
                // request.
                val room_id = store?.state?.liveBean?.roomId ?: ""
                val extInfo = store?.state?.intent?.model?.ext?.toString() ?: ""
                val schemeParams = LiveAuctionParams.AuctionSchemeParams(
                    "auction", room_id,
                    goodId, "auction", extInfo
                )
                it.dispatch(LiveAction.RequestAction(schemeParams))
            }
        }

        override fun goToScheme(cmd: String) {
            store?.apply {
                dispatch(GoodsAction.GoodsJumpAction(cmd, 0))
            }
        }

        override fun login() {
            store?.apply {
                dispatch(object : LiveAction.Login {})
            }
        }

        override fun startAuction(isSmallCard: Boolean) {
            store?.apply {
                dispatch(LiveAction.GoodsCardSection.AuctionIsShow(true, isSmallCard))
            }
        }

    }

    /**
     * The store must be taken here before subscribing, because every callback and dispatch goes
     * through it.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return view
    }

    override fun getViewId(): Int {
        return com.baidu.searchbox.live.business.R.id.liveshow_auction_pop
    }

    /**
     * render runs for every state before the action is matched, so the view sees updates even for
     * actions this method ignores.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        view.render(state)
        when (action) {
            is LiveAction.IMAction.IMPushServer -> {
                val msgType = action.actionType
                // Fetching the first message is skipped, so history loaded on entry does not pop
                // up an auction.
                if (msgType is LiveAction.IMAction.FetchFirstMessage) {
                    return
                }
                val livebean = state.liveBean
                // && binds tighter than ||, so the playback check applies only when liveBean is
                // non-null, while the replay flag and HL replay check always apply.
                if (livebean != null && livebean.isPlaybackStatus || isReplaying
                    || isHLReplay(state)
                )
                    return

                action.data.forEach {
                    val data = it.data
                    if (data == null || TextUtils.isEmpty(data.serviceInfo)) {
                        return@forEach
                    }
                    if (data.serviceType != 704 && data.serviceType != 705) {
                        return@forEach
                    }
                    // This runs for each qualifying entry. The pop it closes is dispatched with
                    // source "auction", which does not clear isIntroductioning, so later pushes
                    // dispatch it again.
                    if (isIntroductioning) {
                        store?.dispatch(LiveAuctionAction.IntroductionDisappear(true))
                        store?.dispatch(
                            LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow(
                                false,
                                false,
                                "auction"
                            )
                        )
                    }
                    // A malformed serviceInfo makes the JSONObject constructor throw JSONException
                    // out of subscribe.
                    val json = JSONObject(data.serviceInfo)

                    if (data.serviceType == 704) {
                        //json转对象
                        val dataModel = LiveAuctionModel.parseToModel(json)
                        if (dataModel.isCancel) {
                            // This skips only this entry; later entries in action.data are still
                            // processed.
                            return@forEach
                        }
                        // Entries without a current price are not shown, so a 704 message only
                        // updates the card when it carries a price.
                        if (dataModel.currentPrice != null) {
                            view.jsonObject = json
                            handAuctionPop(dataModel)
                        }
                    } else if (data.serviceType == 705) {
                        LiveAuctionModel.toModel(json)?.let { it -> handImPop(it) }
                    }
                }
            }
            is LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow -> {
                // The auction's own pop-close dispatch uses source "auction" and is filtered out
                // here.
                if (action.source == "shopping") {
                    isIntroductioning = action.isShow
                }
            }
            is LiveAuctionAction.LiveAuctionPopView -> {
                // The card is hidden only if it is showing, and the hidden state is then reported
                // to the goods card section.
                if (view.isShow) {
                    view.hide()
                    store?.dispatch(LiveAction.GoodsCardSection.AuctionIsShow(false, false))
                }

            }
            is LiveAuctionAction.LiveAuctionResultSuccess -> {
                handAuctionPop(action.auctionModel)
            }
            is LiveAuctionAction.LiveAuctionSchemeSuccess -> {
                // -1 stands in for a missing list, so a single > 0 test covers both null and empty
                // lists; only the first item's cmd is used.
                val size: Int = action.modelLive?.shoppingItemList?.size ?: -1
                if (size > 0) {
                    var cmd = action.modelLive?.shoppingItemList?.get(0)?.cmd
                    store?.dispatch(GoodsAction.GoodsJumpAction(cmd ?: "", 0))
                }
            }
            is LiveAuctionAction.ShowAuctionLargePop -> {
                if (view.isShow || action.item == null) return
            }
            is LiveAuctionAction.LiveAuctionOutSuccess -> {
                ToastUtils.show(action.modelLive.errmsg)
            }
            is LiveAuctionAction.LiveAuctionOutError -> {
                ToastUtils.show(com.baidu.searchbox.live.business.R.string.liveshow_auction_out_fail)
            }
            is LiveAuctionAction.LiveAuctionSchemeError -> {
                ToastUtils.show(com.baidu.searchbox.live.business.R.string.liveshow_auction_pay_fail)
            }
            is LiveAction.LiveAskAnswerPageAction.QuestionReplayClick,
            is LiveAction.GoodsCardSection.ClickReplay -> {
                isReplaying = true
                if (view.isShow) {
                    view.hide()
                }
            }
            is LiveAction.GoodsCardSection.BackToLive -> {
                isReplaying = false
            }
            is LiveAction.PanelVisibleAction.OnVisible -> {
                // Hiding the panel also destroys the view, not just hides it.
                if (!action.shown) {
                    view.visibility = View.GONE
                    view.destroy()
                }
            }
            is LiveAction.IMAction.IMPushLiveClose,
            is LiveAction.CoreAction.Attach,
            is LiveAction.CoreAction.Detach -> {
                // Leaving or closing the room resets both flags so the next room starts out live.
                isReplaying = false
                isIntroductioning = false
                view.destroy()
            }
        }
    }

    private fun isHLReplay(state: LiveState): Boolean {
        if (state.liveBean?.liveItemModel == null) {
            // When liveBean has no item model, it is taken from "LiveItemModel". A missing entry
            // leaves it null, which counts as not a replay. The value is cached on liveBean, so
            // later calls skip the lookup.
            state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
        }

        return state.liveBean?.liveItemModel?.isHLReplay ?: false
    }

    /**
     * Drops the first character, for example "¥12" becomes "12". An empty string is returned as
     * is.
     */
    private fun deleteSign(price: String): String 
    {
        if (TextUtils.isEmpty(price)) {
            return price
        } else {
            val length: Int = price.length
            return price.substring(1, length)
        }
    }

    /**
     * Sends a price increase for the current goods. Example: price 12.35 gives 12.35 * 100 =
     * 1234.9999…, which Math.round turns into 1235 cents, where truncation would give 1234.
     * Nickname, avatar and ext info fall back to empty strings.
     */
    private fun requestFlashGoods(price: Double, currentModel: LiveAuctionModel) {
        store?.let {
            val user_id = store?.state?.liveBean?.roomId ?: ""
            val goods_id = currentModel.goodId
            // offer in cents, rounded to avoid floating point truncation
            val offer = Math.round(price * 100)
            val user_name = store?.state?.liveBean?.loginUserInfo?.nickname ?: ""
            val headimg = store?.state?.liveBean?.loginUserInfo?.portraitInfo?.image33 ?: ""
            val extInfo = store?.state?.intent?.model?.ext?.toString() ?: ""
            val auctionMsg = LiveAuctionParams.AuctionIncreasePriceParams(
                "auction", user_id, goods_id, offer,
                user_name, headimg, extInfo
            )
            it.dispatch(LiveAction.RequestAction(auctionMsg))

        }
    }

    /**
     * Converts a flash-goods model into an auction model and maps its status: 5 becomes 1, 4 or 6
     * become 2, and any other status returns without showing. jsonObject is set before the status
     * check, so it updates even when nothing is shown.
     */
    private fun handAuctionPop(model: LiveFlashGoodsPopModel) {
        view.jsonObject = model.mDataJson
        val model1 = LiveAuctionModel()
        model1.title = model.name
        model1.image = model.picPath
        model1.price = model.price
        model1.plusPrice = model.plusPrice
        model1.status = model.status
        model1.currentPrice = model.curPrice
        model1.duration = model.duration
        model1.goodId = model.id ?: ""
        if (model1.status == 5) {
            model1.status = 1
        } else if (model1.status == 4 || model1.status == 6) {
            model1.status = 2
        } else {
            return
        }
        handAuctionPop(model1)
    }

    private fun handImPop(model: LiveAuctionModel) {
        // currentPrice is overwritten with payPrice for every end status, including values this
        // method does not handle.
        model.currentPrice = model.payPrice.toString()
        // endStatus 1 means the auction is over. Logged-out users and non-winners see notAlready,
        // and the winner sees outAlready. Nothing happens if the user info is missing.
        if (model.endStatus == 1) {
            model.price = model.payPrice.toString().toDouble()
            if (!AccountManager.isLogin()) {
                view.notAlready(model)
                return
            }
            val loginUserInfo = store?.state?.liveBean?.loginUserInfo
            if (loginUserInfo != null)
                if (model.userId == loginUserInfo.uid) {    //竞拍成功且此人拍到
                    view.outAlready(model)
                } else {
                    view.notAlready(model)
                }
        } else if (model.endStatus == 2) {
            if (!AccountManager.isLogin()) {
                view.hide()
                return
            }
            val loginUserInfo = store?.state?.liveBean?.loginUserInfo
            if (loginUserInfo != null)
                if (model.userId == loginUserInfo.uid) {
                    view.goToBuy(model)
                } else {
                    view.hide()
                }
        } else if (model.endStatus == 3) {
            view.hide()
        }
    }

    /**
     * A null model is ignored. Otherwise the view is made visible before show, because OnVisible
     * or destroy may have set it to GONE.
     */
    private fun handAuctionPop(model: LiveAuctionModel?) {
        model?.let {
            view.visibility = View.VISIBLE
            view.show(model)
        }
    }

    /**
     * Returns false for a null bean, or when a pay service is open but unpaid. Otherwise the sale
     * service must be open and the room must be live.
     */
    private fun checkGoodsPopValid(liveBean: LiveBean?): Boolean {
        liveBean ?: return false
        if (liveBean.isPayServiceOpen && !liveBean.isLivePaid) {
            return false
        }
        return liveBean.isSaleServiceOpen && liveBean.isInLive
    }

    /**
     * The view is destroyed before unsubscribing, and the store reference is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        view.destroy()
        store?.unsubscribe(this)
    }

}
